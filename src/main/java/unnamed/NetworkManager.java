/*
 * Owns the single connection to the game server. getInstance builds it with a SocketConnection and
 * a MessageSendQueue, and each request method wraps a command byte and a small payload in a Packet
 * for the queue. SocketConnection calls onMessage for every frame received, and the command byte
 * picks the GameCanvas screen that reads the rest of the payload. Nothing is sent until the
 * server's key packet sets flushing, and the login then goes first. Losing the connection clears
 * the instance and the session, so the next getInstance connects again.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

import multime.MultiME;

/**
 * The network manager: connects to the game server, sends the requests of the screens and hands
 * each packet it receives to the screen it is for.
 */
public final class NetworkManager {
	/**
	 * Null before the first connection, after shutdown and after a loss; getInstance connects
	 * again whenever it is null.
	 */
	private static NetworkManager instance;
	public MessageSendQueue sendQueue;
	SocketConnection connection;

	static {
		MultiME.classLoaded("NetworkManager");
	}

	/**
	 * Connects on the first call, and again after the connection is lost. The address is the
	 * setting "server"; when connecting fails the main menu offers to retry.
	 */
	public static NetworkManager getInstance() {
		if (instance == null) {
			instance = new NetworkManager();
			instance.connection = new SocketConnection();
			instance.connection.listener = instance;
			instance.sendQueue = new MessageSendQueue(instance.connection);
			try {
				instance.connection.connect(AppMidlet.setting("server", "socket://localhost:8123"), instance.sendQueue);
			} catch (Exception e) {
				// The instance is cleared before the failure is reported, so a retry from the
				// dialog connects afresh. The failed object is still returned, so a caller's
				// chained request does not meet null.
				NetworkManager failed = instance;
				instance = null;
				GameCanvas.menuController.connectFailed();
				return failed;
			}
		}
		return instance;
	}

	/**
	 * Closes the connection without reporting it lost.
	 */
	public final void shutdown() {
		this.connection.active = false;
		if (SocketConnection.getSocket(this.connection) != null)
			SocketConnection.closeSocket(this.connection);
		// With instance cleared, the next getInstance opens a new connection.
		instance = null;
	}

	private void send(Packet packet) {
		this.sendQueue.enqueue(packet);
		// The packet is handed over whole; nothing should be written to it after this.
		packet.cleanup();
	}

	/**
	 * A packet of the command with one number in the given number of bytes: 1, 2 or 4.
	 */
	private void send(int command, int value, int size) {
		// Any other size, such as 0, sends the command with an empty payload, as the request
		// methods below do.
		Packet packet = new Packet(command);
		try {
			if (size == 1)
				packet.getWriter().writeByte(value);
			else if (size == 2)
				packet.getWriter().writeShort(value);
			else if (size == 4)
				packet.getWriter().writeInt(value);
		} catch (IOException e) {
		}
		this.send(packet);
	}

	public final void requestRoomList() {
		this.send(2, 0, 0);
	}

	public final void joinRoom(int roomId) {
		this.send(3, roomId, 1);
	}

	public final void leaveRoom() {
		this.send(4, 0, 0);
	}

	public final void startMatch() {
		this.send(5, 0, 0);
	}

	/**
	 * The local player's shot, from where it stands; the server hands it to every player.
	 */
	public final void sendShot(int x, int y, int angle, int power, int type) {
		// The payload is 8 bytes: x, y and angle as shorts, then power and type as single bytes,
		// so only their low 8 bits go out.
		Packet packet = new Packet(6);
		try {
			packet.getWriter().writeShort(x);
			packet.getWriter().writeShort(y);
			packet.getWriter().writeShort(angle);
			packet.getWriter().writeByte(power);
			packet.getWriter().writeByte(type);
		} catch (IOException e) {
		}
		this.send(packet);
	}

	public final void endTurn() {
		this.send(7, 0, 0);
	}

	public final void leaveMatch() {
		this.send(8, 0, 0);
	}

	public final void requestInbox() {
		this.send(9, 0, 0);
	}

	public final void sendMessage(int userId, String text) {
		Packet packet = new Packet(10);
		try {
			packet.getWriter().writeInt(userId);
			packet.getWriter().writeUTF(text);
		} catch (IOException e) {
		}
		this.send(packet);
	}

	public final void addFriend(int userId) {
		this.send(11, userId, 4);
	}

	/**
	 * Runs on the reader's thread for every packet received.
	 */
	public final void onMessage(Packet packet) throws IOException {
		DataInputStream in = packet.getReader();
		switch (packet.command) {
			case -27:
				// the key is in place: what is queued can go out, the login first
				this.connection.flushing = true;
				Packet login = new Packet(1);
				// The login carries the string stored under the key reg.
				login.getWriter().writeUTF(AvatarCache.readString("reg"));
				this.send(login);
				break;
			case 1:
				Session user = GameCanvas.userSession;
				// The id is read before the name, in the order they follow in the payload.
				user.userId = in.readInt();
				user.userName = in.readUTF();
				Session.current = user;
				// shown before the wait closes, so the main menu does not open again in between
				GameCanvas.session.show();
				GameCanvas.closeDialog();
				break;
			case 2:
				GameCanvas.browseScreen.setRooms(in);
				break;
			case 3:
				GameCanvas.gameController.setRoom(in);
				break;
			case 5:
				GameCanvas.gameWorld.startMatch(in);
				break;
			case 6:
				GameCanvas.gameWorld.onShot(in);
				break;
			case 7:
				GameCanvas.gameWorld.onTurn(in.readByte());
				break;
			case 8:
				GameCanvas.gameWorld.onLeft(in.readByte());
				break;
			case 9:
			case 10:
				// Command 9 carries the whole inbox and replaces the list; command 10 carries new
				// messages that are appended.
				GameCanvas.messageList.addMessages(in, packet.command == 9);
				break;
			case 11:
				GameCanvas.showInfo("Đã thêm " + in.readUTF() + " vào danh sách bạn bè.");
				break;
			case 38:
				Avatar avatar = AvatarCache.getAvatar(in.readShort());
				// After the two-byte id, the rest of the payload is the image bytes, so available
				// gives their count.
				avatar.data = new byte[in.available()];
				in.readFully(avatar.data);
				// createImage throws on bytes that are not an image, and that leaves onMessage
				// before the avatar is saved.
				avatar.image = Image.createImage(avatar.data, 0, avatar.data.length);
				AvatarCache.saveAvatar(avatar);
				break;
		}
	}

	/**
	 * The connection was lost: nobody is logged in any more.
	 */
	public final void onDisconnected() {
		// Clearing the instance makes the next request reconnect; a null current tells the screens
		// that nobody is logged in.
		instance = null;
		Session.current = null;
		// the server takes the player out of the room too
		GameCanvas.gameController.roomId = -1;
		GameCanvas.session.disconnected();
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("NetworkManager");
	}

	public static void staticSuperCleaningRoutine() {
		instance = null;
	}
}
