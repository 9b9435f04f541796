import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Sprite {

    /** The Image object containing the sprite graphics. */
    public Image image;
    /** The width and height of each sprite frame image, in pixels. */
    public int width, height;

    /** 
     * Loads a sprite from an image file, with the given frame size.
     * @param path         the path of the image file, containing the sprite graphics.
     * @param width        the width of each frame, within the image.
     * @param height       the height of each frame, within the image.
     */
    public Sprite( String path, int width, int height ) {
        this.width   = width;
        this.height  = height;
        this.image   = GameCanvas.loadImage( path, -1 );
        image.getWidth();
    }


    /** Draws the sprite image at the specified screen location. */
    public final void draw( int ox, int oy, int frame, int anim, boolean drawCentered ) {
        // Centering shifts by half the frame size, so a 16 pixel wide frame starts 8 pixels left.
        if ( drawCentered ) { ox -= width >> 1;  oy -= height >> 1; }
        
        // A frame lying wholly off screen is skipped.
        if ( ox >= GameCanvas.screenWidth || ox <= -width ||
             oy >= GameCanvas.screenHeight || oy <= -height ) return;
        
        Graphics g = GameCanvas.graphics;
        // Clips to one frame cell so only that frame of the sheet shows.
        GameCanvas.setClip( g, ox, oy, width, height );
        // Frames form a grid of columns and anim rows; width 16, frame 2 draws the image at ox - 32.
        g.drawImage( image, ox  - (width * frame), oy - (height * anim), (Graphics.TOP | Graphics.LEFT) );
        GameCanvas.setClip( g, 0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight );
    }
}
