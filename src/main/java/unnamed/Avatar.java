/*
 * Data holder with public fields and no logic of its own, read and written directly by the code
 * that handles avatars.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import multime.MultiME;

/**
 * A user's picture: its id, the PNG bytes the server sent, and the image once there is one.
 */
public final class Avatar {
	public short id;
	public byte[] data;
	public Image image;

	static {
		MultiME.classLoaded("Avatar");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("Avatar");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
