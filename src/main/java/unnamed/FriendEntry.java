/*
 * Data holder with public fields and no behaviour, filled and read directly by the code that
 * handles the inbox.
 */
package unnamed;

import multime.MultiME;

/**
 * A message in the inbox, with the user who sent it.
 */
public final class FriendEntry {
	public int userId;
	public String userName;
	public String message;

	static {
		MultiME.classLoaded("FriendEntry");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("FriendEntry");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
