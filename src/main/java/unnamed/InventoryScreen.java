/*
 * A class with no members beyond the loader hooks every class here has.
 */
package unnamed;

import multime.MultiME;

/**
 * Made by GameCanvas with the other services; nothing of it is used yet.
 */
public final class InventoryScreen {
	static {
		MultiME.classLoaded("InventoryScreen");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("InventoryScreen");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
