/*
 * Background loop that reads framed packets from a socket connection and passes each one to the
 * connection's listener. Each frame is a command byte, a two-byte big-endian length and that many
 * payload bytes. Once encryption is on, every one of those bytes goes through
 * SocketConnection.decode in arrival order. When reading throws or isRunning turns false, an
 * active connection reports onDisconnected and closes its socket.
 */
package unnamed;

import multime.MultiME;

final class MessageReader implements Runnable {
  private SocketConnection connection;

  static {
    MultiME.classLoaded("qw");
  }

  MessageReader(SocketConnection connection) {
    this.connection = connection;
  }

  public final void run() {
    try {
      while(this.connection.isRunning()) {
        byte command = this.connection.input.readByte();
        if(this.connection.encrypted) {
          command = SocketConnection.decode(this.connection, command);
        }

        int length;
        if(this.connection.encrypted) {
          byte high = this.connection.input.readByte();
          byte low = this.connection.input.readByte();
          // Both length bytes are decoded high first, matching the order they were read.
          length = (SocketConnection.decode(this.connection, high) & 255) << 8 | SocketConnection.decode(this.connection, low) & 255;
        } else {
          length = this.connection.input.readUnsignedShort();
        }

        byte[] data = new byte[length];
        int read = 0;
        int offset = 0;

        // A single read may return fewer bytes than asked, so it loops; a -1 from end of stream
        // stops the loop.
        while(read != -1 && offset < length) {
          if((read = this.connection.input.read(data, offset, length - offset)) > 0) {
            offset += read;
          }
        }

        this.connection.bytesReceived += offset + 5;
        if(this.connection.encrypted) {
          // The payload is decoded only after it is fully read, byte by byte, following the header
          // bytes.
          for(int i = 0; i < data.length; ++i) {
            data[i] = SocketConnection.decode(this.connection, data[i]);
          }
        }

        Packet packet = new Packet(command, data);

        try {
          // Command -27 delivers the key; all later traffic is decoded with it.
          if(packet.command == -27) {
            byte keyLength = packet.getReader().readByte();
            this.connection.key = new byte[keyLength];
            for(int i = 0; i < keyLength; ++i) {
              this.connection.key[i] = packet.getReader().readByte();
            }

            // Chains the key by XOR, so each byte becomes the XOR of all original bytes up to it;
            // e.g. 3, 5, 6 becomes 3, 6, 0.
            for(int i = 0; i < this.connection.key.length - 1; ++i) {
              this.connection.key[i + 1] ^= this.connection.key[i];
            }

            // Set only after the key frame itself, which arrives undecoded; the listener still
            // receives this packet.
            this.connection.encrypted = true;
          }

          this.connection.listener.onMessage(packet);
        } catch (Exception e) {
          // A failing handler is printed and the loop goes on to the next frame.
          e.printStackTrace();
        }
      }
    } catch (Exception e) {
    }

    // Only an active connection notifies the listener and closes the socket; otherwise the thread
    // just ends.
    if(this.connection.active) {
      if(this.connection.listener != null) {
        this.connection.listener.onDisconnected();
      }

      if(SocketConnection.getSocket(this.connection) != null) {
        SocketConnection.closeSocket(this.connection);
      }
    }
  }

  public static void staticClinitSuperClone() {
    MultiME.classLoaded("qw");
  }

  public static void staticSuperCleaningRoutine() {
  }
}
