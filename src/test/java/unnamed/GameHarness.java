/*
 * Starts one game server on a free port and one headless game connected to it, then offers key
 * presses, polling waits, login, and a Peer that speaks the server's frame format. Every test
 * class shares these statics, so the game and server state carry over between tests. A frame is a
 * command byte, a two-byte big-endian length and the payload. Once a key is set, every byte is
 * XORed with the key, with separate positions for reading and writing.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Display;

import org.microemu.app.Headless;

import server.GameServer;

/**
 * Starts the game server stand-in and the game (without a window) once for all tests, and
 * drives the game by its keys.
 */
class GameHarness {
	static GameServer server;
	static int port;
	static GameCanvas canvas;

	/**
	 * Synchronized, with the canvas check, so only the first call starts anything. Port 0 lets the
	 * server pick a free port, which start returns.
	 */
	static synchronized void start() throws Exception {
		if (canvas != null)
			return;
		server = new GameServer(0);
		port = server.start();
		// Set before the MIDlet starts, so the game connects to this server.
		System.setProperty("server", "socket://localhost:" + port);
		Headless.main(new String[] {"--appclassloader", "system", "unnamed.AppMidlet"});
		waitFor(() -> Display.getDisplay(AppMidlet.instance).getCurrent() != null);
		canvas = (GameCanvas) Display.getDisplay(AppMidlet.instance).getCurrent();
	}

	/** Presses and releases each key, a few frames apart, as a player does. */
	static void press(int... keys) throws Exception {
		// Each key is held 130 ms and released for 70 ms, so press(a, b) takes about 400 ms.
		for (int key : keys) {
			canvas.keyPressed(key);
			Thread.sleep(130);
			canvas.keyReleased(key);
			Thread.sleep(70);
		}
	}

	/**
	 * Presses each character's code, which is positive, unlike the negative codes of the other
	 * keys.
	 */
	static void type(String text) throws Exception {
		for (char c : text.toCharArray())
			press(c);
	}

	static void waitFor(Callable<Boolean> condition) throws Exception {
		// Polls up to 100 times, 50 ms apart (about 5 s). The last call lets a condition that is
		// still false fail through assertTrue.
		for (int i = 0; i < 100 && !condition.call(); i++)
			Thread.sleep(50);
		assertTrue(condition.call());
	}

	/**
	 * Behind the registration (made with the SMS accepted by the test's own call, once) and
	 * connected: the session screen shows with nothing over it.
	 */
	static void login() throws Exception {
		start();
		// A missing "reg" entry reads as empty. paid is set only around register, so later SMS
		// sends fail again.
		if (AvatarCache.readString("reg").length() == 0) {
			org.microemu.cldc.sms.Connection.paid = true;
			GameCanvas.session.register("mk");
			org.microemu.cldc.sms.Connection.paid = false;
		}
		// Connects through the main menu only when no session exists.
		if (Session.current == null) {
			GameCanvas.menuController.activate();
			waitFor(() -> Session.current != null);
		}
		GameCanvas.closeDialog();
		GameCanvas.menuController.closeMenu();
		GameCanvas.session.show();
		Thread.sleep(100);
	}

	static byte[] bytes(Writer writer) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		writer.write(new DataOutputStream(bytes));
		return bytes.toByteArray();
	}

	interface Writer {
		void write(DataOutputStream out) throws IOException;
	}

	/**
	 * One end of a connection that speaks the frame format, coding the bytes once key is set.
	 */
	static class Peer {
		Socket socket;
		DataInputStream in;
		byte[] key;
		int readIndex;
		int writeIndex;

		Peer(Socket socket) throws IOException {
			this.socket = socket;
			this.in = new DataInputStream(socket.getInputStream());
		}

		/** A client of the game server: it takes the key and logs in with a fresh user. */
		static Peer client() throws Exception {
			// The first frame arrives unkeyed and carries the key length byte and then the key.
			// After that, command 1 logs in with an empty string.
			Peer peer = new Peer(new Socket("localhost", port));
			DataInputStream in = peer.read();
			byte[] key = new byte[in.readByte()];
			in.readFully(key);
			peer.useKey(key);
			peer.send(1, bytes(out -> out.writeUTF("")));
			return peer;
		}

		void useKey(byte[] key) {
			// Each byte is XORed with the one before it, already changed, so 1, 2, 4 becomes 1, 3,
			// 7. The caller's array is changed in place.
			for (int i = 0; i + 1 < key.length; i++)
				key[i + 1] ^= key[i];
			this.key = key;
		}

		private int code(int b, boolean reading) {
			if (this.key == null)
				return b & 255;
			// Each direction keeps its own count, so both ends must code every byte in the same
			// order. A frame skipped without decoding would throw the key position out of step.
			int i = reading ? this.readIndex++ : this.writeIndex++;
			return (b ^ this.key[i % this.key.length]) & 255;
		}

		void send(int command, byte[] payload) throws IOException {
			byte[] frame = new byte[payload.length + 3];
			frame[0] = (byte) code(command, false);
			frame[1] = (byte) code(payload.length >> 8, false);
			// The length takes two bytes, so a payload must stay under 65536 bytes.
			frame[2] = (byte) code(payload.length, false);
			for (int i = 0; i < payload.length; i++)
				frame[i + 3] = (byte) code(payload[i], false);
			this.socket.getOutputStream().write(frame);
		}

		/** Reads the next frame whose command is the one given, or any frame when it is 0. */
		DataInputStream read(int command) throws IOException {
			while (true) {
				// Cast to byte so that a negative command such as -27 reads back as the same int
				// that was sent.
				int c = (byte) code(this.in.readByte(), true);
				// Java evaluates the left operand first, so the high length byte is read before
				// the low one.
				byte[] payload = new byte[code(this.in.readByte(), true) << 8 | code(this.in.readByte(), true)];
				this.in.readFully(payload);
				for (int i = 0; i < payload.length; i++)
					payload[i] = (byte) code(payload[i], true);
				// Frames of other commands are decoded and dropped, which keeps the read position
				// in step.
				if (command == 0 || c == command)
					return new DataInputStream(new java.io.ByteArrayInputStream(payload));
			}
		}

		DataInputStream read() throws IOException {
			return this.read(0);
		}
	}
}
