/*
 * Holds three public int values; the static hooks only report the class to MultiME.
 */
package unnamed;

import multime.MultiME;

public final class IntTriple {
	public int alpha;
	public int beta;
	public int gamma;

	static {
		MultiME.classLoaded("ua");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("ua");
	}

	public static void staticSuperCleaningRoutine() {
		
	}
}
