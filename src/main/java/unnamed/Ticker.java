/*
 * Holds no state; its only code reports the class to MultiME, both when the class loads and in
 * staticClinitSuperClone.
 */
package unnamed;

import multime.MultiME;

/**
 * Made by GameCanvas with the other services; nothing of it is used yet.
 */
public final class Ticker {
	static {
		MultiME.classLoaded("Ticker");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("Ticker");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
