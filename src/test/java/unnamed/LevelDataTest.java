/*
 * Checks that each of the 80 levels can be left through a marked exit. It runs a breadth-first
 * search over board states, feeds key presses to the board's own input handling and watches for
 * phase 3.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import java.util.ArrayDeque;
import java.util.HashSet;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class LevelDataTest
{
    // A board packed in a long: the horizontal walls in bits 0 to 29, the vertical ones in bits 30
    // to 57, the cursor's cell above them.
    static long save(GameBoard board)
    {
        // The cursor index row * 6 + col is at most 23, which needs five bits; those bits sit
        // above the 58 wall bits and so still fit in a long, and restore reads the fields back in
        // the same order.
        long state = board.cursorRow * 6 + board.cursorCol;
        for (int i = 0x1b; i >= 0x0; i--)
            state = state << 1 | (board.verticalWalls[i] ? 1 : 0);
        for (int i = 0x1d; i >= 0x0; i--)
            state = state << 1 | (board.horizontalWalls[i] ? 1 : 0);
        return state;
    }

    static void restore(GameBoard board, long state)
    {
        for (int i = 0x0; i < 0x1e; i++, state >>= 1)
            board.horizontalWalls[i] = (state & 1) != 0;
        for (int i = 0x0; i < 0x1c; i++, state >>= 1)
            board.verticalWalls[i] = (state & 1) != 0;
        // After 58 shifts only the cursor index is left; for example, 15 gives column 3, row 2.
        board.cursorCol = (short)(state % 6);
        board.cursorRow = (short)(state / 6);
    }

    // Tries the board's own moves from the loaded level until one of them leaves it.
    static boolean canLeave(GameBoard board)
    {
        int[] actions = { Canvas.LEFT, Canvas.RIGHT, Canvas.UP, Canvas.DOWN };
        HashSet<Long> seen = new HashSet<Long>();
        ArrayDeque<Long> next = new ArrayDeque<Long>();
        next.add(save(board));
        while (!next.isEmpty())
        {
            long state = next.poll();
            for (int action : actions)
            {
                restore(board, state);
                // Each move starts from play, phase 0, and calls updateInput directly instead of
                // painting, once for the press and once for the release.
                board.gamePhase = 0x0;
                board.keyPressed(board.getKeyCode(action));
                board.updateInput();
                board.keyReleased(board.getKeyCode(action));
                board.updateInput();
                if (board.gamePhase == 0x3)
                    return true;
                long moved = save(board);
                // Only states not seen before are queued, so the search ends once every reachable
                // state has been tried.
                if (seen.add(moved))
                    next.add(moved);
            }
        }
        return false;
    }

    @Test
    public void everyLevelCanBeLeftThroughAMarkedExit() throws Exception
    {
        GameHost host = new GameHost();
        GameBoard board = host.newGame();
        // Sound is switched off so that the many trial moves play none.
        host.midlet.sounds.soundOn = false;
        for (int level = 0x0; level < 0x50; level++)
        {
            board.levelIndex = (byte)level;
            board.loadLevel();
            assertTrue("level " + level, canLeave(board));
        }
    }
}
