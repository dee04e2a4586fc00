/*
 * Stand-in for the sound device (there is no sound card here): only the member the game calls. Its
 * players keep state, time and level but make no sound.
 */
package javax.microedition.media;

import java.io.IOException;
import java.io.InputStream;

public final class Manager {
	/** Reads the WAV stream into a silent player. */
	public static Player createPlayer(InputStream stream, String type) throws IOException, MediaException {
		// The type is never checked here, unlike MIDP, where an unsupported content type throws
		// MediaException.
		return new WavPlayer(stream, type);
	}
}
