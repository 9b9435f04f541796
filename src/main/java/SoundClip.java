import java.io.ByteArrayInputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public final class SoundClip {

    /** The sound data array to load into a player. */
    public byte data[];
    /**
     * Type code converted by GameCanvas.toMediaType when a player is created.
     */
    public int mediaType;
    public Player player;


    /**
     * Constructs a new sound clip from an audio data array.
     * @param data         sound data.
     * @param mediaType    the type of sound data.
     */
    public SoundClip( byte data[], int mediaType ) {
        this.data       = data;
        this.mediaType  = mediaType;
    }

    /** Creates a player for the sound data; returns whether it succeeded. */
    public final boolean open() {
        // Cleared first so a failed create returns false instead of leaving an earlier player.
        player = null;
        try {
            player = Manager.createPlayer( new ByteArrayInputStream( data ), GameCanvas.toMediaType( mediaType ) );
        }
        catch ( Exception e ) { }
        return player != null;
    }
}
