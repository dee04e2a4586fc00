/*
 * Wraps the stream socket to the server. connect opens it and starts a MessageReader thread and
 * the send queue's thread. sendPacket writes frames as a command, a two-byte length and the
 * payload, and decode undoes the key on received bytes. Reading and writing each keep their own
 * position in the key, so every byte must be coded in order from the moment the key is set.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

import multime.MultiME;

/**
 * The client's connection to the game server: the socket, its streams and the key that frames
 * are coded with once the server has sent it.
 */
public final class SocketConnection {
	public DataInputStream input;
	private OutputStream output;
	private StreamConnection socket;
	public boolean encrypted;
	public byte[] key;
	/**
	 * Positions in key for the next byte read and the next byte written; each advances modulo the
	 * key length.
	 */
	private int readIndex;
	private int writeIndex;
	public int bytesReceived;
	// cleared by shutdown, so a connection closed on purpose reports no loss
	public boolean active;
	/**
	 * Cleared by closeSocket; isRunning reports it.
	 */
	public boolean open;
	// the send queue drains only while this is set
	public boolean flushing;
	public NetworkManager listener;

	static {
		MultiME.classLoaded("SocketConnection");
	}

	/**
	 * Opens the socket at the address, such as socket://localhost:8123, and starts the reader and
	 * the send queue on their own threads.
	 */
	public final void connect(String address, MessageSendQueue queue) throws IOException {
		this.socket = (StreamConnection) Connector.open(address);
		this.input = this.socket.openDataInputStream();
		this.output = this.socket.openOutputStream();
		this.active = true;
		this.open = true;
		new Thread(new MessageReader(this)).start();
		new Thread(queue).start();
	}

	public final boolean isRunning() {
		return this.open;
	}

	/**
	 * Undoes the key on one received byte; the key is used round and round, byte by byte.
	 */
	public static byte decode(SocketConnection connection, byte b) {
		// decode needs the key to be set; with a null key this line throws.
		b ^= connection.key[connection.readIndex];
		// With a 4-byte key, reads 0 to 3 use key bytes 0 to 3, and the fifth wraps back to 0.
		connection.readIndex = (connection.readIndex + 1) % connection.key.length;
		return b;
	}

	private static int encode(SocketConnection connection, int b) {
		// Before the key arrives, bytes go out uncoded and the write position does not move.
		if (connection.key == null)
			return b;
		b ^= connection.key[connection.writeIndex];
		connection.writeIndex = (connection.writeIndex + 1) % connection.key.length;
		return b;
	}

	public static StreamConnection getSocket(SocketConnection connection) {
		return connection.socket;
	}

	/**
	 * Closes the streams and the socket; the reader then stops.
	 */
	public static void closeSocket(SocketConnection connection) {
		connection.open = false;
		try {
			connection.input.close();
			connection.output.close();
			connection.socket.close();
		} catch (IOException e) {
		}
		// With socket null, getSocket reports the connection closed, so shutdown closes it only
		// once.
		connection.socket = null;
	}

	/**
	 * Writes the frame as MessageReader reads it: the command, a two-byte length and the
	 * payload, each byte coded once the key is set.
	 */
	public static synchronized void sendPacket(SocketConnection connection, Packet packet) throws IOException {
		// The method is synchronized on the class, so frames from different threads never
		// interleave and writeIndex advances in frame order.
		byte[] data = packet.getData();
		byte[] frame = new byte[data.length + 3];
		frame[0] = (byte) encode(connection, packet.command);
		// The length goes high byte first; for example, 300 gives 1 then 44, so the payload length
		// must fit in 16 bits.
		frame[1] = (byte) encode(connection, data.length >> 8);
		frame[2] = (byte) encode(connection, data.length);
		for (int i = 0; i < data.length; i++)
			frame[i + 3] = (byte) encode(connection, data[i]);
		// The whole frame goes out in one write, and flush then pushes it to the socket.
		connection.output.write(frame);
		connection.output.flush();
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("SocketConnection");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
