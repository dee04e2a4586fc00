/*
 * Room browser fed by setRooms with the server's list. It switches to drawing the joined room
 * while GameController.roomId is 0 or more. update acts on at most one key group per frame and
 * then clears all keys, so a press acts once. Joining shows a cancellable wait dialog before
 * calling NetworkManager, and the replies close it in setRooms or GameController.setRoom.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import multime.MultiME;

/**
 * The room screen: the list of rooms, and once the user is in a room, that room
 * (GameCanvas.gameController).
 */
public final class BrowseScreen extends LayoutMetrics {
	public Panel panel = new Panel(this);

	static {
		MultiME.classLoaded("BrowseScreen");
	}

	/**
	 * The room list arrived: it replaces the shown one and the wait dialog closes.
	 */
	public final void setRooms(DataInputStream in) throws IOException {
		Vector rooms = new Vector();
		// A count byte comes first, then three signed bytes per room; a count of zero or a
		// negative count gives an empty list.
		for (int n = in.readByte(); n > 0; n--) {
			IntTriple room = new IntTriple();
			room.alpha = in.readByte();
			room.beta = in.readByte();
			room.gamma = in.readByte();
			rooms.addElement(room);
		}
		this.panel.rooms = rooms;
		// The selection goes back to the first room, so it never points past the end of a shorter
		// new list.
		this.panel.selected = 0;
		GameCanvas.closeDialog();
		this.show();
	}

	/**
	 * Asks the server for the room list again, behind the wait dialog.
	 */
	public final void refresh() {
		new RoomListAction(GameCanvas.session).execute();
	}

	public final void goBack() {
		GameCanvas.session.show();
	}

	/**
	 * In the list, up and down choose a room and fire joins it; in a room the menu starts the
	 * match. The right soft key leaves the room, or goes back from the list.
	 */
	public final void update() {
		GameController room = GameCanvas.gameController;
		int count = this.panel.rooms.size();
		Vector items = new Vector();
		// The left soft key is checked first, then the right one, then navigation, so only one of
		// them acts in a frame.
		if (keys[5]) {
			if (room.roomId >= 0) {
				items.addElement(new MenuItem("Bắt đầu", new StartMatchAction(room)));
				items.addElement(new MenuItem("Làm mới", new RefreshRoomAction(room)));
				items.addElement(new MenuItem("Rời phòng", new LeaveRoomAction(room)));
			} else {
				items.addElement(new MenuItem("Làm mới", new RefreshRoomsAction(this.panel)));
				items.addElement(new MenuItem("Quay lại", new BackAction(this)));
			}
			GameCanvas.listMenu.setItems(items, 0);
		} else if (keys[6]) {
			if (room.roomId >= 0)
				GameController.process(room);
			else
				this.goBack();
		} else if (room.roomId < 0 && count > 0) {
			// Wraps around; adding count - 1 before the modulo keeps the index non-negative.
			// Example: with count 4, moving up from 0 gives 3.
			if (keys[0])
				this.panel.selected = (this.panel.selected + count - 1) % count;
			else if (keys[1])
				this.panel.selected = (this.panel.selected + 1) % count;
			else if (keys[4]) {
				GameCanvas.showCancelDialog("Vào phòng...");
				// Sends the chosen room's first byte, which setRooms stored in alpha.
				NetworkManager.getInstance().joinRoom(((IntTriple) this.panel.rooms.elementAt(this.panel.selected)).alpha);
			}
		}
		clearKeys();
	}

	public final void paint(Graphics g) {
		g.setColor(0x9ad4f5);
		g.fillRect(0, 0, width, height);
		if (GameCanvas.gameController.roomId >= 0)
			GameCanvas.gameController.paint(g);
		else {
			TextMetrics.bigFont.drawString(g, "DANH SÁCH PHÒNG", width / 2, 5, 2);
			this.panel.paint(g);
		}
		drawSoftKeys(g, "Menu", GameCanvas.gameController.roomId >= 0 ? "Rời phòng" : "Quay lại");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("BrowseScreen");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
