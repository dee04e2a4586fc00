/*
 * Carries one frame's command byte and payload in one of two modes. Made with a command alone, it
 * collects written bytes in a buffer for SocketConnection.sendPacket. Made with received bytes, it
 * reads them through a single DataInputStream. NetworkManager writes, cleans up and queues
 * outgoing packets, and reads incoming ones in onMessage.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import multime.MultiME;

/**
 * One frame's command and payload: written through getWriter to be sent, or read through
 * getReader once received.
 */
public final class Packet {
	/**
	 * Stored as a byte, so commands outside -128..127 wrap; received commands such as -27 are
	 * negative.
	 */
	public byte command;
	private ByteArrayOutputStream bytes;
	private DataOutputStream writer;
	/**
	 * Only one of writer and reader is set, by the constructor used; the other stays null.
	 */
	private DataInputStream reader;

	static {
		MultiME.classLoaded("Packet");
	}

	public Packet(int command) {
		this.command = (byte) command;
		this.bytes = new ByteArrayOutputStream();
		this.writer = new DataOutputStream(this.bytes);
	}

	public Packet(byte command, byte[] data) {
		this.command = command;
		this.reader = new DataInputStream(new ByteArrayInputStream(data));
	}

	/**
	 * Returns null for a received packet.
	 */
	public final DataOutputStream getWriter() {
		return this.writer;
	}

	/**
	 * The same stream on every call, so successive reads go on where the last one stopped.
	 */
	public final DataInputStream getReader() {
		return this.reader;
	}

	/**
	 * The bytes written so far; they stay after cleanup.
	 */
	public final byte[] getData() {
		// Works only on a packet being sent; bytes is made only by the sending constructor.
		return this.bytes.toByteArray();
	}

	/**
	 * Closes the streams; the written bytes are kept for the send queue.
	 */
	public final void cleanup() {
		try {
			// The null checks let cleanup serve both kinds of packet.
			if (this.writer != null)
				this.writer.close();
			if (this.reader != null)
				this.reader.close();
		} catch (IOException e) {
		}
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("Packet");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
