/*
 * An editable line of text for the forms. The owning screen passes raw key codes into keyPressed,
 * and the field turns them into character appends and deletions. paint draws the box, the text or
 * stars, and a caret when focused. The owner sets top and focused, and reads the result back with
 * getText.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import multime.MultiME;

/**
 * A line of typed text: each typed character is added, the clear key (-8) takes the last one
 * off; mode 1 shows stars instead of the text.
 */
public final class InputField {
	public boolean focused;
	// y of the field on its screen
	public int top;
	/**
	 * 1 masks the text with stars; any other value shows it as typed.
	 */
	public int mode;
	private StringBuffer text = new StringBuffer();

	static {
		MultiME.classLoaded("InputField");
	}

	public InputField(int mode) {
		this.mode = mode;
	}

	public final String getText() {
		return this.text.toString();
	}

	public final void setText(String text) {
		// Clears the buffer in place instead of creating a new one.
		this.text.setLength(0);
		this.text.append(text);
	}

	public final void keyPressed(int keyCode) {
		// Codes from 32 up are taken as characters. Negative codes other than -8, such as the
		// arrows, are ignored here.
		if (keyCode >= 32)
			this.text.append((char) keyCode);
		else if (keyCode == -8 && this.text.length() > 0)
			this.text.setLength(this.text.length() - 1);
	}

	/**
	 * The box at (x, y), w wide, with the text and, while focused, a caret after it.
	 */
	public final void paint(Graphics g, int x, int y, int w) {
		String shown = this.getText();
		if (this.mode == 1)
			shown = "**************************************".substring(0, Math.min(shown.length(), 38));
		g.setColor(0xffffff);
		// The box is four pixels taller than the font, leaving two above and two below the text
		// drawn at y + 2.
		g.fillRect(x, y, w, TextMetrics.font.height() + 4);
		g.setColor(this.focused ? 0xf0aa01 : 0x808080);
		g.drawRect(x, y, w - 1, TextMetrics.font.height() + 3);
		TextMetrics.font.drawString(g, shown + (this.focused ? "|" : ""), x + 3, y + 2, 0);
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("InputField");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
