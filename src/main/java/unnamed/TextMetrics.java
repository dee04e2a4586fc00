/*
 * Wraps a Font and a colour so that drawing, measuring and line breaking all use the same face.
 * Every drawString call sets both the font and the colour on the Graphics first, so callers need
 * not restore them between different TextMetrics. The four static instances are shared by every
 * screen, and staticSuperCleaningRoutine nulls them, so they must be loaded again before any text
 * is drawn.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import multime.MultiME;

/**
 * A font with its colour; the four that every screen shares are loaded by ResourceLoader.
 */
public final class TextMetrics {
	public static TextMetrics font;
	public static TextMetrics menuFont;
	public static TextMetrics smallFont;
	public static TextMetrics bigFont;

	private Font face;
	private int color;

	static {
		MultiME.classLoaded("TextMetrics");
	}

	public TextMetrics(Font face, int color) {
		this.face = face;
		this.color = color;
	}

	/**
	 * Draws s with its top at y; align 0 puts x at the left, 1 at the right, 2 at the centre.
	 */
	public final void drawString(Graphics g, String s, int x, int y, int align) {
		g.setFont(this.face);
		g.setColor(this.color);
		// Any align other than 1 or 2 falls back to LEFT, and the anchor is always TOP.
		g.drawString(s, x, y, Graphics.TOP | (align == 1 ? Graphics.RIGHT : align == 2 ? Graphics.HCENTER : Graphics.LEFT));
	}

	public final int height() {
		return this.face.getHeight();
	}

	public final int textWidth(String s) {
		return this.face.stringWidth(s);
	}

	/**
	 * Breaks the text into lines no wider than width, at spaces; a word wider than a line keeps
	 * a line of its own.
	 */
	public final Vector wrap(String text, int width) {
		Vector lines = new Vector();
		String line = "";
		int start = 0;
		// Using <= rather than < lets the text after the last space become a word too. Empty text
		// runs once with an empty word and returns a single empty line.
		while (start <= text.length()) {
			int end = text.indexOf(' ', start);
			if (end < 0)
				end = text.length();
			String word = text.substring(start, end);
			// Example: the text "a bb c", with "a bb" narrower than width but "a bb c" wider,
			// gives "a bb" and "c". The first word never breaks, because the line is still empty.
			if (line.length() > 0 && this.textWidth(line + " " + word) > width) {
				lines.addElement(line);
				line = word;
			} else {
				// Two spaces in a row give an empty word, so the spacing is kept inside the line.
				line = line.length() > 0 ? line + " " + word : word;
			}
			start = end + 1;
		}
		lines.addElement(line);
		return lines;
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("TextMetrics");
	}

	public static void staticSuperCleaningRoutine() {
		font = null;
		menuFont = null;
		smallFont = null;
		bigFont = null;
	}
}
