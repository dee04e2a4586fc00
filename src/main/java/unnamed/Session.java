/*
 * Holds the logged-in user's id and name; NetworkManager sets current on login and clears it when
 * the connection is lost.
 */
package unnamed;

import multime.MultiME;

/**
 * The user that the server named after connecting; current is null while nobody is logged in.
 */
public final class Session {
	public static Session current;
	public int userId;
	public String userName;

	static {
		MultiME.classLoaded("Session");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("Session");
	}

	public static void staticSuperCleaningRoutine() {
		current = null;
	}
}
