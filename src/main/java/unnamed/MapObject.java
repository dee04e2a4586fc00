/*
 * A destructible piece of terrain. The constructor copies the image into an ARGB array, which is
 * what getPixel reads and applyHit edits. After each hit the image is rebuilt from that array, so
 * what is drawn matches what collides. Shot types 0 to 2 map to growing hole sizes through
 * hitWidth and hitHeight.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import multime.MultiME;

/**
 * An object placed on the map; its opaque pixels are solid, and hits carve them away.
 */
public final class MapObject {
	public int x;
	public int y;
	public int width;
	public int height;
	private Image image;
	// ARGB of the object's own copy of the image
	private int[] pixels;

	static {
		MultiME.classLoaded("MapObject");
	}

	public MapObject(int x, int y, Image image) {
		this.x = x;
		this.y = y;
		this.image = image;
		this.width = image.getWidth();
		this.height = image.getHeight();
		this.pixels = new int[this.width * this.height];
		// The copy is row-major with a stride of width, which getPixel and applyHit index the same
		// way.
		image.getRGB(this.pixels, 0, this.width, 0, 0, this.width, this.height);
	}

	public final int getPixel(int x, int y) {
		// Takes coordinates relative to the object, not the map, and does not check them against
		// the size.
		return this.pixels[y * this.width + x];
	}

	/**
	 * Clears the ellipse hitWidth by hitHeight centred on the map point (x, y) and rebuilds the
	 * image from the pixels.
	 */
	public final void applyHit(int x, int y, byte type) {
		int a = hitWidth(type) / 2;
		int b = hitHeight(type) / 2;
		// Converts the hit point to object coordinates, so the loops stay within the pixel array.
		x -= this.x;
		y -= this.y;
		// The loops cover the ellipse's bounding box, clipped to the image.
		for (int j = Math.max(0, y - b); j <= y + b && j < this.height; j++)
			for (int i = Math.max(0, x - a); i <= x + a && i < this.width; i++)
				if ((i - x) * (i - x) * b * b + (j - y) * (j - y) * a * a <= a * a * b * b)
					this.pixels[j * this.width + i] = 0;
		// Rebuilt with alpha processing on, so the holes show the background behind the object.
		this.image = Image.createRGBImage(this.pixels, this.width, this.height, true);
	}

	public final void update() {
	}

	public final void draw(Graphics g) {
		g.drawImage(this.image, this.x, this.y, 0);
	}

	/**
	 * Width of the hole a shot of the type makes: 20, 34 or 48.
	 */
	public static int hitWidth(byte type) {
		// Grows by 14 per type: 0 gives 20, 2 gives 48.
		return 20 + type * 14;
	}

	/**
	 * Height of the hole a shot of the type makes: 16, 26 or 36.
	 */
	public static int hitHeight(byte type) {
		// Grows by 10 per type: 0 gives 16, 2 gives 36.
		return 16 + type * 10;
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("MapObject");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
