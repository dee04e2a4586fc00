/*
 * Only reports its loading to MultiME, from the static block and from staticClinitSuperClone; it
 * holds no state.
 */
package unnamed;

import multime.MultiME;

/**
 * Made by GameCanvas with the other services; nothing of it is used yet.
 */
public final class PlayerMenu {
	static {
		MultiME.classLoaded("PlayerMenu");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("PlayerMenu");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
