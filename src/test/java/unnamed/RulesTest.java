/*
 * Checks the game's rules directly on a board in play with the repaint loop stopped: pushing
 * walls, leaving through edges, the game-over path, the time limit after the wrap at level 80 and
 * layouts mirrored both ways. Each case sets walls, markers and the cursor with
 * GameHost.emptyBoard or plain field writes, then presses keys or reloads the level and checks the
 * result.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Random;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/**
 * The rules that the jobs rest on: pushes, edges, the last life, the wrap at level 80 and the
 * mirrored layouts.
 */
public class RulesTest
{
    @Test
    public void aPushMovesOneWallAndTwoWallsInARowBlock() throws Exception
    {
        GameHost host = new GameHost();
        GameBoard board = host.play();
        host.emptyBoard(1, 1);
        // Horizontal walls are indexed line * 6 + column, so 0xc + 1 lies just below the cursor at
        // column 1, row 1; DOWN moves the cursor to row 2 and that wall to 0x12 + 1.
        board.horizontalWalls[0xc + 1] = true;
        host.press(Canvas.DOWN);
        assertEquals(2, board.cursorRow);
        assertFalse(board.horizontalWalls[0xc + 1]);
        assertTrue(board.horizontalWalls[0x12 + 1]);
        // across: two walls in a row; down: the pushed wall against the bottom edge
        board.verticalWalls[2 + 0xe] = true;
        board.verticalWalls[3 + 0xe] = true;
        host.press(Canvas.RIGHT);
        host.press(Canvas.DOWN);
        // Neither press moves anything; DOWN fails because wall 0x12 + 1 would be pushed onto
        // bottom edge wall 0x18 + 1.
        assertEquals(1, board.cursorCol);
        assertEquals(2, board.cursorRow);
        assertTrue(board.verticalWalls[2 + 0xe] && board.verticalWalls[3 + 0xe] && board.horizontalWalls[0x12 + 1]);
        assertEquals(0x0, board.gamePhase);
    }

    @Test
    public void steppingOffLeavesOnlyThroughAnOpenEdgeCellWithAMarker() throws Exception
    {
        GameHost host = new GameHost();
        GameBoard board = host.play();
        // column, row, key, edge wall (horizontal walls first, then vertical ones from 30), marker
        int[][] edges = {
            { 0, 2, Canvas.LEFT, 0x1e + 0xe, 0x11 },
            { 5, 1, Canvas.RIGHT, 0x1e + 0xd, 0x7 },
            { 3, 0, Canvas.UP, 0x3, 0x3 },
            { 2, 3, Canvas.DOWN, 0x1a, 0xd },
        };
        // Markers run clockwise from the top-left: top 0 to 5, right 6 to 9, bottom 10 to 15 from
        // the right, and left 16 to 19 from the bottom. So row 2 on the left is 0x11 and column 2
        // at the bottom is 0xd.
        for (int[] edge : edges)
        {
            host.emptyBoard(edge[0], edge[1]);
            if (edge[3] < 0x1e)
                board.horizontalWalls[edge[3]] = false;
            else
                board.verticalWalls[edge[3] - 0x1e] = false;
            board.borderCells[edge[4]] = true;
            // The phase is reset each time because a successful case leaves the board in phase 3.
            board.gamePhase = 0x0;
            host.press(edge[2]);
            assertEquals(0x3, board.gamePhase);
        }
        board.gamePhase = 0x0;
        // open but with no marker
        host.emptyBoard(0, 2);
        board.verticalWalls[0xe] = false;
        host.press(Canvas.LEFT);
        assertEquals(0x0, board.gamePhase);
        assertEquals(0, board.cursorCol);
        // a marker on a walled edge
        host.emptyBoard(0, 2);
        board.borderCells[0x11] = true;
        host.press(Canvas.LEFT);
        assertEquals(0x0, board.gamePhase);
        // a wall pushed into the opening closes it
        host.emptyBoard(1, 2);
        board.verticalWalls[0xe] = false;
        board.verticalWalls[1 + 0xe] = true;
        board.borderCells[0x11] = true;
        host.press(Canvas.LEFT);
        host.press(Canvas.LEFT);
        assertEquals(0, board.cursorCol);
        assertTrue(board.verticalWalls[0xe]);
        assertEquals(0x0, board.gamePhase);
    }

    @Test
    public void timeOutOnTheLastLifeEndsTheGameAndGameAStartsAfresh() throws Exception
    {
        GameHost host = new GameHost();
        GameBoard board = host.play();
        host.midlet.lives = 1;
        host.midlet.score = 0x7b;
        host.midlet.timeLeft = 1;
        // With one life left, a time-out ends in phase 0xb, and 100 more ticks do not leave it; a
        // new game then builds a new board with three lives and a score of 0.
        host.tickTo(0xb, 0x200);
        assertEquals(0, host.midlet.lives);
        host.tick(0x64);
        assertEquals(0xb, board.gamePhase);
        board.commandAction(board.exitCommand, board);
        assertSame(host.midlet.titleCanvas, host.current());
        GameBoard next = host.newGame();
        assertNotSame(board, next);
        assertEquals(3, host.midlet.lives);
        assertEquals(0, host.midlet.score);
        assertEquals(0xa, next.gamePhase);
    }

    @Test
    public void theWrapAtLevel80NeverTakesTheTimeDownTo10() throws Exception
    {
        GameHost host = new GameHost();
        GameBoard board = host.newGame();
        // A level index of 0x50 wraps; a limit already down to 0x14 stays as it is and also sets
        // the time left.
        board.timeLimit = 0x14;
        board.levelIndex = 0x50;
        board.loadLevel();
        assertEquals(0x14, board.timeLimit);
        assertEquals(0x14, host.midlet.timeLeft);
    }

    @Test
    public void aLayoutMirroredBothWaysIsTurnedHalfAround() throws Exception
    {
        GameHost host = new GameHost();
        GameBoard board = host.newGame();
        board.random = new Random()
        {
            public int nextInt()
            {
                return 0;
            }
        };
        board.levelIndex = 0x3;
        board.loadLevel();
        assertTrue(board.mirrorH && board.mirrorV);
        // Level 3 uses layouts 6 and 7, turned half around: wall i takes layout wall 29 - i or 27
        // - i, marker i takes marker i + 10 wrapped at 20, and a card at cell 0 would start the
        // cursor at cell 23, column 5, row 3.
        for (int i = 0x0; i < 0x1e; i++)
            assertEquals(LevelData.cellLayouts[6][0x1d - i], board.horizontalWalls[i]);
        for (int i = 0x0; i < 0x1c; i++)
            assertEquals(LevelData.cellLayouts[7][0x1b - i], board.verticalWalls[i]);
        for (int i = 0x0; i < 0x14; i++)
            assertEquals(LevelData.borderLayouts[3][(i + 0xa) % 0x14], board.borderCells[i]);
        assertEquals(0x17 - LevelData.cardPositions[3], board.cursorRow * 6 + board.cursorCol);
    }
}
