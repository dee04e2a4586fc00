/*
 * Loads PNG images from one packed resource, which is read into memory once by the constructor.
 * loadImage scans the entries in order and decodes only the one whose name matches.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import multime.MultiME;

/**
 * Reads images out of a pack. The pack is a row of entries up to its end, each a name length
 * byte, the name in ASCII, a big-endian data length short and the PNG bytes.
 */
public final class ImagePack {
	private byte[] pack;

	static {
		MultiME.classLoaded("ImagePack");
	}

	public ImagePack(String packPath) {
		// A leading slash is added, so packPath is given relative to the resource root.
		this.pack = GameUtil.readResource("/" + packPath);
	}

	/**
	 * Returns the image of the entry with that name, or null when the pack has none.
	 */
	public final Image loadImage(String name) {
		int pos = 0;
		while (pos < this.pack.length) {
			// The length is read as a signed byte, so names are limited to 127 characters.
			int nameLength = this.pack[pos];
			// The size comes right after the name. For a name 5 long, the size bytes are at pos+6
			// and pos+7, and the PNG starts at pos+8.
			int size = GameUtil.readShort(pos + 1 + nameLength, this.pack);
			// Builds the name with the platform's default encoding, which matches plain ASCII
			// names.
			if (new String(this.pack, pos + 1, nameLength).equals(name))
				return Image.createImage(this.pack, pos + 3 + nameLength, size);
			// Skips one length byte, the name, two size bytes and the data. With a 5-character
			// name and 200 bytes of data, pos moves on by 208.
			pos += 3 + nameLength + size;
		}
		return null;
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("ImagePack");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
