/*
 * Copies a rectangle of a source image into a new image of its own, keeping its offset.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageTile {

    /**
     * Position
     */
    public int offsetX, offsetY;
    /**
     * Image 
     */
    public Image image;
    public boolean visible = false;

    /**
     * Create an image tile from the source image
     */
    public ImageTile(Image source, int x, int y, int width, int height) {
        offsetX = x;
        offsetY = y;
        image = Image.createImage(width, height);
        Graphics g = image.getGraphics();
        // Drawing at (-x, -y) puts source point (x, y) at the tile's corner; the rest is clipped.
        g.drawImage(source, -x, -y, Graphics.LEFT | Graphics.TOP);
    }
}
