/*
 * Drives each of the game's jobs end to end through GameHost in MicroEmulator's headless host,
 * from the title screen through levels, time-outs, the bonus round, sound, exit, resume and the
 * small screen. Most tests stop the repaint loop, so each host.tick is one paint and one step of
 * the game. They then set fields of the MIDlet and the board directly and check the phase numbers,
 * counters and sprites that follow. The phases these tests expect include 0xa for the intro, 0x5
 * while a level opens, 0x0 in play, 0x3 when leaving through an exit and 0x4 while the time left
 * is scored.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

/**
 * One test for each of the game's jobs, run in MicroEmulator's headless host.
 */
public class JobsTest
{
    /**
     * Counts the pixels in rows y0 up to but not including y1 whose colour equals rgb once the
     * alpha byte is masked off; one image row at a time is read into a buffer as wide as the
     * image.
     */
    static int count(Image image, int y0, int y1, int rgb)
    {
        int[] row = new int[image.getWidth()];
        int n = 0x0;
        for (int y = y0; y < y1; y++)
        {
            image.getRGB(row, 0x0, row.length, 0x0, y, row.length, 0x1);
            for (int i = 0x0; i < row.length; i++)
                if ((row[i] & 0xffffff) == rgb)
                    n++;
        }
        return n;
    }

    @Test
    public void startShowsTheTitleWithItsImageTextAndCommands() throws Exception
    {
        GameHost host = new GameHost();
        TitleCanvas title = host.midlet.titleCanvas;
        assertSame(title, host.current());
        assertEquals("GAME A", title.playCommand.getLabel());
        assertEquals("EXIT", title.exitCommand.getLabel());
        assertEquals("MUTE", title.muteCommand.getLabel());
        title.paint(host.screen.getGraphics());
        int h = title.getHeight();
        int[] middle = new int[1];
        // Reads the one pixel at the centre of the painted title; the next line expects it not to
        // be black, which shows that the title image was drawn.
        host.screen.getRGB(middle, 0x0, 0x1, title.getWidth() / 2, h / 2, 0x1, 0x1);
        assertTrue(title.titleImage != null && (middle[0] & 0xffffff) != 0x0);
        // Text in 0xc8c8c8 is expected in each of the two 16-pixel bands that end 16 pixels above
        // the bottom edge.
        assertTrue(count(host.screen, h - 48, h - 32, 0xc8c8c8) > 0);
        assertTrue(count(host.screen, h - 32, h - 16, 0xc8c8c8) > 0);
    }

    @Test
    public void gameAPlaysTheIntroThenOpensTheFirstLevel() throws Exception
    {
        GameHost host = new GameHost();
        GameBoard board = host.newGame();
        assertSame(board, host.current());
        assertEquals(0, host.midlet.score);
        assertEquals(3, host.midlet.lives);
        // A new game opens in the intro phase 0xa and is still there after 100 ticks; the level
        // then opens in phase 5 within 512 ticks.
        assertEquals(0xa, board.gamePhase);
        host.tick(0x64);
        assertEquals(0xa, board.gamePhase);
        host.tickTo(0x5, 0x200);
        assertEquals(0, board.levelIndex);
        // the inner walls are hidden when the level opens and grow in from the middle
        int inner = 0;
        // Horizontal walls 6 to 23 are the inner ones, since emptyBoard treats the first and last
        // six as edges; the sprite for wall i sits at index 0x18 + i.
        for (int i = 0x6; i < 0x18; i++)
            if (board.horizontalWalls[i])
                inner++;
        assertTrue(inner > 0);
        for (int i = 0x6; i < 0x18; i++)
            assertFalse(((ImageTile)board.cryCard2Sprites.elementAt(0x18 + i)).visible);
        // Once play starts, within 32 ticks, each inner wall's sprite shows exactly when that wall
        // is set.
        host.tickTo(0x0, 0x20);
        for (int i = 0x6; i < 0x18; i++)
            assertEquals(board.horizontalWalls[i], ((ImageTile)board.cryCard2Sprites.elementAt(0x18 + i)).visible);
    }

    @Test
    public void arrowKeysMoveTheCursorAndPushWallsWhileTheCounterCountsDown() throws Exception
    {
        GameHost host = new GameHost();
        GameBoard board = host.play();
        host.emptyBoard(1, 1);
        board.verticalWalls[2 + 7] = true;
        host.press(Canvas.RIGHT);
        assertEquals(2, board.cursorCol);
        assertFalse(board.verticalWalls[2 + 7]);
        assertTrue(board.verticalWalls[3 + 7]);
        // a key held down moves one cell only
        board.keyPressed(board.getKeyCode(Canvas.DOWN));
        // Three ticks with the key held still move the cursor only from row 1 to row 2.
        host.tick(0x3);
        board.keyReleased(board.getKeyCode(Canvas.DOWN));
        assertEquals(2, board.cursorCol);
        assertEquals(2, board.cursorRow);
        int time = host.midlet.timeLeft;
        // Eleven ticks of play are expected to lower the time left by exactly one.
        host.tick(0xb);
        assertEquals(time - 1, host.midlet.timeLeft);
    }

    @Test
    public void leavingThroughAMarkedExitScoresTheTimeLeftAndLoadsTheNextLevel() throws Exception
    {
        GameHost host = new GameHost();
        GameBoard board = host.play();
        host.emptyBoard(0, 1);
        // Opens the left edge of row 1 and sets its marker; in these tests the left-side markers
        // run 16 to 19 from the bottom up, so row 1 is 16 + (3 - 1) = 0x12.
        board.verticalWalls[7] = false;
        board.borderCells[0x12] = true;
        host.press(Canvas.LEFT);
        assertEquals(0x3, board.gamePhase);
        // the marker blinks
        ImageTile marker = (ImageTile)board.cryCard2Sprites.elementAt(0x52 + 0x12);
        assertTrue(marker.visible);
        host.tick(2);
        assertFalse(marker.visible);
        host.tickTo(0x4, 0x20);
        // The score starts at 0, so after scoring it must equal the time left when phase 4 began.
        int time = host.midlet.timeLeft;
        host.tickTo(0x5, 0x200);
        assertEquals(time, host.midlet.score);
        assertEquals(1, board.levelIndex);
        assertEquals(0x32, host.midlet.timeLeft);
        int walls = 0;
        int layoutWalls = 0;
        // Level n takes its horizontal walls from cellLayouts[2n], so level 1 uses layout 2; only
        // counts are compared because a layout may load mirrored, which reorders walls but keeps
        // their number.
        for (int i = 0x0; i < 0x1e; i++)
        {
            walls += board.horizontalWalls[i] ? 1 : 0;
            layoutWalls += LevelData.cellLayouts[2][i] ? 1 : 0;
        }
        assertEquals(layoutWalls, walls);
    }

    @Test
    public void timeOutBlowsUpTheBoardTakesALifeAndRestartsTheLevel() throws Exception
    {
        GameHost host = new GameHost();
        GameBoard board = host.play();
        // With one unit left the time runs out within 12 ticks (phase 1), and phase 2 follows
        // within 48, with a life taken and the top-left edge wall blown away.
        host.midlet.timeLeft = 1;
        host.tickTo(0x1, 0xc);
        host.tickTo(0x2, 0x30);
        assertEquals(2, host.midlet.lives);
        assertFalse(board.horizontalWalls[0]);
        host.tickTo(0x5, 0x200);
        // Level 0 then opens again with the full 0x32 time and some of its top edge rebuilt.
        assertEquals(0, board.levelIndex);
        assertEquals(0x32, host.midlet.timeLeft);
        assertTrue(board.horizontalWalls[0] || board.horizontalWalls[1] || board.horizontalWalls[2]);
    }

    @Test
    public void bonusRoundAfterTheTenthLevelScoresItsPointsThenGoesOn() throws Exception
    {
        GameHost host = new GameHost();
        GameBoard board = host.play();
        // Ending level 9 leads into the bonus round, phase 6, with 0x28 time instead of the next
        // level.
        host.endLevel(0x9);
        assertEquals(0x6, board.gamePhase);
        assertEquals(0x28, host.midlet.timeLeft);
        host.tickTo(0x7, 0x60);
        // the last two scrolls of the round open the exit at the top
        host.midlet.timeLeft = 2;
        for (int i = 0; host.midlet.timeLeft > 0; i++)
        {
            assertTrue(i < 0x100);
            host.tick(1);
        }
        assertTrue(board.borderCells[1] && !board.horizontalWalls[1]);
        // Four lefts and then four ups are expected to carry the cursor out through that opening
        // into phase 3.
        for (int i = 0; i < 4; i++)
            host.press(Canvas.LEFT);
        for (int i = 0; i < 4; i++)
            host.press(Canvas.UP);
        assertEquals(0x3, board.gamePhase);
        // Between phase 8 and the next intro phase 0xa the bonus adds exactly 0x64 points; play
        // then goes on at level 10 with bonus mode off.
        host.tickTo(0x8, 0x20);
        int score = host.midlet.score;
        host.tickTo(0xa, 0x200);
        assertEquals(score + 0x64, host.midlet.score);
        host.tickTo(0x5, 0x200);
        assertEquals(0xa, board.levelIndex);
        assertFalse(board.bonusMode);
    }

    @Test
    public void afterLevel80PlayStartsOverWithLessTime() throws Exception
    {
        GameHost host = new GameHost();
        GameBoard board = host.play();
        // Ending the last level, 0x4f, wraps to level 0 in phase 5 with 0x28 time, less than the
        // 0x32 a level gets on the first pass.
        host.endLevel(0x4f);
        assertEquals(0x5, board.gamePhase);
        assertEquals(0, board.levelIndex);
        assertEquals(0x28, host.midlet.timeLeft);
    }

    @Test
    public void soundsLoadAndMuteAndSoundSwitchThem() throws Exception
    {
        GameHost host = new GameHost();
        SoundManager sounds = host.midlet.sounds;
        assertTrue(sounds.soundSupported && sounds.soundOn);
        assertNotNull(sounds.bongSound);
        assertNotNull(sounds.advSemoSound);
        // bytes that are no WAV give no sound
        assertNull(sounds.loadSound("/title.png", 0x40));
        TitleCanvas title = host.midlet.titleCanvas;
        // MUTE on the title turns sound off, and the board's sound command then switches it on and
        // off again.
        title.commandAction(title.muteCommand, title);
        assertFalse(sounds.soundOn);
        GameBoard board = host.newGame();
        board.commandAction(board.soundCommand, board);
        assertTrue(sounds.soundOn);
        board.commandAction(board.soundCommand, board);
        assertFalse(sounds.soundOn);
    }

    @Test
    public void exitOnTheBoardShowsTheTitleAndExitOnTheTitleEndsTheMIDlet() throws Exception
    {
        GameHost host = new GameHost();
        GameBoard board = host.newGame();
        // Exit on the board only goes back to the title and keeps the same MIDlet current; exit on
        // the title ends it, so the bridge then reports a different current MIDlet.
        board.commandAction(board.exitCommand, board);
        TitleCanvas title = host.midlet.titleCanvas;
        assertSame(title, host.current());
        assertSame(host.midlet, MIDletBridge.getCurrentMIDlet());
        title.commandAction(title.exitCommand, title);
        assertNotSame(host.midlet, MIDletBridge.getCurrentMIDlet());
    }

    @Test
    public void resumeGoesOnWithTheGameInProgress() throws Exception
    {
        // The repaint loop keeps running here, since resume must carry on with that same loop.
        GameHost host = new GameHost(false);
        GameBoard board = host.newGame();
        RefreshThread refresher = host.midlet.refresher;
        MIDletAccess access = MIDletBridge.getMIDletAccess(host.midlet);
        // Pauses through MicroEmulator's MIDlet access, the same way the host would.
        access.pauseApp();
        boolean[] redrawn = new boolean[1];
        // on the host's event thread no paint comes between the resume and the look at the board
        Display.getDisplay(host.midlet).callSerially(() ->
        {
            try
            {
                access.startApp();
            }
            catch (Exception e)
            {
                throw new RuntimeException(e);
            }
            // Resuming is expected to mark the board dirty.
            redrawn[0] = board.dirty;
        });
        assertSame(board, host.current());
        assertTrue(redrawn[0]);
        // The resumed game keeps its board and its refresher rather than building new ones.
        assertSame(board, host.midlet.gameCanvas);
        assertSame(refresher, host.midlet.refresher);
        int timer = board.stateTimer;
        // With the loop running, 300 ms must advance the board's stateTimer; the loop is stopped
        // afterwards so it does not keep painting.
        Thread.sleep(300);
        assertTrue(board.stateTimer > timer);
        refresher.running = false;
    }

    @Test
    public void smallScreenScrollsTheViewToFollowTheCursor() throws Exception
    {
        // The device profile in device/small.xml is passed through to Headless.main.
        GameHost host = new GameHost(true, "--device", "device/small.xml");
        GameBoard board = host.play();
        assertTrue(board.smallScreen);
        host.emptyBoard(0x5, 0x3);
        // With the cursor at column 5, row 3, four ticks bring the view to scroll 0x10, 0x8; after
        // the cursor moves to the top-left corner, six ticks bring it to -0x10, 0.
        host.tick(4);
        assertEquals(0x10, board.scrollX);
        assertEquals(0x8, board.scrollY);
        board.cursorCol = 0;
        board.cursorRow = 0;
        host.tick(6);
        assertEquals(-0x10, board.scrollX);
        assertEquals(0, board.scrollY);
    }
}
