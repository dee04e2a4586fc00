/*
 * The battle scene. startMatch fills players from the MATCH packet, then onShot, onTurn and onLeft
 * apply later packets to the same array. update runs per frame while no dialog is open: it handles
 * the local player's walk, aim and fire, drops every player onto solid ground, moves water drops
 * and steps the shot, which is in 1/1024-pixel fixed point. render keeps the camera and turn clock
 * going and ends the turn when the counter runs out. A turn that arrives mid-flight is held in
 * pendingTurn until the shot is gone. The static fields let other classes reach the single live
 * instance.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import multime.MultiME;

/**
 * The battle screen: the map, the players, the flying shot and the turn clock of a match.
 */
public final class GameWorld extends LayoutMetrics {
	/**
	 * Both statics are set to the same instance in the constructor, and leaveGame reaches the
	 * match through playerTable.
	 */
	public static GameWorld playerTable;
	public static GameWorld particles;
	public Player[] players = new Player[0];
	/**
	 * Set only when a MATCH entry carries the signed-in user's id; otherwise the previous value
	 * stays.
	 */
	public static int myIndex;
	public static int gameMode;
	public static Vector activeEffects;
	public static boolean menuOpen;
	public static GameClock timer;
	/**
	 * Seconds left in the turn. onTurn sets it to 30, and render ends the local turn once it is 0
	 * or below.
	 */
	public int counter;
	// the type of the local player's next shot, chosen from the battle menu
	byte shotType;
	private GameMap map = new GameMap();
	// water drops thrown up on map type 1: x, y, vx, vy
	Vector drops = new Vector();
	// the flying shot, null when there is none; position and speed in 1/1024 pixel
	private Point shot;
	private int shotX;
	private int shotY;
	private int speedX;
	private int speedY;
	private byte flyingType;
	// a turn that came while the shot flew, -1 when there is none
	private int pendingTurn = -1;
	// the local player's aim: elevation 0 to 90 degrees, power 0 to 100
	private int angle = 45;
	/**
	 * Charges by 2 per frame while fire is held and reaches exactly 100 from 0. It is reset only
	 * by onTurn, and its value is the power bar's width in pixels.
	 */
	private int power;

	static {
		MultiME.classLoaded("GameWorld");
	}

	public GameWorld() {
		// Creating a second GameWorld would repoint these statics, so the last one constructed is
		// the one that callbacks reach.
		playerTable = this;
		particles = this;
		activeEffects = GameCanvas.overlays;
		timer = GameCanvas.clock;
		// The shared clock's tick now calls back into this instance.
		timer.tick = new ClockTickAction(this);
	}

	/**
	 * Adds a water drop; it flies with gravity until it falls back into the water.
	 */
	public final void spawn(int x, int y, int vx, int vy, byte type) {
		// Stored as a mutable int[4] so update can move the drop in place. The type argument is
		// not stored.
		this.drops.addElement(new int[] {x, y, vx, vy});
	}

	/**
	 * MATCH: loads the map, places the players over it to fall onto the islands and starts the
	 * first turn.
	 */
	public final void startMatch(DataInputStream in) throws IOException {
		// The map comes first so that GameMap.mapWidth holds the new map's width when players are
		// spaced below.
		this.map.loadMap(in.readByte());
		int count = in.readByte();
		this.players = new Player[count];
		for (int i = 0; i < count; i++) {
			Player player = this.players[i] = new Player();
			// Needs Session.current, so a match must not start before sign-in.
			if (in.readInt() == Session.current.userId)
				myIndex = i;
			player.name = in.readUTF();
			// Spreads the players evenly. With 3 players and a 600-pixel map they stand at 150,
			// 300 and 450. Their y is left as built, and update's fall loop drops them onto the
			// islands.
			player.x = (i + 1) * GameMap.mapWidth / (count + 1);
			// Players on the left half face 2 (towards larger x), the rest face 0.
			player.setFacing(player.x < GameMap.mapWidth / 2 ? 2 : 0);
		}
		// Cleared before onTurn, so the first turn is applied at once instead of waiting in
		// pendingTurn.
		this.shot = null;
		menuOpen = false;
		this.onTurn(in.readByte());
		this.show();
	}

	/**
	 * SHOT: the shooter stands where the server says, and the shot starts 12 pixels above it.
	 */
	public final void onShot(DataInputStream in) throws IOException {
		Player shooter = this.players[in.readByte()];
		int x = in.readShort();
		int y = in.readShort();
		int angle = in.readShort();
		int power = in.readByte();
		this.flyingType = in.readByte();
		shooter.x = x;
		shooter.y = y;
		// The facing follows the horizontal sign of the server's angle, so 150 turns the shooter
		// to 0.
		shooter.setFacing(GameUtil.cos(angle) < 0 ? 0 : 2);
		for (int i = 0; i < this.players.length; i++)
			if (this.players[i] != null)
				this.players[i].hurt = false;
		// Shifting by 10 stores the position in 1/1024 pixel, so sub-pixel speeds add up between
		// frames.
		this.shotX = x << 10;
		this.shotY = (y - 12) << 10;
		this.speedX = GameUtil.cos(angle) * power / 4;
		// Negated because screen y grows downwards, so a positive sine sends the shot up.
		this.speedY = -GameUtil.sin(angle) * power / 4;
		Point point = new Point();
		point.x = x;
		point.y = y - 12;
		this.shot = point;
		// The camera keeps the Point object, and update writes the pixel position into it each
		// step, so the view tracks the flight.
		GameCanvas.camera.followPoint(point);
		SoundPlayer.setPendingSound(1);
	}

	/**
	 * TURN: the player at index acts for 30 seconds; a turn that comes while a shot flies waits
	 * until it has landed.
	 */
	public final void onTurn(int index) {
		// Saved first, so a turn that arrives while the shot flies stays queued and update replays
		// it once the shot is null.
		this.pendingTurn = index;
		if (this.shot != null)
			return;
		this.pendingTurn = -1;
		for (int i = 0; i < this.players.length; i++)
			if (this.players[i] != null) {
				// State 5 with canAct is what lets update and paint give the local player
				// controls. Everyone else goes to state 0.
				this.players[i].state = i == index ? 5 : 0;
				this.players[i].canAct = i == index;
			}
		this.counter = 30;
		this.power = 0;
		timer.reset();
		GameCanvas.camera.followObject(index);
	}

	/**
	 * LEFT: the player is gone from the match.
	 */
	public final void onLeft(int index) {
		this.players[index] = null;
	}

	/**
	 * Tells the server, drops the match and shows the session screen.
	 */
	public static void leaveGame() {
		// The server is told first; the local state is reset afterwards.
		NetworkManager.getInstance().leaveMatch();
		// the server takes the player out of the room too
		GameCanvas.gameController.roomId = -1;
		GameCanvas.session.show();
		// Replacing players drops the references to the old match's players. The GameWorld
		// instance itself stays in playerTable.
		playerTable.players = new Player[0];
		playerTable.shot = null;
		menuOpen = false;
	}

	/**
	 * The right soft key runs BattleBackAction, which closes the menu or asks whether to leave.
	 */
	public final void onKeyPressed(int keyCode) {
		super.onKeyPressed(keyCode);
		// -7 is the right soft key, the same code LayoutMetrics maps to keys[6].
		if (keyCode == -7 && GameCanvas.overlay == null) {
			// cleared, or the dialog that BattleBackAction opens would take the same key
			clearKeys();
			new BattleBackAction(this).execute();
		}
	}

	/**
	 * Opens the shot menu, lets the local player walk, aim and fire in its turn, and moves the
	 * players, the drops and the shot.
	 */
	public final void update() {
		CloudScenery.updateClouds();
		GameMap.updateObjects();
		// Relies on myIndex pointing into the current players array.
		Player me = this.players[myIndex];
		if (keys[5]) {
			// cleared, or the menu would run its first item on the same key
			clearKeys();
			Vector items = new Vector();
			String[] names = {"Đạn nhỏ", "Đạn vừa", "Đạn lớn"};
			// The byte loop variable becomes the shot type, 0 to 2, matching MapObject's hole
			// sizes.
			for (byte i = 0; i < 3; i++)
				items.addElement(new MenuItem(names[i], new ChooseShotAction(i)));
			GameCanvas.listMenu.setItems(items, 0);
			menuOpen = true;
		} else if (me.state == 5 && me.canAct) {
			me.walking = keys[2] || keys[3];
			if (keys[2])
				me.setFacing(0);
			if (keys[3])
				me.setFacing(2);
			if (me.walking) {
				// Facing 0 gives a step of -1 and facing 2 gives +1.
				int x = me.x + me.facing - 1;
				int y = me.y;
				// climbs up to 4 pixels; a higher wall or the map's side stops it
				while (y > me.y - 4 && this.map.collidesAt(x, y))
					y--;
				// The step is taken only if it stays on the map and the lifted point is free.
				// Otherwise the player stays where it was.
				if (x >= 0 && x < GameMap.mapWidth && !this.map.collidesAt(x, y)) {
					me.x = x;
					me.y = y;
				}
			}
			// Up raises and down lowers the elevation one degree per frame, within 0 to 90.
			if (keys[0] && this.angle < 90)
				this.angle++;
			if (keys[1] && this.angle > 0)
				this.angle--;
			if (keys[4]) {
				if (this.power < 100)
					this.power += 2;
			} else if (this.power > 0) {
				me.canAct = false;
				// Facing left mirrors the elevation, so an aim of 30 is sent as 150.
				NetworkManager.getInstance().sendShot(me.x, me.y, me.facing == 2 ? this.angle : 180 - this.angle, this.power, this.shotType);
			}
		}
		// each player falls up to 6 pixels a frame until it stands on an object
		for (int i = 0; i < this.players.length; i++)
			for (int k = 0; k < 6 && this.players[i] != null && this.players[i].y < GameMap.mapHeight && !this.map.collidesAt(this.players[i].x, this.players[i].y + 1); k++)
				this.players[i].y++;
		// Walks backwards so removeElementAt does not skip the next drop.
		for (int i = this.drops.size() - 1; i >= 0; i--) {
			int[] drop = (int[]) this.drops.elementAt(i);
			drop[0] += drop[2];
			// Adds vy to y and only then increases vy by 1, which gives the drops their gravity.
			drop[1] += drop[3]++;
			// Only drops that are already falling are removed, so a drop thrown up from below
			// particleY survives until it comes back down.
			if (drop[3] > 0 && drop[1] > TileMap.particleY)
				this.drops.removeElementAt(i);
		}
		// four steps a frame, so the shot cannot pass through a thin piece of an island
		for (int k = 0; k < 4 && this.shot != null; k++) {
			// Each of the four quarter steps adds speed >> 2, so one frame moves the shot by about
			// the whole speed, in 1/1024 pixel.
			this.shotX += this.speedX >> 2;
			this.shotY += this.speedY >> 2;
			int x = this.shot.x = this.shotX >> 10;
			int y = this.shot.y = this.shotY >> 10;
			if (this.map.collidesAt(x, y)) {
				this.map.applyHit(x, y, this.flyingType);
				Camera.shake = 1;
				SoundPlayer.setPendingSound(0);
				this.shot = null;
			} else if (GameMap.triggerSkill(x, y, this.flyingType) || x < 0 || x >= GameMap.mapWidth || y >= GameMap.mapHeight)
				this.shot = null;
		}
		// Gravity adds 1024 to the vertical speed every frame, which is one pixel per frame in
		// these units. It is applied even after the shot has ended, and onShot resets the speed.
		this.speedY += 1024;
		// Replays the queued turn on the frame the shot ends.
		if (this.shot == null && this.pendingTurn >= 0)
			this.onTurn(this.pendingTurn);
	}

	/**
	 * Moves the camera and runs the turn clock; unlike update, it goes on while a dialog is open.
	 */
	public final void render() {
		GameCanvas.camera.update();
		timer.update();
		Player me = this.players[myIndex];
		// canAct is cleared before endTurn, so the request goes out only once even though render
		// runs every frame.
		if (me.state == 5 && me.canAct && this.counter <= 0) {
			me.canAct = false;
			NetworkManager.getInstance().endTurn();
		}
	}

	/**
	 * Sky and sun in screen coordinates, then the map, the players, the shot and the water
	 * through the camera, then the clock, the power bar and the soft keys.
	 */
	public final void paint(Graphics g) {
		// The background is drawn untranslated and clipped to the screen. Everything between
		// applyTo and the next clearTranslation is in map coordinates.
		Camera.clearTranslation(g);
		g.setClip(0, 0, width, height);
		GameMap.drawTileBackground(g);
		CloudScenery.drawBackground(g);
		Camera.applyTo(g);
		GameMap.drawObjects(g);
		for (int i = 0; i < this.players.length; i++) {
			Player player = this.players[i];
			if (player != null) {
				// Red while hurt (onShot clears that flag), blue for the local player, brown for
				// the others.
				g.setColor(player.hurt ? 0xff0000 : i == myIndex ? 0x2040c0 : 0x805020);
				// The 11-by-12 box stands on the player's point, with x in its middle column.
				g.fillRect(player.x - 5, player.y - 11, 11, 12);
				TextMetrics.font.drawString(g, player.name, player.x, player.y - 13 - TextMetrics.font.height(), 2);
			}
		}
		Player me = this.players[myIndex];
		if (me.state == 5 && me.canAct) {
			int angle = me.facing == 2 ? this.angle : 180 - this.angle;
			g.setColor(0xffffff);
			// A 20-pixel aim line starting from the shot's launch height, 12 above the feet.
			g.drawLine(me.x, me.y - 12, me.x + GameUtil.cos(angle) * 20 / 1024, me.y - 12 - GameUtil.sin(angle) * 20 / 1024);
		}
		g.setColor(0);
		if (this.shot != null)
			g.fillArc(this.shot.x - 2, this.shot.y - 2, 5, 5, 0, 360);
		GameMap.drawTileForeground(g);
		g.setColor(0xe0f0ff);
		for (int i = 0; i < this.drops.size(); i++) {
			int[] drop = (int[]) this.drops.elementAt(i);
			g.fillRect(drop[0], drop[1], 3, 3);
		}
		Camera.clearTranslation(g);
		// Shown as 0 once the counter has gone negative.
		TextMetrics.bigFont.drawString(g, String.valueOf(Math.max(this.counter, 0)), width / 2, 2, 2);
		g.setColor(0xff0000);
		// The bar is as many pixels wide as the power, up to 100.
		g.fillRect(5, height - 26, this.power, 4);
		drawSoftKeys(g, "Đạn", "Thoát");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("GameWorld");
	}

	public static void staticSuperCleaningRoutine() {
		// Drops the static links to the instance and the shared clock, so a new GameWorld must be
		// built before the battle runs again.
		playerTable = null;
		particles = null;
		myIndex = 0;
		gameMode = 0;
		activeEffects = null;
		menuOpen = false;
		timer = null;
	}
}
