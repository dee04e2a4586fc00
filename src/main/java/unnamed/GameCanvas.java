/*
 * Full-screen canvas that runs the game loop and holds the game's shared services as static
 * fields. The constructor measures the screen, creates the services, starts sound and the game
 * state, and then starts a thread running run(). Each frame of about 60 ms, run() handles keys for
 * an open list or scroll menu and updates the overlay, or the scene renderer when there is none.
 * It then ticks the effects, slides the open menu into place, renders and repaints synchronously.
 * paint draws the scene, the overlay, any menu and the effects, in that order. The show methods
 * make the shared dialog the overlay, and closeDialog removes it.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import multime.MultiME;
import multime.misc.PublicKeys;

public final class GameCanvas extends Canvas implements Runnable, PublicKeys {
	// Variables
	// stop condition
	boolean running = true;
	private Thread gameThread;
	// time
	public static int frameCounter;

	// screen constants
	public static int screenWidth;
	public static int screenHeight;
	/**
	 * Half sizes are computed once in the constructor; a 240x320 screen gives halfWidth 120 and
	 * halfHeight 160.
	 */
	public static int halfHeight;
	public static int halfWidth;

	// services
	public static LayoutMetrics sceneRenderer;

	public static MenuScreen menuController;
	public static GameWorld gameWorld;
	public static GameState gameState;
	public static ProfileScreen profileScreen;
	public static Session userSession;
	public static InventoryScreen inventoryScreen;
	public static GameController gameController;
	public static GameSession session;
	public static GameClock clock;
	public static MessageList messageList;
	public static Camera camera;
	public static PlayerMenu playerMenu;
	public static BrowseScreen browseScreen;
	public static SendingDialog sendingDialog;
	// menus
	public static ListLayout listMenu;
	/**
	 * Second menu style, handled only when listMenu is not visible; its items are drawn centered,
	 * in 24-pixel rows.
	 */
	static MenuLayout scrollMenu;
	public static AlertDialog dialog;
	/**
	 * When non-null, this overlay takes the per-frame update in place of sceneRenderer, and it
	 * gets key presses ahead of sceneRenderer.
	 */
	public static Overlay overlay;
	// effects drawn over the scene
	public static Vector overlays;
	public static Ticker ticker;
	// -----------------------------

	// effects
	public static int shakeTimer = 0;

	static {
		MultiME.classLoaded("tw");
		listMenu = new ListLayout();
		scrollMenu = new MenuLayout();
		dialog = new AlertDialog();
		overlays = new Vector();
	}

	// functions
	public GameCanvas() {
		// Full-screen mode is set before the size is read, so that width and height cover the
		// whole display.
		super.setFullScreenMode(true);
		screenWidth = super.getWidth();
		screenHeight = super.getHeight();
		// LayoutMetrics keeps its own copy of the screen size for layout code.
		LayoutMetrics.width = screenWidth;
		LayoutMetrics.height = screenHeight;
		halfHeight = screenHeight / 2;
		halfWidth = screenWidth / 2;

		// Created only for what its constructor does; no reference is kept.
		new ResourceLoader();
		menuController = new MenuScreen();
		gameState = new GameState();
		profileScreen = new ProfileScreen();
		userSession = new Session();
		inventoryScreen = new InventoryScreen();
		gameController = new GameController();
		session = new GameSession();
		clock = new GameClock();
		messageList = new MessageList();
		camera = new Camera();
		playerMenu = new PlayerMenu();
		gameWorld = new GameWorld();
		browseScreen = new BrowseScreen();
		sendingDialog = new SendingDialog();
		ticker = new Ticker();
		SoundPlayer.startSoundThread();
		gameState.start();

		// The services all exist before the loop thread starts, because run() reads them from its
		// first frame.
		this.gameThread = new Thread(this);
		this.gameThread.start();
	}

	public final void run() {
		// Target frame length; together with the sleep below, it holds the loop near 16 frames per
		// second.
		int frameTime = 60; // ms per frame
		while (this.running) {
			// update counter
			if (++frameCounter > 10000)
				frameCounter = 0;

			// Start time of the frame's work, used afterwards to sleep off the rest of the 60 ms.
			long currentTime = System.currentTimeMillis();
			// Any exception thrown during a frame's work is dropped, so one failing frame does not
			// stop the loop.
			try {
				// Only one menu takes keys per frame, and listMenu wins. Key slot 0 moves the
				// selection back and slot 1 moves it forward, both wrapping; slots 4 or 5 confirm
				// and slot 6 closes.
				if (listMenu.visible) {
					ListLayout menu = listMenu;
					if (LayoutMetrics.keys[0]) {
						// With three items, moving back from index 0 wraps to 2, and moving
						// forward from 2 wraps to 0.
						menu.selected--;
						if (menu.selected < 0)
							menu.selected = menu.items.size() - 1;
					} else if (LayoutMetrics.keys[1]) {
						menu.selected++;
						if (menu.selected > (menu.items.size() - 1))
							menu.selected = 0;
					} else if (LayoutMetrics.keys[4] || LayoutMetrics.keys[5]) {
						// The menu is hidden before its command runs, so the command can open
						// another menu or dialog that stays open.
						menu.visible = false;
						if (menu.items.size() > 0) {
							((MenuItem) menu.items.elementAt(menu.selected)).command.execute();
						}
					} else if (LayoutMetrics.keys[6]) {
						menu.visible = false;
					}
					// Keys are cleared once the menu has read them, so the same press is not
					// handled again.
					LayoutMetrics.clearKeys();
				} else if (scrollMenu.active) {
					MenuLayout m = scrollMenu;
					if (LayoutMetrics.keys[0]) {
						m.selectedIndex--;
						if (m.selectedIndex < 0)
							m.selectedIndex = m.items.size() - 1;
					} else if (LayoutMetrics.keys[1]) {
						m.selectedIndex++;
						if (m.selectedIndex > (m.items.size() - 1))
							m.selectedIndex = 0;
					} else if (LayoutMetrics.keys[4] || LayoutMetrics.keys[5] || LayoutMetrics.keys[6]) {
						m.active = false;
						if (m.items.size() > 0) {
							((MenuItem) m.items.elementAt(m.selectedIndex)).command.execute();
						}
					}
					LayoutMetrics.clearKeys();
				}

				// update -----------------------------------------------------------
				// update overlay
				if (overlay != null) {
					overlay.update();
				} else
					sceneRenderer.update();

				// The shake counts down by one per frame until it reaches zero.
				if (shakeTimer > 0)
					shakeTimer--;

				// effects drawn over the scene
				for (int i = 0; i < overlays.size(); i++)
					((Effect) overlays.elementAt(i)).update();
				// ------------------------------------------------------------------
				if (listMenu.visible) {
					ListLayout menu;
					// The list menu slides its bottom toward top by half the remaining gap each
					// frame, at least one pixel; a gap of 40 moves 20, 10, 5, 2, 1, 1, 1.
					if ((menu = listMenu).bottom > menu.top) {
						int step;
						if ((step = (menu.bottom - menu.top) >> 1) < 1)
							step = 1;
						menu.bottom -= step;
					} else
						menu.bottom = menu.top;
				} else if (scrollMenu.active) {
					MenuLayout menu;
					// The scroll menu eases originY down to originX in the same way, halving the
					// gap each frame.
					if ((menu = scrollMenu).originY > menu.originX) {
						int step;
						if ((step = (menu.originY - menu.originX) >> 1) < 1)
							step = 1;
						menu.originY -= step;
					} else
						menu.originY = menu.originX;
				}

				// -------------------------------------------------------------------
				sceneRenderer.render();

				// serviceRepaints blocks until paint has run, so the drawing is counted in the
				// frame time.
				this.repaint();
				this.serviceRepaints();
			} catch (Exception e) {
			}
			long elapsed = System.currentTimeMillis() - currentTime;
			try {
				// A frame that took 45 ms sleeps 15 ms; one that overran still sleeps 1 ms, so
				// other threads get a turn.
				if (elapsed < frameTime) {
					Thread.sleep(frameTime - elapsed);
				} else {
					Thread.sleep(1);
				}
			} catch (InterruptedException e) {
			}
		}
	}

	protected final void paint(Graphics g) {
		// transformations------------------------------
		sceneRenderer.paint(g);
		if (overlay != null) {
			overlay.paint(g);
		}
		// custom menu for selection
		if (listMenu.visible) {
			ListLayout m = listMenu;
			// Resetting the translation to zero makes the menu coordinates absolute, whatever
			// translation the scene renderer left applied.
			g.translate(-g.getTranslateX(), -g.getTranslateY());
			LayoutMetrics.drawFrame(m.gap - 2, m.top - 6, m.maxWidth, m.height + 12, g);
			// Items are placed relative to the menu's sliding bottom edge, so the list moves with
			// the slide.
			g.translate(m.gap + 5, m.bottom + 2);
			for (int i = 0; i < m.items.size(); i++) {
				g.setColor(0);
				if (i == m.selected) {
					g.setColor(0xf0aa01);
					g.fillRect(-3, (i * LayoutMetrics.rowHeight), m.maxWidth - 8, LayoutMetrics.rowHeight);
				}
				TextMetrics.menuFont.drawString(g, ((MenuItem) m.items.elementAt(i)).label, 0, 3 + (i * LayoutMetrics.rowHeight), 0);
			}
			g.translate(-g.getTranslateX(), -g.getTranslateY());
			// A wide clip removes any clip left by earlier drawing, so that the soft-key labels in
			// the bottom corners show.
			g.setClip(-1000, -1000, 2000, 2000);
			TextMetrics.smallFont.drawString(g, "Chọn", 5, screenHeight - TextMetrics.menuFont.height() - 4, 0);
			TextMetrics.smallFont.drawString(g, "Không", screenWidth - 5, screenHeight - TextMetrics.menuFont.height() - 4, 1);

		} else if (scrollMenu.active) {
			MenuLayout m = scrollMenu;
			g.translate(-g.getTranslateX(), -g.getTranslateY());
			g.setClip(0, 0, screenWidth, screenHeight);

			for (int i = 0; i < m.items.size(); i++) {
				g.setColor(0);
				if (i == m.selectedIndex) {
					g.setColor(0xffff36);
					// Each item takes a 24-pixel row below originX; item 2 is highlighted starting
					// at originX + 47.
					g.fillRect(0, m.originX + (i * 24) - 1, screenWidth, 24);
				}
				TextMetrics.bigFont.drawString(g, ((MenuItem) m.items.elementAt(i)).label, halfWidth, m.originX + (i * 24), 2);
			}
		}
		// Effects are painted last, above the scene, the overlay and the menus.
		for (int i = 0; i < overlays.size(); i++) {
			((Effect) overlays.elementAt(i)).paint(g);
		}
	}

	/**
	 * Key events are handed to MultiME with this canvas rather than handled here.
	 */
	public void keyPressed(int keyCode) {
		MultiME.globalKeyPressed(this, keyCode);
	}

	/**
	 * A press goes to both the overlay, if any, and the scene renderer.
	 */
	public void __keyPressed(int keyCode) {
		if (overlay != null) {
			overlay.keyPressed(keyCode);
		}
		sceneRenderer.onKeyPressed(keyCode);
	}

	public void keyReleased(int keyCode) {
		MultiME.globalKeyReleased(this, keyCode);
	}

	public void __keyReleased(int keyCode) {
		// Releases only update the key state in LayoutMetrics.
		LayoutMetrics.onKeyReleased(keyCode);
	}

	public void keyRepeated(int keyCode) {
		MultiME.globalKeyRepeated(this, keyCode);
	}

	public void __keyRepeated(int keyCode) {
	}

	// -----------------------------------------
	// UI FUNCTIONS-------------------
	// Show info.
	public static void showInfo(String message) {
		// A single OK item closes the dialog; setting overlay makes the dialog take the updates
		// and the keys.
		dialog.show(message, null, new MenuItem("OK", new CloseCommand()), null);
		overlay = dialog;
	}

	public static void showDialogWithCallback(String message, Command call) {
		// OK runs the given command through CallbackCommand.
		dialog.show(message, null, new MenuItem("OK", new CallbackCommand(call)), null);
		overlay = dialog;
	}

	public static void showConfirmDialog(String message, Command yesCommand) {
		// Có (yes) runs yesCommand and Không (no) closes; the middle item has an empty label and
		// the same command.
		dialog.show(message, new MenuItem("Có", yesCommand), new MenuItem("", yesCommand), new MenuItem("Không", new CloseCommand()));
		overlay = dialog;
	}

	public static void showCancelDialog(String message) {
		dialog.show(message, null, new MenuItem("Cancel", new CloseCommand()), null);
		overlay = dialog;
	}

	public static void showNotice(String message) {
		// No menu items are passed; closeDialog removes the notice from overlay.
		dialog.show(message, null, null, null);
		overlay = dialog;
	}

	public static void closeDialog() {
		// Clearing overlay hands the per-frame updates back to sceneRenderer.
		overlay = null;
	}

	// --------------------------------
	// APPLICATION HANDLERS------------------------------
	public final void stopGame() {
		// Clearing running ends run() after its current frame; the network is shut down only if
		// gameWorld exists.
		running = false;
		if (gameWorld != null) {
			NetworkManager.getInstance().shutdown();
		}
	}

	public static void staticClinitSuperClone() {
		// Rebuilds the menus, the dialog and the effect list that the static initializer creates.
		MultiME.classLoaded("tw");
		listMenu = new ListLayout();
		scrollMenu = new MenuLayout();
		dialog = new AlertDialog();

		overlays = new Vector();
	}

	public static void staticSuperCleaningRoutine() {
		// Resets the static state to defaults; staticClinitSuperClone can then recreate the menus
		// and the dialog.
		frameCounter = 0;

		screenWidth = 0;
		screenHeight = 0;
		halfHeight = 0;
		halfWidth = 0;

		sceneRenderer = null;

		menuController = null;
		gameWorld = null;
		gameState = null;
		profileScreen = null;
		userSession = null;
		inventoryScreen = null;
		gameController = null;
		messageList = null;
		playerMenu = null;
		browseScreen = null;
		sendingDialog = null;

		listMenu = null;
		scrollMenu = null;
		dialog = null;
		overlay = null;

		overlays = null;

		ticker = null;

		camera = null;

		shakeTimer = 0;

		session = null;
		clock = null;
	}
}
