/*
 * Making one sets the shared static fonts, the menu row height, the battle view size and
 * GameUtil's tables. The screens read all of these, so it must be made first.
 */
package unnamed;

import javax.microedition.lcdui.Font;

import multime.MultiME;

/**
 * Loads what every screen shares, before any screen is made.
 */
public final class ResourceLoader {
	static {
		MultiME.classLoaded("ResourceLoader");
	}

	/**
	 * The fonts, the row height of the menus, the battle view and the angle tables that cos and
	 * angleOf read.
	 */
	public ResourceLoader() {
		TextMetrics.font = new TextMetrics(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL), 0x000000);
		TextMetrics.menuFont = new TextMetrics(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM), 0x000000);
		// The only font with white text; the other three draw in black.
		TextMetrics.smallFont = new TextMetrics(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL), 0xffffff);
		TextMetrics.bigFont = new TextMetrics(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM), 0x000000);
		// One medium-font line plus 2 pixels, the height Panel gives each room row.
		LayoutMetrics.rowHeight = TextMetrics.menuFont.height() + 2;
		// The view copies LayoutMetrics.width and height, so those must already be set when this
		// runs.
		LayoutMetrics.viewWidth = LayoutMetrics.width;
		LayoutMetrics.viewHeight = LayoutMetrics.height;
		GameUtil.initTables();
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("ResourceLoader");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
