/*
 * Buffers outgoing packets in a vector and sends them from its own thread. enqueue appends a
 * packet. run loops while the connection stays open, and whenever the connection's flushing flag
 * is set it sends every queued packet, oldest first. It then sleeps 10 ms before checking again.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

import multime.MultiME;

// Sending messages queue.
final class MessageSendQueue implements Runnable {
	// fields
    private final Vector queue;
	private SocketConnection connection;

	static {
		MultiME.classLoaded("tv");
	}
	
	// constructors
	public MessageSendQueue(SocketConnection connection) {
		this.connection = connection;
		this.queue = new Vector();
	}
	
	public final void enqueue(Packet packet) { this.queue.addElement(packet); }
	
	// methods 
	public final void run() {
		try {
			while (this.connection.open) {
				if (this.connection.flushing) {
					// A packet is removed before it is sent, so a packet whose send throws is not
					// retried.
					while (this.queue.size() > 0) {
						Packet msg = (Packet) queue.elementAt(0);
						queue.removeElementAt(0);
						SocketConnection.sendPacket(this.connection, msg);
					}
				}
				try {
					Thread.sleep(10L);
				} catch (InterruptedException ex) { }
			}		
		} catch (IOException ex) {
			ex.printStackTrace();
			// the reader then stops and reports the lost connection
			SocketConnection.closeSocket(this.connection);
		}
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("tv");
	}

	public static void staticSuperCleaningRoutine() {}
}
