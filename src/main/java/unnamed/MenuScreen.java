/*
 * Runs the title screen. refresh fills GameCanvas.scrollMenu with five items, each bound to a
 * Command that calls back into this screen, and update rebuilds that menu whenever it has been
 * closed. A text page, such as the help or about text, goes through showItemAt, which wraps the
 * text into lines and shows them in place of the menu until fire or the right soft key clears the
 * page. activate starts the connection through NetworkManager; a failure comes back to
 * connectFailed, which offers to retry or close in the dialog.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import multime.MultiME;

/**
 * The main menu, in the centred menu, and the pages of text that it shows; it also closes the
 * menus for the other screens.
 */
public final class MenuScreen extends LayoutMetrics {
	// the help and the about pages
	public static String primaryItem;
	public static String secondaryItem;
	// lines of the page shown, null while the menu shows
	private Vector page;
	/**
	 * Index of the first page line drawn; update keeps it between 0 and the last line, so the last
	 * line can be scrolled up to the top.
	 */
	private int pageTop;

	static {
		MultiME.classLoaded("MenuScreen");
		primaryItem = "Phím trái, phải: đi. Phím lên, xuống: chỉnh góc bắn. Giữ phím giữa để lấy lực, thả ra để bắn. Phím mềm trái: chọn đạn. Phím mềm phải: thoát trận.";
		secondaryItem = "Game bắn súng trực tuyến trên các hòn đảo. Bắn vỡ đảo, hạ đối thủ và kết bạn.";
	}

	/**
	 * Builds the menu again, with the sound level as it is kept, and opens it on this screen.
	 */
	public final void refresh() {
		Vector items = new Vector();
		items.addElement(new MenuItem("Chơi", new InvokeScreenAction(this)));
		items.addElement(new MenuItem("Hướng dẫn", new DispatchAction(this)));
		items.addElement(new MenuItem("Giới thiệu", new SwitchScreenAction(this)));
		// The level is read once per refresh, so a changed sound level shows in the label only
		// after the menu is built again.
		items.addElement(new MenuItem("Âm thanh: " + AvatarCache.readByte("vol"), new VolumeAction(this)));
		items.addElement(new MenuItem("Thoát", new ExitAction(this)));
		GameCanvas.scrollMenu.setItems(items);
		this.show();
	}

	public final void closeMenu() {
		GameCanvas.listMenu.visible = false;
		// Both menus are closed; with no page set, the next update sees the scroll menu inactive
		// and builds it again.
		GameCanvas.scrollMenu.active = false;
	}

	/**
	 * Connects to the game server; the session screen opens once the server has named the user.
	 */
	public final void activate() {
		GameCanvas.showNotice("Đang kết nối...");
		// The call alone connects when there is no instance. Its result is not needed, since the
		// server's login reply opens the session screen.
		NetworkManager.getInstance();
	}

	public final void retry() {
		this.activate();
	}

	public final void connectFailed() {
		GameCanvas.dialog.show("Không kết nối được máy chủ.", new MenuItem("Thử lại", new RetryAction(this)), null, new MenuItem("Đóng", new ResetAction(this)));
		// Setting the overlay makes GameCanvas update and paint the dialog over this screen until
		// it is closed.
		GameCanvas.overlay = GameCanvas.dialog;
	}

	/**
	 * Shows a page of text from the given line; up and down scroll it, fire or the right soft
	 * key go back to the menu.
	 */
	public final void showItemAt(int top, String item) {
		// Wrapped to the screen width less 10, which matches the 5-pixel margin that paint leaves
		// on the left.
		this.page = TextMetrics.font.wrap(item, width - 10);
		this.pageTop = top;
		// Closing the menu keeps it from being drawn or chosen over the page; update does not
		// reopen it while page is set.
		this.closeMenu();
		this.show();
	}

	public static void showItem(MenuScreen screen, String item) {
		screen.showItemAt(0, item);
	}

	/**
	 * The menu opens again whenever nothing else is open on this screen.
	 */
	public final void update() {
		if (this.page == null) {
			if (!GameCanvas.scrollMenu.active)
				this.refresh();
			return;
		}
		// Only the first matching key is acted on each frame, and clearKeys then drops every flag,
		// so each press moves the page by one line.
		if (keys[0] && this.pageTop > 0)
			this.pageTop--;
		else if (keys[1] && this.pageTop < this.page.size() - 1)
			this.pageTop++;
		else if (keys[4] || keys[6])
			this.page = null;
		clearKeys();
	}

	public final void paint(Graphics g) {
		g.setColor(0x9ad4f5);
		g.fillRect(0, 0, width, height);
		if (this.page != null)
			for (int i = this.pageTop; i < this.page.size(); i++)
				TextMetrics.font.drawString(g, (String) this.page.elementAt(i), 5, 5 + (i - this.pageTop) * TextMetrics.font.height(), 0);
		// The soft-key labels follow the mode: a select label on the left while the menu shows, a
		// close label on the right while a page shows, as update reads them.
		drawSoftKeys(g, this.page == null ? "Chọn" : "", this.page == null ? "" : "Đóng");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("MenuScreen");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
