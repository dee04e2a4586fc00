/*
 * Drives battles end to end through the headless game. A Peer acts as the second client in a real
 * match. The other tests call GameMap, Camera and GameUtil directly. All tests share the static
 * game state of GameCanvas, GameWorld and GameMap, so a test that changes GameWorld.gameMode puts
 * it back to 0, and overlays are cleared before they are counted.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.GameHarness.*;

import java.io.DataInputStream;

import javax.microedition.media.Player;

import org.junit.Test;

public class BattleTest {
	/**
	 * Sets canAct, so any change to it after a hit comes from the code under test.
	 */
	static unnamed.Player player(int x, int y, int state, int facing) {
		unnamed.Player player = new unnamed.Player();
		player.x = x;
		player.y = y;
		player.state = state;
		player.facing = facing;
		player.canAct = true;
		return player;
	}

	@Test
	public void aMatchFromTheRoomWithAHitAWaterShotTheClockAndLeaving() throws Exception {
		login();
		press(-6, -5);
		waitFor(() -> GameCanvas.sceneRenderer == GameCanvas.browseScreen && GameCanvas.overlay == null);
		press(-1, -5);
		waitFor(() -> GameCanvas.gameController.roomId == 3 && GameCanvas.overlay == null);
		// The second client logs in, waits for its login answer, and joins room 3 with command 3
		// so that both players share the room. The byte after the reply's leading short must be 2.
		Peer other = Peer.client();
		other.read(1);
		other.send(3, new byte[] {3});
		DataInputStream room = other.read(3);
		room.readShort();
		assertEquals(2, room.readByte());
		press(-6, -5);
		GameWorld world = GameCanvas.gameWorld;
		waitFor(() -> GameCanvas.sceneRenderer == world);
		assertEquals(700, GameMap.mapWidth);
		assertEquals(0, GameWorld.myIndex);
		unnamed.Player me = world.players[0];
		// Waits until the player rests on solid ground just under its feet and is still above the
		// water line.
		waitFor(() -> new GameMap().collidesAt(me.x, me.y + 1) && me.y < TileMap.surfaceY);
		assertEquals(1, Camera.mode);
		// The counter only goes down over time, so being lower after 1.1 s shows that the clock
		// runs.
		int counter = world.counter;
		Thread.sleep(1100);
		assertTrue(world.counter < counter);
		// a weak shot falls back on the player's own island
		Player fire = ((Player[]) SettingsTest.soundPlayer("players"))[0];
		fire.setMediaTime(0);
		SoundPlayer.setVolume(1);
		int x = me.x;
		int y = me.y;
		press(-5);
		waitFor(() -> me.hurt);
		assertEquals(1, Camera.shake);
		// The ground under the starting spot is gone, so the player's own shot hit its island.
		assertFalse(new GameMap().collidesAt(x, y + 1));
		waitFor(() -> fire.getMediaTime() > 0);
		// Frame 6 is skipped; the first byte of frame 7 must be 1.
		other.read(6);
		assertEquals(1, other.read(7).readByte());
		// the other's shot, through the server, into the water
		GameCanvas.overlays.removeAllElements();
		// Payload: three shorts (650, 100, 270) and two bytes (20, 2). The test only needs the
		// three overlays that result, the same count that triggerSkill type 2 at the water line
		// gives in the next test.
		other.send(6, bytes(out -> {
			out.writeShort(650);
			out.writeShort(100);
			out.writeShort(270);
			out.writeByte(20);
			out.writeByte(2);
		}));
		waitFor(() -> GameCanvas.overlays.size() == 3);
		// the right soft key closes the shot menu, then asks; "Có" leaves
		press(-6);
		assertTrue(GameWorld.menuOpen && GameCanvas.listMenu.visible);
		press(-7);
		assertFalse(GameWorld.menuOpen || GameCanvas.listMenu.visible);
		assertNull(GameCanvas.overlay);
		press(-7, -6);
		assertSame(GameCanvas.session, GameCanvas.sceneRenderer);
		// Leaving reaches the other client as a frame 8 whose first byte is 0.
		assertEquals(0, other.read(8).readByte());
	}

	@Test
	public void theMapCollisionTheHitBoxAndTheWaterBranches() throws Exception {
		start();
		new LayoutMetrics().show();
		GameMap map = new GameMap();
		map.loadMap(2);
		assertEquals(420, GameMap.mapHeight);
		// the water line: the map's height less the water images, plus 37 and map 2's 40
		assertEquals(420 - TileMap.topImage.getHeight() - TileMap.bottomImage.getHeight() + 77, TileMap.surfaceY);
		assertTrue(map.collidesAt(180, 300));
		assertFalse(map.collidesAt(180, 230));
		GameWorld world = GameCanvas.gameWorld;
		// The player at index 0 sits at the hit point in state 5. The second is 6 px to the right
		// of it, and the third is far away.
		world.players = new unnamed.Player[] {player(180, 299, 5, 0), player(186, 299, 0, 0), player(300, 299, 0, 0)};
		GameWorld.myIndex = 0;
		// The hit removes ground at the point, but ground 20 px lower stays.
		map.applyHit(190, 300, (byte) 0);
		assertFalse(map.collidesAt(190, 300));
		assertTrue(map.collidesAt(190, 320));
		// The player itself is hurt, loses canAct and keeps its facing. The neighbour is hurt,
		// keeps canAct and is turned to facing 2. The far player is untouched.
		assertTrue(world.players[0].hurt && !world.players[0].canAct && world.players[0].facing == 0);
		assertTrue(world.players[1].hurt && world.players[1].canAct && world.players[1].facing == 2);
		assertFalse(world.players[2].hurt);
		GameCanvas.overlays.removeAllElements();
		// Returns false one pixel above the water line and true at it. Type 2 at the surface adds
		// 3 overlays.
		assertFalse(GameMap.triggerSkill(650, TileMap.surfaceY - 1, (byte) 0));
		assertTrue(GameMap.triggerSkill(650, TileMap.surfaceY, (byte) 2));
		assertEquals(3, GameCanvas.overlays.size());
		assertFalse(GameMap.triggerSkill(650, 400, (byte) 3));
		// In gameMode 2, two type 0 hits add one overlay in total (3 to 4). In gameMode 1, two
		// type 2 hits add three (4 to 7).
		GameWorld.gameMode = 2;
		assertTrue(GameMap.triggerSkill(650, 400, (byte) 0));
		assertTrue(GameMap.triggerSkill(650, 400, (byte) 0));
		GameWorld.gameMode = 0;
		assertEquals(4, GameCanvas.overlays.size());
		GameWorld.gameMode = 1;
		assertTrue(GameMap.triggerSkill(650, 400, (byte) 2));
		assertTrue(GameMap.triggerSkill(650, 400, (byte) 2));
		GameWorld.gameMode = 0;
		assertEquals(7, GameCanvas.overlays.size());
		map.loadMap(0);
		world.drops.removeAllElements();
		// With map 0, type 1 needs y at particleY or deeper, and the one hit adds 2 drops.
		assertFalse(GameMap.triggerSkill(650, TileMap.particleY - 1, (byte) 1));
		assertTrue(GameMap.triggerSkill(650, TileMap.particleY, (byte) 1));
		assertEquals(2, world.drops.size());
		// leaving in the player's turn warns of the loss
		GameCanvas.closeDialog();
		new BattleBackAction(world).execute();
		assertTrue(SettingsTest.shown().startsWith("Bạn sẽ bị xử thua"));
		GameCanvas.closeDialog();
	}

	@Test
	public void theCameraModesAndItsBounds() throws Exception {
		start();
		new LayoutMetrics().show();
		GameMap.mapWidth = 700;
		GameMap.mapHeight = 420;
		Camera camera = new Camera();
		// Two updates with offsetX 10 end 10 px further right, at 110.
		camera.reset();
		Camera.cameraX = 100;
		Camera.cameraY = 50;
		camera.offsetX = 10;
		camera.update();
		camera.update();
		assertEquals(110, Camera.cameraX);
		GameCanvas.gameWorld.players = new unnamed.Player[] {player(400, 300, 0, 2)};
		camera.followObject(0);
		camera.update();
		// Follow mode eases an eighth of the way toward the player's x + 40 minus half the view.
		// Were viewWidth 240, the target would be 320, and the camera would go to 110 - (-210 >>
		// 3) = 110 + 27 = 137.
		assertEquals(110 - ((110 - (400 + 40 - LayoutMetrics.viewWidth / 2)) >> 3), Camera.cameraX);
		Point point = new Point();
		point.x = 5000;
		point.y = 5000;
		camera.followPoint(point);
		for (int i = 0; i < 30; i++)
			camera.update();
		// A target far outside the map is clamped to the map size minus the view on both axes.
		assertEquals(700 - LayoutMetrics.viewWidth, Camera.cameraX);
		assertEquals(420 - LayoutMetrics.viewHeight, Camera.cameraY);
		camera.slideTo(-3000, 0);
		for (int i = 0; i < 30; i++)
			camera.update();
		// slideTo is not clamped, so the camera can leave the map.
		assertTrue(Camera.cameraX < 0);
		// a map narrower than the view: the maximum wins
		Camera.clampToBounds(0, 100, -1000, 420);
		assertEquals(100 - LayoutMetrics.viewWidth, Camera.cameraX);
	}

	/**
	 * Angles are degrees measured with y up, from 0 to 359. The zero vector gives 270. cos and sin
	 * are scaled by 1024, so cos(-45) is 724, or 1024 × 0.7071 rounded down. A negative angle is
	 * accepted.
	 */
	@Test
	public void anglesAndDistances() throws Exception {
		start();
		assertEquals(45, GameUtil.angleOf(10, 10));
		assertEquals(135, GameUtil.angleOf(-10, 10));
		assertEquals(225, GameUtil.angleOf(-10, -10));
		assertEquals(315, GameUtil.angleOf(10, -10));
		assertEquals(270, GameUtil.angleOf(0, 0));
		assertEquals(-1024, GameUtil.cos(180));
		assertEquals(-1024, GameUtil.sin(270));
		assertEquals(724, GameUtil.cos(-45));
		// Distances are whole numbers: 3, 4 gives 5, and a zero distance gives 0.
		assertEquals(5, GameUtil.distance(0, 0, 3, 4));
		assertEquals(0, GameUtil.distance(2, 2, 2, 2));
		assertEquals(1, GameUtil.distance(0, 0, 1, 0));
		assertEquals(4, GameUtil.distance(0, 0, 0, 4));
	}
}
