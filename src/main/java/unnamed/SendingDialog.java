/*
 * An overlay that asks for a line of text. setup binds a prompt and two Commands and empties its
 * InputField. keyPressed passes raw keys to the field, update runs ok or cancel from the key
 * flags, and paint draws a framed box at mid-screen. OnSendSuccess reads getText while the dialog
 * still holds the typed text.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import multime.MultiME;

/**
 * The input dialog: a prompt and a field for the text typed; fire or the left soft key run the
 * first command, the right soft key the second.
 */
public final class SendingDialog extends Overlay {
	private String prompt;
	private InputField field = new InputField(0);
	private Command ok;
	private Command cancel;

	static {
		MultiME.classLoaded("SendingDialog");
	}

	/**
	 * Empties the field; mode is the field's, 1 for a hidden text.
	 */
	public final void setup(String prompt, Command ok, Command cancel, int mode) {
		this.prompt = prompt;
		this.ok = ok;
		this.cancel = cancel;
		this.field.mode = mode;
		this.field.focused = true;
		this.field.setText("");
	}

	public final String getText() {
		return this.field.getText();
	}

	public final void keyPressed(int keyCode) {
		this.field.keyPressed(keyCode);
	}

	public final void update() {
		// Fire and the left soft key both choose ok and are checked first, so ok wins if the right
		// soft key is also down.
		Command command = LayoutMetrics.keys[4] || LayoutMetrics.keys[5] ? this.ok : LayoutMetrics.keys[6] ? this.cancel : null;
		// The keys are cleared before the command runs, so a command that opens another dialog
		// does not see the same press.
		LayoutMetrics.clearKeys();
		if (command != null)
			command.execute();
	}

	public final void paint(Graphics g) {
		// Undoes any translation left by the scene, so the box is placed in screen coordinates.
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.setClip(0, 0, LayoutMetrics.width, LayoutMetrics.height);
		// The box is 50 high and starts 30 above the middle, for example at y 130 on a 320-high
		// screen; the field sits one font line below the prompt.
		int y = LayoutMetrics.height / 2 - 30;
		LayoutMetrics.drawFrame(8, y, LayoutMetrics.width - 16, 50, g);
		TextMetrics.font.drawString(g, this.prompt, 14, y + 6, 0);
		this.field.paint(g, 14, y + 10 + TextMetrics.font.height(), LayoutMetrics.width - 28);
		LayoutMetrics.drawSoftKeys(g, "Gửi", "Hủy");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("SendingDialog");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
