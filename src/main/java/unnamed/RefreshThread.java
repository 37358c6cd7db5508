/*
 * Repaints whichever canvas the MIDlet has set, about 30 times a second, on a thread the
 * constructor starts; setting running to false ends the loop.
 */
package unnamed;

import CyroNix.CyroNix_2;

import javax.microedition.lcdui.Canvas;

public final class RefreshThread implements Runnable
{
    private  int frameCount = 0;
    private long lastFpsTime = 0;
    
    public boolean running = true;
    public Canvas canvas = null;
    public Thread thread = new Thread(this);
    
	public RefreshThread(CyroNix_2 midlet)
	{      
		thread.start();
	}
    
    /**
     * The main loop
     */
    public final void run()
    {
        long time;
        while(running){
          time=System.currentTimeMillis();
          if (canvas!=null)
          {
              canvas.repaint();
          }
          long t;
          // frameCount counts frames within the current one-second window and goes back to zero
          // when a window has passed.
          if (System.currentTimeMillis()-lastFpsTime>1000) {lastFpsTime=System.currentTimeMillis(); frameCount=0;}
          else {frameCount++;}
          // sleep for the rest of the 33 ms frame
          if ((t=System.currentTimeMillis()-time) < 33)
          {
              try 
                {
                  // A frame that took 33 ms or longer does not sleep; for example, 10 ms of work
                  // sleeps 23 ms.
                  Thread.sleep(33-t);
              } 
              catch (InterruptedException e) {}
          }
        }        
    }
}
