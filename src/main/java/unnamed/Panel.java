/*
 * Draws BrowseScreen's rooms as rows of the menu row height, starting 30 pixels down, with the
 * selected row highlighted. The rooms and the selection are set from outside, and
 * RefreshRoomsAction reaches the owner through this panel.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import multime.MultiME;

/**
 * The list of rooms on the room screen: each room is an IntTriple of its id (alpha), its number
 * of players (beta) and its map id (gamma).
 */
public final class Panel {
	public BrowseScreen owner;
	public Vector rooms = new Vector();
	public int selected;

	static {
		MultiME.classLoaded("Panel");
	}

	public Panel(BrowseScreen owner) {
		this.owner = owner;
	}

	public final void paint(Graphics g) {
		for (int i = 0; i < this.rooms.size(); i++) {
			IntTriple room = (IntTriple) this.rooms.elementAt(i);
			// Row i starts at 30 + i * rowHeight; for example, row 2 with a 20-pixel row height
			// starts at 70.
			int y = 30 + i * LayoutMetrics.rowHeight;
			if (i == this.selected) {
				g.setColor(0xf0aa01);
				g.fillRect(0, y, LayoutMetrics.width, LayoutMetrics.rowHeight);
			}
			// Room numbers are shown from 1. gamma indexes GameMap.mapNames, so a map id outside
			// the array throws.
			TextMetrics.menuFont.drawString(g, "Phòng " + (room.alpha + 1) + ": " + GameMap.mapNames[room.gamma] + " (" + room.beta + ")", 5, y + 1, 0);
		}
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("Panel");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
