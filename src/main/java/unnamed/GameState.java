/*
 * The launch scene and the registration form. start reads the saved sound level and the saved
 * registration to choose between the main menu and this form. On the form, up and down move focus
 * between the password and confirm fields. Fire or the left soft key walks the user through
 * dialogs until a confirmation hands the password to GameSession.register. Typed keys go to the
 * focused field, and paint scrolls the form so that field stays on screen.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import multime.MultiME;

/**
 * The start of the program, and the registration form: a password and the password again.
 */
public final class GameState extends LayoutMetrics {
	/**
	 * Mode 1 shows stars in place of the typed characters in both fields.
	 */
	public InputField passwordField = new InputField(1);
	public InputField confirmField = new InputField(1);
	// 0 the password field, 1 the confirm field
	public int focusIndex;
	/**
	 * The y that paint tries to scroll to: the top of the focused field, clamped there to the
	 * form's real overflow.
	 */
	public int scrollTop;

	static {
		MultiME.classLoaded("GameState");
	}

	public GameState() {
		this.passwordField.top = 30;
		this.confirmField.top = 80;
		// Focus starts on the password field, matching focusIndex's default of 0.
		this.passwordField.focused = true;
	}

	/**
	 * Sets the kept sound level, then opens the main menu when a registration is kept, else the
	 * form.
	 */
	public final void start() {
		SoundPlayer.setVolume(AvatarCache.readByte("vol"));
		// Any non-empty saved password counts as registered; only the empty string sends the user
		// to the form.
		if (AvatarCache.readString("reg").length() > 0)
			GameCanvas.menuController.show();
		else
			this.show();
	}

	/**
	 * Sends the registration by SMS through the session.
	 */
	public final void submit() {
		// Only the first field's text is sent. The two fields are compared in CheckPasswordsAction
		// before this runs.
		GameCanvas.session.register(this.passwordField.getText());
	}

	/**
	 * The dialog has a single OK item in the middle slot. Setting overlay makes GameCanvas route
	 * input to the dialog and stops onKeyPressed from typing into the fields.
	 */
	private void ask(String message, Command ok) {
		GameCanvas.dialog.show(message, null, new MenuItem("OK", ok), null);
		GameCanvas.overlay = GameCanvas.dialog;
	}

	/**
	 * Up and down move the focus; fire or the left soft key go on: to the confirm field, then to
	 * the question that sends the registration.
	 */
	public final void update() {
		if (keys[0] || keys[1]) {
			// When up and down are both held, down wins, because keys[1] is tested first.
			this.focusIndex = keys[1] ? 1 : 0;
			this.passwordField.focused = this.focusIndex == 0;
			this.confirmField.focused = this.focusIndex == 1;
			this.scrollTop = this.focusIndex == 0 ? this.passwordField.top : this.confirmField.top;
		} else if (keys[4] || keys[5]) {
			// The checks run in order, and only the first failing one shows its dialog. The
			// question that sends the SMS needs a non-empty password, focus on the confirm field
			// and a non-empty confirmation.
			if (this.passwordField.getText().length() == 0)
				this.ask("Xin nhập password.", new EnterPasswordAction(this));
			else if (this.focusIndex == 0)
				this.ask("Xin nhập lại password vào ô phía dưới.", new NextFieldAction(this));
			else if (this.confirmField.getText().length() == 0)
				this.ask("Bạn chưa nhập lại password.", new FocusConfirmAction(this));
			else
				GameCanvas.showConfirmDialog("Gửi tin nhắn đăng ký?", new CheckPasswordsAction(this));
		}
		clearKeys();
	}

	/**
	 * Typed keys go into the focused field while no dialog is open.
	 */
	public final void onKeyPressed(int keyCode) {
		super.onKeyPressed(keyCode);
		if (GameCanvas.overlay == null)
			(this.focusIndex == 0 ? this.passwordField : this.confirmField).keyPressed(keyCode);
	}

	/**
	 * The form scrolls only as far as it is taller than the screen, so scrollTop brings the
	 * focused field into view.
	 */
	public final void paint(Graphics g) {
		g.setColor(0x9ad4f5);
		g.fillRect(0, 0, width, height);
		// The offset is the negative of scrollTop clamped to 0 and the form's overflow. The form
		// ends 40 below confirmField.top, and the screen minus the 20-pixel soft-key bar is the
		// usable height. For example, with height 100 the overflow is 120 - 80 = 40, so scrollTop
		// 80 gives y = -40. With height 160 the overflow is -20, which clamps to 0, so nothing
		// scrolls.
		int y = -Math.max(0, Math.min(this.scrollTop, this.confirmField.top + 40 - (height - 20)));
		TextMetrics.bigFont.drawString(g, "ĐĂNG KÝ", width / 2, y + 5, 2);
		// Each label sits one font height above its field's top.
		TextMetrics.font.drawString(g, "Password:", 10, y + this.passwordField.top - TextMetrics.font.height(), 0);
		this.passwordField.paint(g, 10, y + this.passwordField.top, width - 20);
		TextMetrics.font.drawString(g, "Nhập lại password:", 10, y + this.confirmField.top - TextMetrics.font.height(), 0);
		this.confirmField.paint(g, 10, y + this.confirmField.top, width - 20);
		drawSoftKeys(g, "Đăng ký", "");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("GameState");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
