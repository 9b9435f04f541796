import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Main MIDlet class to create the GameCanvas.
 */
public class GameMidlet extends MIDlet {

    /** The full screen canvas of the game. */
    public static GameCanvas canvas;


    /**
     * The canvas is static, so it is created once per MIDlet instance, before startApp.
     */
    public GameMidlet() {
        canvas = new GameCanvas( this, Display.getDisplay( this ) );
    }

    /** Start the canvas. */
    public void startApp() {
        canvas.start();
    }

    public void pauseApp() { }

    public void destroyApp( boolean unconditional ) {
        GameCanvas.shutdown();
    }

    /* Destroy the midlet application. */
    public void exitRequested() {
        // Runs the shutdown here because notifyDestroyed does not make the platform call
        // destroyApp afterwards.
        destroyApp( false );
        notifyDestroyed();
    }
}
