/*
 * Keeps the user's inbox as FriendEntry rows, filled from server packets by addMessages and drawn
 * 40 pixels per row with avatar, name and text. Showing the screen asks NetworkManager for the
 * inbox. The reply replaces the list, and a single new message is appended to it. update moves
 * selectedIndex, builds the action menu on the left soft key and derives the scroll offset that
 * paint subtracts from every row.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import multime.MultiME;

/**
 * The inbox: the messages other users sent, each a FriendEntry, in rows 40 high with the
 * sender's avatar and name.
 */
public final class MessageList extends LayoutMetrics {
	public Vector messages = new Vector();
	/**
	 * Kept between 0 and size - 1 by update; it stays 0 when the list is empty.
	 */
	public int selectedIndex;
	// how far the rows can scroll; negative when they all fit
	public int maxScroll;
	// the screen that shows the list: showing it asks the server for the list
	public LayoutMetrics parentScreen = this;
	private int scroll;

	static {
		MultiME.classLoaded("MessageList");
	}

	public final void show() {
		NetworkManager.getInstance().requestInbox();
		super.show();
	}

	/**
	 * Messages arrived: the whole inbox replaces the list, a new message is added to it.
	 */
	public final void addMessages(DataInputStream in, boolean replace) throws IOException {
		if (replace) {
			this.messages.removeAllElements();
			// The selection resets only on replace; an appended message leaves it where it was.
			this.selectedIndex = 0;
		}
		// A two-byte count comes first, then each entry as an int id and two UTF strings, in that
		// order; a count of zero or less adds nothing.
		for (int n = in.readShort(); n > 0; n--) {
			FriendEntry entry = new FriendEntry();
			entry.userId = in.readInt();
			entry.userName = in.readUTF();
			entry.message = in.readUTF();
			this.messages.addElement(entry);
		}
		// Rows are 40 high in a view screenHeight - 100 tall; for example, 10 messages on a
		// 320-high screen give 400 - 220 = 180.
		this.maxScroll = this.messages.size() * 40 - (GameCanvas.screenHeight - 100);
	}

	/**
	 * Up and down select, fire reads the selected message, the left soft key opens the menu and
	 * the right soft key goes back to the session screen.
	 */
	public final void update() {
		if (keys[0] && this.selectedIndex > 0)
			this.selectedIndex--;
		else if (keys[1] && this.selectedIndex < this.messages.size() - 1)
			this.selectedIndex++;
		else if (keys[4])
			new ReplyAction(this).execute();
		else if (keys[5]) {
			Vector items = new Vector();
			items.addElement(new MenuItem("Đọc", new ReplyAction(this)));
			items.addElement(new MenuItem("Kết bạn", new AddFriendAction(this)));
			items.addElement(new MenuItem("Xóa", new RemoveSelectedAction(this)));
			items.addElement(new MenuItem("Xóa hết", new ClearListAction(this)));
			items.addElement(new MenuItem("Làm mới", new RefreshListAction(this)));
			items.addElement(new MenuItem("Soạn tin", new ShowComposeHintAction(this)));
			// The list menu opens on its first item, and each action works on this list's
			// selectedIndex.
			GameCanvas.listMenu.setItems(items, 0);
		} else if (keys[6])
			GameCanvas.session.show();
		clearKeys();
		// Keeps the selected row one row below the top of the view when it can. For example, index
		// 5 with maxScroll 180 gives min(160, 180) = 160, and a negative maxScroll clamps to 0.
		this.scroll = Math.max(0, Math.min(this.selectedIndex * 40 - 40, this.maxScroll));
	}

	public final void paint(Graphics g) {
		g.setColor(0x9ad4f5);
		g.fillRect(0, 0, width, height);
		TextMetrics.bigFont.drawString(g, "TIN NHẮN", width / 2, 5, 2);
		if (this.messages.size() == 0)
			TextMetrics.font.drawString(g, "Không có tin nhắn.", width / 2, 50, 2);
		// Clips to the rows between the 50-pixel title area and the bottom 50 pixels, so scrolled
		// rows stay out of both. The full clip is restored after the loop for the soft keys.
		g.setClip(0, 50, width, height - 100);
		for (int i = 0; i < this.messages.size(); i++) {
			FriendEntry entry = (FriendEntry) this.messages.elementAt(i);
			int y = 50 + i * 40 - this.scroll;
			if (i == this.selectedIndex) {
				g.setColor(0xf0aa01);
				g.fillRect(0, y, width, 40);
			}
			// The id is cast to a short for the lookup. The image stays null until the server's
			// avatar packet fills it, so it is checked before drawing.
			Avatar avatar = AvatarCache.getAvatar((short) entry.userId);
			if (avatar.image != null)
				g.drawImage(avatar.image, 4, y + 4, 0);
			TextMetrics.menuFont.drawString(g, entry.userName, 24, y + 2, 0);
			TextMetrics.font.drawString(g, entry.message, 24, y + 4 + TextMetrics.menuFont.height(), 0);
		}
		g.setClip(0, 0, width, height);
		drawSoftKeys(g, "Menu", "Quay lại");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("MessageList");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
