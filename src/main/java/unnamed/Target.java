/*
 * Holds one shared point as the static x and y; staticSuperCleaningRoutine puts it back at 0, 0.
 */
package unnamed;

import multime.MultiME;

/**
 * The spot that the camera's mode 3 keeps a quarter of the view from the left edge.
 */
public final class Target {
	public static int x;
	public static int y;

	static {
		MultiME.classLoaded("Target");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("Target");
	}

	public static void staticSuperCleaningRoutine() {
		x = 0;
		y = 0;
	}
}
