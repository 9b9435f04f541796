import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** The full screen canvas of the game: runs the game loop and shows the off-screen image. */
public class GameCanvas extends Canvas implements Runnable {

    public static int screenWidth, screenHeight;
    /** The Graphics of the off-screen image, where sprites are drawn. */
    public static Graphics graphics;
    /**
     * Volatile so the loop thread sees the false written by shutdown from another thread.
     */
    public static volatile boolean running;
    public static Thread thread;
    /**
     * The index is the SoundClip type code: 0 is MIDI, 1 is WAV.
     */
    static final String MEDIA_TYPES[] = { "audio/midi", "audio/x-wav" };

    public GameMidlet midlet;
    public Display display;
    public Image buffer;


    public GameCanvas( GameMidlet midlet, Display display ) {
        this.midlet   = midlet;
        this.display  = display;
        setFullScreenMode( true );
        // Read only after full-screen mode is set, so the size and the buffer cover the whole
        // screen.
        screenWidth   = getWidth();
        screenHeight  = getHeight();
        buffer        = Image.createImage( screenWidth, screenHeight );
        graphics      = buffer.getGraphics();
    }

    /** Shows the canvas and starts the game loop. */
    public final void start() {
        display.setCurrent( this );
        // Set before the thread starts, or the loop could see false and end at once.
        running = true;
        ( thread = new Thread( this ) ).start();
    }

    /** Ends the game loop; the interrupt frees a serviceRepaints left waiting. */
    public static void shutdown() {
        running = false;
        thread.interrupt();
    }

    public void run() {
        while ( running ) {
            repaint();
            // Waits until paint has drawn the buffer, so each frame is shown before the 20 ms
            // pause.
            serviceRepaints();
            // An interrupt only ends the pause; the loop then re-checks running.
            try { Thread.sleep( 20 ); } catch ( InterruptedException e ) { }
        }
    }

    protected void paint( Graphics g ) {
        g.drawImage( buffer, 0, 0, (Graphics.TOP | Graphics.LEFT) );
    }

    /** The right soft key asks the MIDlet to exit. */
    protected void keyPressed( int keyCode ) {
        if ( keyCode == -7 ) midlet.exitRequested();
    }

    /** Loads an image from the jar; null when it cannot be read. Every caller passes -1. */
    public static Image loadImage( String path, int option ) {
        try { return Image.createImage( path ); } catch ( IOException e ) { return null; }
    }

    public static void setClip( Graphics g, int x, int y, int w, int h ) {
        g.setClip( x, y, w, h );
    }

    /** The content type of a SoundClip type code; an unknown code throws. */
    public static String toMediaType( int mediaType ) {
        return MEDIA_TYPES[ mediaType ];
    }
}
