/*
 * Starts the game once in headless MicroEmulator, then checks in name order that the canvas fills
 * the screen and its off-screen image reaches the device display, that sprites load and draw into
 * that image, that sound clips open by type code, and that the right soft key ends the game loop.
 * All tests share the static game state, so the exit test must come last.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.device.DeviceFactory;

import static org.junit.Assert.*;

/** Runs the game once in MicroEmulator; exit ends it, so it runs last. */
@FixMethodOrder( MethodSorters.NAME_ASCENDING )
public class GameMidletTest {

    static DisplayAccess display;

    @BeforeClass
    public static void startGame() throws Exception {
        org.microemu.app.Headless.main( new String[] { "--usesystemclassloader", "GameMidlet" } );
        display = MIDletBridge.getMIDletAccess().getDisplayAccess();
        // Waits at most 100 × 20 ms = 2 s for the canvas to become current; a timeout is not
        // reported here.
        for ( int i = 0; i < 100 && display.getCurrent() == null; i++ ) Thread.sleep( 20 );
    }

    static int pixel( Image image, int x, int y ) {
        int rgb[] = new int[ 1 ];
        image.getRGB( rgb, 0, 1, x, y, 1, 1 );
        // Masks off alpha so asserts compare plain RGB.
        return rgb[ 0 ] & 0xFFFFFF;
    }

    @Test
    public void test1Start() throws Exception {
        assertTrue( display.isFullScreenMode() );
        assertEquals( GameMidlet.canvas.getHeight(), GameCanvas.screenHeight );
        GameCanvas.graphics.setColor( 0x0000FF );
        GameCanvas.graphics.fillRect( 0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight );
        // 200 ms spans several 20 ms loop passes, so the buffer has been repainted to the display.
        Thread.sleep( 200 );
        Image screen = DeviceFactory.getDevice().getDeviceDisplay().getDisplayImage();
        assertEquals( 0x0000FF, pixel( screen, GameCanvas.screenWidth - 1, GameCanvas.screenHeight - 1 ) );
    }

    @Test
    public void test2SpriteLoad() {
        assertEquals( 8, new Sprite( "/sheet.png", 4, 4 ).image.getWidth() );
        try { new Sprite( "/missing.png", 4, 4 ); fail(); } catch ( NullPointerException e ) { }
    }

    @Test
    public void test3SpriteDraw() {
        // sheet.png: 4 x 4 cells, red, green / blue, white.
        Sprite sprite = new Sprite( "/sheet.png", 4, 4 );
        Image buffer = GameMidlet.canvas.buffer;
        Graphics g = GameCanvas.graphics;
        g.setColor( 0 );
        g.fillRect( 0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight );
        // Cell (1, 1) is white; at (10, 10) it covers 10 to 13, so (13, 13) is white while (9, 10)
        // and (10, 9) stay black.
        sprite.draw( 10, 10, 1, 1, false );
        assertEquals( 0xFFFFFF, pixel( buffer, 13, 13 ) );
        assertEquals( 0, pixel( buffer, 9, 10 ) );
        assertEquals( 0, pixel( buffer, 10, 9 ) );
        // Drawing must leave the clip reset to the full screen.
        assertEquals( GameCanvas.screenHeight, g.getClipHeight() );
        sprite.draw( 30, 30, 0, 0, true );
        // With the flag true, cell (0, 0) covers (28, 28), two pixels up and left of the given
        // point.
        assertEquals( 0xFF0000, pixel( buffer, 28, 28 ) );
        g.setClip( 0, 0, 1, 1 );
        sprite.draw( -4, 0, 0, 0, false );
        // A cell drawn fully off the left edge must leave the caller's 1 × 1 clip as it was.
        assertEquals( 1, g.getClipWidth() );
    }

    @Test
    public void test4Sound() {
        byte midi[] = { 'M', 'T', 'h', 'd', 0, 0, 0, 6, 0, 0, 0, 1, 0, 96,
                        'M', 'T', 'r', 'k', 0, 0, 0, 4, 0, (byte) 0xFF, 47, 0 };
        // Type code 0 maps to "audio/midi" in GameCanvas.MEDIA_TYPES.
        SoundClip clip = new SoundClip( midi, 0 );
        assertTrue( clip.open() );
        assertEquals( "audio/midi", clip.player.getContentType() );
        // Code 7 is past the end of MEDIA_TYPES, so toMediaType throws; open must report false and
        // clear the player.
        clip.mediaType = 7;
        assertFalse( clip.open() );
        assertNull( clip.player );
        assertFalse( new SoundClip( null, 0 ).open() );
    }

    @Test
    public void test5Exit() throws Exception {
        // keyPressed ignores -6, so the loop thread keeps running.
        display.keyPressed( -6 );
        Thread.sleep( 200 );
        assertTrue( GameCanvas.thread.isAlive() );
        // -7 calls exitRequested; after one second the thread must have ended and the MIDlet be
        // gone.
        display.keyPressed( -7 );
        Thread.sleep( 1000 );
        assertFalse( GameCanvas.thread.isAlive() );
        assertFalse( MIDletBridge.getCurrentMIDlet() instanceof GameMidlet );
    }
}
