package unnamed;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import multime.MultiME;

// Record Store(db) manager.
public final class AvatarCache {
	// fields
	private static Hashtable cache;

	static {
		MultiME.classLoaded("tz");
		cache = new Hashtable();
	}

	/**
	 * Cache first, then the jar or the record store. Otherwise it sends packet 38 with the id and
	 * caches an Avatar holding only the id, so each id is requested once.
	 */
	public static Avatar getAvatar(short id) {
		Avatar avatar;
		if ((avatar = (Avatar) cache.get(new Short(id))) != null)
			return avatar;

		if ((avatar = AvatarCache.loadAvatarImage(id)) != null) {
			cache.put(new Short(id), avatar);
		} else {
			// query from server
			NetworkManager manager = NetworkManager.getInstance();
			Packet packet = new Packet(38);
			try {
				// A write failure is ignored and the packet is still enqueued.
				packet.getWriter().writeShort(id);
			} catch (IOException ex) {
			}
			manager.sendQueue.enqueue(packet);
			packet.cleanup();
			avatar = new Avatar();
			avatar.id = id;
			cache.put(new Short(id), avatar);
		}

		return avatar;
	}

	public static void saveAvatar(Avatar avatar) {
		// One store per avatar, named "avi" plus the id; id 7 gives "avi7".
		AvatarCache.writeRecord("avi" + avatar.id, avatar.data);
	}

	private static Avatar loadAvatarImage(short id) {
		byte[] imageData;
		Image image = null;
		if ((image = GameUtil.loadImage("/av/" + id + ".png")) != null) {
			Avatar avatar = new Avatar();
			avatar.id = id;
			avatar.image = image;
			return avatar;
		} else {
			imageData = AvatarCache.readRecord("avi" + id);
			// When readRecord returns null, createImage throws; that is caught, image stays null,
			// and the method returns null.
			try {
				image = Image.createImage(imageData, 0, imageData.length);
			} catch (Exception ex) {
			}
			if (image != null) {
				Avatar avatar = new Avatar();
				avatar.id = id;
				avatar.image = image;
				return avatar;
			}
		}
		return null;
	}

	// Data store.
	/**
	 * Reads the first record of the named store; null if it cannot be read.
	 */
	private static byte[] readRecord(String name) {
		RecordStore db = null;
		try {
			db = MultiME.openRecordStore(name, false, "tz");
			byte[] rs = db.getRecord(1);
			db.closeRecordStore();
			return rs;
		} catch (Exception er) {
			// a store that opened but could not be read is closed again
			try {
				if (db != null)
					db.closeRecordStore();
			} catch (Exception e) {
			}
			return null;
		}
	}

	/**
	 * Writes the data as the first record of the named store; creates the store on need.
	 */
	private static void writeRecord(String name, byte[] data) {
		RecordStore db = null;
		try {
			db = MultiME.openRecordStore(name, true, "tz");
			// An existing store has record 1 overwritten; a new store gets the data through
			// addRecord, which gives it id 1.
			if (db.getNumRecords() > 0)
				db.setRecord(1, data, 0, data.length);
			else
				db.addRecord(data, 0, data.length);
			db.closeRecordStore();
		} catch (Exception er) {
			er.printStackTrace();
			// a store that opened but could not be written is closed again
			try {
				if (db != null)
					db.closeRecordStore();
			} catch (Exception e) {
			}
		}
	}

	// String data.
	public static void saveString(String name, String value) {
		// getBytes and new String both use the platform default encoding, so values round-trip on
		// the same device.
		AvatarCache.writeRecord(name, value.getBytes());
	}

	public static String readString(String name) {
		byte[] data = AvatarCache.readRecord(name);
		// A missing or unreadable store reads as an empty string.
		if (data == null) return "";
		else
			return new String(data);
	}

	// Byte data.
	public static void saveByte(String name, int value) {
		byte[] data = new byte[1];
		// Only the low 8 bits are kept, and readByte returns the value signed, so saving 200 reads
		// back -56.
		data[0] = (byte) value;
		AvatarCache.writeRecord(name, data);
	}

	public static int readByte(String name) {
		byte[] data = readRecord(name);
		// A missing store reads as 0.
		if (data == null) return 0;
		else
			return data[0];
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("tz");
		cache = new Hashtable();
	}

	/**
	 * After this, getAvatar fails until staticClinitSuperClone recreates the cache.
	 */
	public static void staticSuperCleaningRoutine() {
		cache = null;
	}
}
