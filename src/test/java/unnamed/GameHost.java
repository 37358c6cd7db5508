package unnamed;

import static org.junit.Assert.assertTrue;

import CyroNix.CyroNix_2;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet in MicroEmulator's headless host as the host does, and drives its screens
 * through their commands and keys. Tests that count ticks stop the repaint loop and paint the
 * board themselves: each paint is one tick.
 */
public class GameHost
{
    public CyroNix_2 midlet;
    public GameBoard board;
    public Image screen;

    public GameHost(boolean stopLoop, String... options) throws Exception
    {
        // The MIDlet's class name must come last, after "--usesystemclassloader" and the options,
        // hence two slots more than the options; "--device", "device/small.xml" gives four
        // arguments.
        String[] args = new String[options.length + 2];
        args[0] = "--usesystemclassloader";
        System.arraycopy(options, 0, args, 1, options.length);
        args[args.length - 1] = "CyroNix.CyroNix_2";
        Headless.main(args);
        midlet = (CyroNix_2)MIDletBridge.getCurrentMIDlet();
        if (stopLoop)
        {
            // With the repaint loop stopped and joined, only tick paints the board, so one paint
            // is exactly one tick.
            midlet.refresher.running = false;
            midlet.refresher.thread.join();
        }
        settle();
        // Offscreen target for tick's paints and for the tests that read pixels back.
        screen = Image.createImage(176, 176);
    }

    public GameHost() throws Exception
    {
        this(true);
    }

    // Waits until the host's event thread has run all that it was given before, paints included.
    public void settle() throws InterruptedException
    {
        CountDownLatch ran = new CountDownLatch(1);
        // callSerially runs after everything queued before it; the five-second cap fails the test
        // rather than hang on a stuck host.
        Display.getDisplay(midlet).callSerially(ran::countDown);
        assertTrue(ran.await(5, TimeUnit.SECONDS));
    }

    public Displayable current() throws InterruptedException
    {
        settle();
        return Display.getDisplay(midlet).getCurrent();
    }

    public GameBoard newGame() throws InterruptedException
    {
        midlet.titleCanvas.commandAction(midlet.titleCanvas.playCommand, midlet.titleCanvas);
        // Settle before gameCanvas is read and before a test looks at the current screen.
        settle();
        board = midlet.gameCanvas;
        return board;
    }

    public void tick(int ticks)
    {
        // board is set only by newGame, so a host must have started a game before it ticks.
        Graphics g = screen.getGraphics();
        for (int i = 0x0; i < ticks; i++)
            board.paint(g);
    }

    // Ticks until the board reaches the phase, and fails if it takes more than the given ticks.
    public void tickTo(int phase, int most)
    {
        // No tick if the board is already in the phase; otherwise at most "most" ticks.
        for (int i = 0x0; board.gamePhase != phase; i++)
        {
            assertTrue("phase " + board.gamePhase + " never became " + phase, i < most);
            tick(1);
        }
    }

    // A new game, through the intro, to the start of play on level 0.
    public GameBoard play() throws InterruptedException
    {
        newGame();
        tickTo(0x0, 0x200);
        return board;
    }

    // Ends the level given as phase 4 does once the time left is counted into the score.
    public void endLevel(int level)
    {
        board.levelIndex = (byte)level;
        // With no time left, nothing is counted into the score on the way out.
        midlet.timeLeft = 0;
        board.gamePhase = 0x4;
        tick(1);
    }

    // Presses an arrow key (a Canvas game action) for one tick, then releases it for one.
    public void press(int action)
    {
        board.keyPressed(board.getKeyCode(action));
        tick(1);
        board.keyReleased(board.getKeyCode(action));
        tick(1);
    }

    // Clears the board to its walled edges, with no exit marker and the cursor at the cell given.
    public void emptyBoard(int col, int row)
    {
        // 30 horizontal walls in rows of 6: 0 to 5 are the top edge and 24 to 29 the bottom edge.
        for (int i = 0x0; i < 0x1e; i++)
            board.horizontalWalls[i] = i < 0x6 || i >= 0x18;
        // 28 vertical walls in rows of 7: 0 and 6 of each row are the left and right edges.
        for (int i = 0x0; i < 0x1c; i++)
            board.verticalWalls[i] = i % 7 == 0x0 || i % 7 == 0x6;
        for (int i = 0x0; i < 0x14; i++)
            board.borderCells[i] = false;
        board.cursorCol = (short)col;
        board.cursorRow = (short)row;
    }
}
