/*
 * Stand-in for the game server: a small program on a loopback port that speaks the client's frame
 * format, sends the key first and answers each request from what it keeps in memory (users online,
 * rooms, matches, messages, friends).
 */
package server;

import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import javax.imageio.ImageIO;

public final class GameServer implements Runnable {
	private int port;
	private ServerSocket serverSocket;
	private Vector connections = new Vector();
	// user id - 1 to the user; a user stays known while offline
	private Vector users = new Vector();
	private Hashtable registrations = new Hashtable();
	private Vector[] rooms = new Vector[4];
	// each room's match players in their order, null once left; no vector while no match runs
	private Vector[] matches = new Vector[4];
	private int[] turns = new int[4];
	// the payload being written, only while the server's lock is held
	private ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private DataOutputStream out = new DataOutputStream(this.bytes);

	public GameServer(int port) {
		this.port = port;
		for (int i = 0; i < 4; i++)
			this.rooms[i] = new Vector();
	}

	/** Listens on the port of the first argument, else 8123. */
	public static void main(String[] args) throws IOException {
		int port = new GameServer(args.length > 0 ? Integer.parseInt(args[0]) : 8123).start();
		System.out.println("Game server listening on port " + port);
	}

	/** Binds the loopback address, starts accepting and returns the bound port. */
	public int start() throws IOException {
		this.serverSocket = new ServerSocket(this.port, 50, InetAddress.getLoopbackAddress());
		new Thread(this).start();
		return this.serverSocket.getLocalPort();
	}

	/** Closes the server socket and every connection. */
	public synchronized void stop() throws IOException {
		this.serverSocket.close();
		for (int i = 0; i < this.connections.size(); i++)
			((Connection) this.connections.elementAt(i)).socket.close();
	}

	/** Accepts connections, each on its own thread, until the server socket closes. */
	public void run() {
		try {
			while (true) {
				Connection connection = new Connection(this.serverSocket.accept());
				this.connections.addElement(connection);
				new Thread(connection).start();
			}
		} catch (IOException e) {
		}
	}

	/** The user of the id, or null if there is none. */
	private User findUser(int id) {
		return id > 0 && id <= this.users.size() ? (User) this.users.elementAt(id - 1) : null;
	}

	/** Answers one request of the connection. */
	private synchronized void handle(Connection connection, int command, DataInputStream in) throws IOException {
		User user = connection.user;
		int room = connection.room;
		Vector players = room < 0 ? null : this.matches[room];
		int index = players == null ? -1 : players.indexOf(connection);
		this.bytes.reset();
		if (command == 1) {
			String registration = in.readUTF();
			user = (User) this.registrations.get(registration);
			if (user == null) {
				user = new User(this.users.size() + 1);
				this.users.addElement(user);
				if (registration.length() > 0)
					this.registrations.put(registration, user);
			}
			connection.user = user;
			user.connection = connection;
			this.out.writeInt(user.id);
			this.out.writeUTF(user.name);
			connection.send(1);
		} else if (command == 2) {
			this.out.writeByte(4);
			for (int i = 0; i < 4; i++) {
				this.out.writeByte(i);
				this.out.writeByte(this.rooms[i].size());
				this.out.writeByte(i % 2 * 2);
			}
			connection.send(2);
		} else if (command == 3) {
			int target = in.readByte();
			if (target != room) {
				this.leaveRoom(connection);
				this.rooms[target].addElement(connection);
				connection.room = target;
			}
			this.sendRoom(target);
		} else if (command == 4 || command == 8) {
			this.leaveRoom(connection);
		} else if (command == 5 && room >= 0 && players == null) {
			players = this.matches[room] = new Vector(this.rooms[room]);
			this.turns[room] = 0;
			this.out.writeByte(room % 2 * 2);
			this.writeUsers(players);
			this.out.writeByte(0);
			this.sendAll(players, 5);
		} else if (command == 6 && index >= 0) {
			byte[] shot = new byte[8];
			in.readFully(shot);
			this.out.writeByte(index);
			this.out.write(shot);
			this.sendAll(players, 6);
			this.nextTurn(room);
		} else if (command == 7 && index >= 0 && index == this.turns[room]) {
			this.nextTurn(room);
		} else if (command == 9) {
			this.out.writeShort(user.inbox.size());
			for (int i = 0; i < user.inbox.size(); i++)
				this.out.write((byte[]) user.inbox.elementAt(i));
			connection.send(9);
		} else if (command == 10) {
			User recipient = this.findUser(in.readInt());
			if (recipient != null) {
				this.out.writeInt(user.id);
				this.out.writeUTF(user.name);
				this.out.writeUTF(in.readUTF());
				byte[] message = this.bytes.toByteArray();
				recipient.inbox.addElement(message);
				if (recipient.connection != null) {
					this.bytes.reset();
					this.out.writeShort(1);
					this.out.write(message);
					recipient.connection.send(10);
				}
			}
		} else if (command == 11) {
			User friend = this.findUser(in.readInt());
			if (friend != null && friend != user) {
				user.friends.put(Integer.valueOf(friend.id), friend);
				this.out.writeUTF(friend.name);
				connection.send(11);
			}
		} else if (command == 38) {
			int id = in.readShort();
			BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
			// a colour of its own for each id
			for (int i = 0; i < 256; i++)
				image.setRGB(i % 16, i / 16, id * 0x9E3779B1 >>> 8);
			this.out.writeShort(id);
			ImageIO.write(image, "png", this.out);
			connection.send(38);
		}
	}

	/** The connection ended: it leaves its room and its user goes offline. */
	private synchronized void disconnected(Connection connection) throws IOException {
		this.leaveRoom(connection);
		if (connection.user != null && connection.user.connection == connection)
			connection.user.connection = null;
		this.connections.removeElement(connection);
		connection.socket.close();
	}

	/**
	 * Takes the connection out of its room's match (LEFT to the others, the turn passes on if it
	 * was its turn, the match ends when nobody is left), then out of the room (ROOM to the others).
	 */
	private void leaveRoom(Connection connection) throws IOException {
		int room = connection.room;
		if (room < 0)
			return;
		Vector players = this.matches[room];
		int index = players == null ? -1 : players.indexOf(connection);
		if (index >= 0) {
			players.setElementAt(null, index);
			if (Collections.frequency(players, null) == players.size()) {
				this.matches[room] = null;
			} else {
				this.bytes.reset();
				this.out.writeByte(index);
				this.sendAll(players, 8);
				if (this.turns[room] == index)
					this.nextTurn(room);
			}
		}
		this.rooms[room].removeElement(connection);
		connection.room = -1;
		this.sendRoom(room);
	}

	/** Gives the turn to the next player still in the room's match and sends TURN to them all. */
	private void nextTurn(int room) throws IOException {
		Vector players = this.matches[room];
		int turn = this.turns[room];
		do
			turn = (turn + 1) % players.size();
		while (players.elementAt(turn) == null);
		this.turns[room] = turn;
		this.bytes.reset();
		this.out.writeByte(turn);
		this.sendAll(players, 7);
	}

	/** Sends ROOM with the room's members to each of them. */
	private void sendRoom(int room) throws IOException {
		this.bytes.reset();
		this.out.writeByte(room);
		this.out.writeByte(room % 2 * 2);
		this.writeUsers(this.rooms[room]);
		this.sendAll(this.rooms[room], 3);
	}

	/** Writes the count, then each connection's user id and name. */
	private void writeUsers(Vector list) throws IOException {
		this.out.writeByte(list.size());
		for (int i = 0; i < list.size(); i++) {
			User user = ((Connection) list.elementAt(i)).user;
			this.out.writeInt(user.id);
			this.out.writeUTF(user.name);
		}
	}

	/** Sends the payload written to every connection of the list; null entries are skipped. */
	private void sendAll(Vector list, int command) {
		for (int i = 0; i < list.size(); i++)
			if (list.elementAt(i) != null)
				((Connection) list.elementAt(i)).send(command);
	}

	/** A known user: id, name, inbox of written messages, friends, and its connection while online. */
	private static final class User {
		private int id;
		private String name;
		private Vector inbox = new Vector();
		private Hashtable friends = new Hashtable();
		private Connection connection;

		User(int id) {
			this.id = id;
			this.name = "Người chơi " + id;
		}
	}

	/** One client: its socket, its key with one index for reading and one for writing, user and room. */
	private final class Connection implements Runnable {
		private Socket socket;
		private DataInputStream input;
		private OutputStream output;
		private byte[] key = new byte[8];
		private int readIndex;
		private int writeIndex;
		private User user;
		private int room = -1;

		Connection(Socket socket) throws IOException {
			this.socket = socket;
			this.input = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
			this.output = socket.getOutputStream();
		}

		/** Sends the key uncoded, then answers coded frames until the connection ends. */
		public void run() {
			try {
				new Random().nextBytes(this.key);
				this.output.write(new byte[] { -27, 0, 9, 8 });
				this.output.write(this.key);
				for (int i = 0; i < 7; i++)
					this.key[i + 1] ^= this.key[i];
				while (true) {
					int command = this.decode();
					byte[] data = new byte[(this.decode() & 255) << 8 | this.decode() & 255];
					for (int i = 0; i < data.length; i++)
						data[i] = this.decode();
					GameServer.this.handle(this, command, new DataInputStream(new ByteArrayInputStream(data)));
				}
			} catch (Exception e) {
			}
			try {
				GameServer.this.disconnected(this);
			} catch (IOException e) {
			}
		}

		/** Reads one byte and undoes the key on it. */
		private byte decode() throws IOException {
			byte b = (byte) (this.input.readByte() ^ this.key[this.readIndex]);
			this.readIndex = (this.readIndex + 1) % this.key.length;
			return b;
		}

		/** Sends the payload written as one coded frame; a failed write is left to the reader. */
		private void send(int command) {
			byte[] data = GameServer.this.bytes.toByteArray();
			byte[] frame = new byte[data.length + 3];
			frame[0] = (byte) command;
			frame[1] = (byte) (data.length >> 8);
			frame[2] = (byte) data.length;
			System.arraycopy(data, 0, frame, 3, data.length);
			for (int i = 0; i < frame.length; i++) {
				frame[i] ^= this.key[this.writeIndex];
				this.writeIndex = (this.writeIndex + 1) % this.key.length;
			}
			try {
				this.output.write(frame);
			} catch (IOException e) {
			}
		}
	}
}
