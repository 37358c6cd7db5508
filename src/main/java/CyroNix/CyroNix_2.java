/*
 * Runs the game as a MIDlet. The first startApp builds the sound manager and the refresh thread,
 * then shows the title canvas. The title and game screens then swap on the display, and each swap
 * also points the refresh thread at the new canvas, so only the visible one is repainted. Score,
 * lives and the sound manager are public fields the canvases can reach through this object.
 */
package CyroNix;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import unnamed.GameBoard;
import unnamed.TitleCanvas;
import unnamed.SoundManager;
import unnamed.RefreshThread;

public class CyroNix_2 extends MIDlet implements CommandListener 
{    
    public int score = 0;
    public byte lives = 3;
    public byte timeLeft = 0;
    public SoundManager sounds;
    public Command exitCommand;
    public TitleCanvas titleCanvas = null;
    public RefreshThread refresher;
    public GameBoard gameCanvas=null;
    
    public void titleScreen()
    {
        titleCanvas = new TitleCanvas(this);
        if (titleCanvas!=null)
            {Display.getDisplay(this).setCurrent(titleCanvas);}
        // Needs refresher to exist already, so this may run only after startApp has created it;
        // otherwise this line throws NullPointerException.
        refresher.canvas = titleCanvas;
        if (gameCanvas!=null)
            {gameCanvas = null;}
    }
    
    public void gameScreen()
    {
        // A new game always resets score and lives, so replaying after game over starts from the
        // same state.
        score = 0;
        lives   = 3;
        gameCanvas = new GameBoard(this);
        Display.getDisplay(this).setCurrent(gameCanvas);
        // Redirects the refresh loop to the new board; the old title canvas is then dropped.
        refresher.canvas = gameCanvas;
        titleCanvas = null;
    }
    
    public void gameOver()
    {
        gameCanvas = null;
        titleScreen();
    }
    
    public void goMenu(boolean gamestate)
    {
        
        
    }
    
    public void destroyApp(boolean unconditional) {}
    public void pauseApp() 
    {
        if (gameCanvas!=null)
        {
            gameCanvas.dirty = true;
        }
    }
    public void startApp()
    {
        // The host calls startApp again to resume: the screen that was showing goes on, redrawn.
        if (refresher != null)
        {
            if (gameCanvas!=null)
                {gameCanvas.dirty = true;}
            // Returning here keeps the existing thread and canvases instead of starting a second
            // refresh thread.
            return;
        }
        sounds = new SoundManager();
        refresher = new RefreshThread(this);
        titleScreen();    
    }

    public void commandAction(Command c, Displayable s) 
    {
        
        if (c == exitCommand) 
        {
            Display.getDisplay(this).setCurrent(null);
            destroyApp(true);
            notifyDestroyed();
        }
    }
    
}
