/*
 * Tests the connection: frame coding against a hand-run Peer server, the handling of a lost
 * connection, connecting from the main menu with a retry, and navigation between the session, the
 * room list and a room. The "server" property picks the address at connect time, so each test that
 * points it elsewhere sets it back to the shared server's port.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.GameHarness.*;

import java.io.DataInputStream;
import java.net.ServerSocket;

import org.junit.Test;

public class NetworkTest {
	/** Drops the connection on purpose, so that the next start connects again. */
	static void disconnect() throws Exception {
		start();
		// Clearing Session.current as well makes the next login connect again.
		NetworkManager.getInstance().shutdown();
		Session.current = null;
		GameCanvas.closeDialog();
	}

	@Test
	public void framesAreCodedWithTheKeyAndALostConnectionIsReported() throws Exception {
		disconnect();
		ServerSocket listener = new ServerSocket(0);
		// The property is set before getInstance, so the manager connects to this listener, and
		// accept returns that connection.
		System.setProperty("server", "socket://localhost:" + listener.getLocalPort());
		NetworkManager manager = NetworkManager.getInstance();
		Peer server = new Peer(listener.accept());
		server.send(-27, new byte[] {3, 1, 2, 4});
		// The frame with the key is sent uncoded, before useKey, just as Peer.client reads it.
		server.useKey(new byte[] {1, 2, 4});
		// the login comes coded with the key 1, 3, 7
		assertEquals(AvatarCache.readString("reg"), server.read(1).readUTF());
		server.send(2, new byte[] {2, 0, 1, 0, 1, 3, 2});
		waitFor(() -> GameCanvas.browseScreen.panel.rooms.size() == 2);
		assertEquals(3, ((IntTriple) GameCanvas.browseScreen.panel.rooms.elementAt(1)).beta);
		server.send(3, new byte[] {1, 0, 0});
		waitFor(() -> GameCanvas.gameController.roomId == 1);
		char[] text = new char[300];
		java.util.Arrays.fill(text, 'x');
		server.send(9, bytes(out -> {
			out.writeShort(1);
			out.writeInt(5);
			out.writeUTF("b");
			out.writeUTF(new String(text));
		}));
		waitFor(() -> GameCanvas.messageList.messages.size() == 1);
		assertEquals(300, ((FriendEntry) GameCanvas.messageList.messages.elementAt(0)).message.length());
		// The payloads are 4, 7, 3 and 311 bytes: 2 + 4 + 3 + 302 for the short, the int and the
		// two UTF strings. The remaining 20 are five for each of the four frames.
		assertEquals(4 + 7 + 3 + 311 + 4 * 5, manager.connection.bytesReceived);
		server.socket.close();
		waitFor(() -> GameCanvas.overlay == GameCanvas.dialog);
		// Closing the server side stops the connection, clears its socket and session, and leaves
		// the room (-1).
		assertFalse(manager.connection.isRunning());
		assertNull(SocketConnection.getSocket(manager.connection));
		assertNull(Session.current);
		assertEquals(-1, GameCanvas.gameController.roomId);
		listener.close();
		System.setProperty("server", "socket://localhost:" + port);
	}

	@Test
	public void theMainMenuConnectsAndOffersToRetry() throws Exception {
		disconnect();
		GameCanvas.menuController.refresh();
		// Binding and then closing the socket leaves a port where nothing listens, so connecting
		// fails and a dialog shows.
		ServerSocket closed = new ServerSocket(0);
		System.setProperty("server", "socket://localhost:" + closed.getLocalPort());
		closed.close();
		press(-5);
		assertSame(GameCanvas.dialog, GameCanvas.overlay);
		press(-7);
		waitFor(() -> GameCanvas.scrollMenu.active && GameCanvas.overlay == null);
		press(-5);
		System.setProperty("server", "socket://localhost:" + port);
		// The retry uses the property as it is now, so it reaches the real server.
		press(-6);
		waitFor(() -> GameCanvas.sceneRenderer == GameCanvas.session);
		// A fresh user's name begins with "Người chơi", which is 10 characters.
		assertEquals("Người chơi", Session.current.userName.substring(0, 10));
	}

	@Test
	public void theMainMenuShowsItsPages() throws Exception {
		start();
		GameCanvas.closeDialog();
		GameCanvas.menuController.refresh();
		press(-2, -5);
		assertFalse(GameCanvas.scrollMenu.active);
		press(-5);
		waitFor(() -> GameCanvas.scrollMenu.active);
		press(-2, -2, -5, -2);
		assertFalse(GameCanvas.scrollMenu.active);
		press(-7);
		waitFor(() -> GameCanvas.scrollMenu.active);
	}

	@Test
	public void theSessionOpensTheRoomsAndARoom() throws Exception {
		login();
		press(-6, -5);
		waitFor(() -> GameCanvas.sceneRenderer == GameCanvas.browseScreen && GameCanvas.overlay == null);
		assertEquals(4, GameCanvas.browseScreen.panel.rooms.size());
		press(-2, -5);
		waitFor(() -> GameCanvas.gameController.roomId == 1 && GameCanvas.overlay == null);
		// the menu of the room: refresh, then leave
		press(-6, -2, -5);
		waitFor(() -> GameCanvas.gameController.roomId == 1);
		press(-6, -2, -2, -5);
		waitFor(() -> GameCanvas.gameController.roomId == -1 && GameCanvas.overlay == null);
		// the menu of the list: refresh, then back
		press(-6, -5);
		waitFor(() -> GameCanvas.overlay == null);
		press(-6, -2, -5);
		assertSame(GameCanvas.session, GameCanvas.sceneRenderer);
	}

	@Test
	public void navigateShowsTheMainMenuWithoutASessionAndTheSessionWithOne() throws Exception {
		login();
		// With a session, NavigateAction shows the session screen. After disconnect it shows the
		// main menu.
		new NavigateAction(GameCanvas.session).execute();
		assertSame(GameCanvas.session, GameCanvas.sceneRenderer);
		press(-7);
		press(-7);
		assertNull(GameCanvas.overlay);
		new RefreshTask(GameCanvas.session).execute();
		assertSame(GameCanvas.menuController, GameCanvas.sceneRenderer);
		disconnect();
		new NavigateAction(GameCanvas.session).execute();
		assertSame(GameCanvas.menuController, GameCanvas.sceneRenderer);
	}
}
