/*
 * A mutable x, y pair with no behaviour; its holders change the fields in place.
 */
package unnamed;

import multime.MultiME;

/**
 * A spot on the map that the camera can follow, such as a flying shot.
 */
public final class Point {
	public int x;
	public int y;

	static {
		MultiME.classLoaded("Point");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("Point");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
