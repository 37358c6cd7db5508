/*
 * Shows the title screen: a black background, the title image centred, and two centred lines of
 * text near the bottom. Its three commands hand control back to the MIDlet: one starts a game, one
 * ends the application, and one turns sound off.
 */
package unnamed;

import CyroNix.CyroNix_2;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TitleCanvas extends Canvas
implements CommandListener
{
    public Command playCommand;
    public Command exitCommand;
    public Command muteCommand;
    public Image titleImage;
    
    public CyroNix_2 midlet;
    
    public TitleCanvas(CyroNix_2 midlet)
    {
        this.midlet = midlet;
        
        try
        {
            // If loading fails, the error is only printed and titleImage stays null.
            titleImage = Image.createImage("/title.png");
        }
        catch (Exception e)
        {
            System.out.println("\nError loading title.png");
        }
        
        playCommand = new Command("GAME A", Command.SCREEN, 0);
        exitCommand = new Command("EXIT", Command.EXIT, 0);
        this.addCommand(playCommand);
        this.addCommand(exitCommand);
        muteCommand = new Command("MUTE", Command.SCREEN, 0);
        this.addCommand(muteCommand);
        this.setCommandListener(this);
        
    }
    
    public final void paint(Graphics g)
    {
        g.setColor(0,0,0);
        g.fillRect(0,0,getWidth(),getHeight());
        
        g.drawImage(titleImage,getWidth()/2,getHeight()/2,Graphics.HCENTER | Graphics.VCENTER);
        g.setColor(200,200,200);
        // y is how far the first line's bottom sits above the screen's bottom edge, and the second
        // line sits 16 pixels lower. For example, on a 208-pixel-tall screen the lines end at 176
        // and 192.
        int y = 32;
        g.drawString("BOMB SWEEPER", getWidth()/2, getHeight()-y, Graphics.HCENTER | Graphics.BOTTOM);
        g.drawString("- GAME A -", getWidth()/2, getHeight()-y+16, Graphics.HCENTER | Graphics.BOTTOM);
    }

    public final void commandAction(Command c, Displayable d) 
    {
        if (c == playCommand)
        {
            midlet.gameScreen();
        }
        else if (c == exitCommand)
        {
            midlet.destroyApp(true);
            midlet.notifyDestroyed();
        }
        else if (c == muteCommand)
        {
            // With soundOn false, the sound manager's play methods return without playing, and
            // nothing in this class turns it back on.
            midlet.sounds.soundOn = false;
        }
    }
}
