/*
 * Mirrors the server's view of the joined room. setRoom parses a reply into the room id, map id
 * and member names, paint shows them, and runAction, update and process each send one request
 * through NetworkManager. roomId also serves as the in-room flag that BrowseScreen checks to
 * choose between the list and the room.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import multime.MultiME;

/**
 * The room the user is in, as the server last told it: its map and its members. The room screen
 * shows it; its menu starts the match, asks for the room again or leaves it.
 */
public final class GameController {
	// -1 while the user is in no room
	public int roomId = -1;
	private int mapId;
	private Vector members = new Vector();

	static {
		MultiME.classLoaded("GameController");
	}

	public final void runAction() {
		NetworkManager.getInstance().startMatch();
	}

	public final void update() {
		NetworkManager.getInstance().joinRoom(this.roomId);
	}

	/**
	 * Leaves the room and asks for the room list.
	 */
	public static void process(GameController controller) {
		NetworkManager.getInstance().leaveRoom();
		controller.roomId = -1;
		GameCanvas.browseScreen.refresh();
	}

	/**
	 * The room's state arrived; the wait dialog on the room screen closes.
	 */
	public final void setRoom(DataInputStream in) throws IOException {
		this.roomId = in.readByte();
		this.mapId = in.readByte();
		Vector members = new Vector();
		for (int n = in.readByte(); n > 0; n--) {
			// Each member's int is read and dropped; only the name is kept.
			in.readInt();
			members.addElement(in.readUTF());
		}
		this.members = members;
		// Closes the dialog only while the room screen is showing, so a reply arriving elsewhere
		// leaves another screen's dialog open.
		if (GameCanvas.sceneRenderer == GameCanvas.browseScreen)
			GameCanvas.closeDialog();
	}

	public final void paint(Graphics g) {
		// Shows the id plus one, so room 0 reads as room 1.
		TextMetrics.bigFont.drawString(g, "PHÒNG " + (this.roomId + 1), LayoutMetrics.width / 2, 5, 2);
		// mapId indexes GameMap.mapNames, so an id outside 0 to 13 throws here.
		TextMetrics.font.drawString(g, "Bản đồ: " + GameMap.mapNames[this.mapId], 5, 30, 0);
		for (int i = 0; i < this.members.size(); i++)
			TextMetrics.menuFont.drawString(g, (String) this.members.elementAt(i), 5, 50 + i * LayoutMetrics.rowHeight, 0);
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("GameController");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
