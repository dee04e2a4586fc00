/*
 * Holds three public byte values; the static hooks only report the class to MultiME.
 */
package unnamed;

import multime.MultiME;

public final class ByteTriple {
	public byte first;
	public byte second;
	public byte third;

	static {
		MultiME.classLoaded("tx");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("tx");
	}

	public static void staticSuperCleaningRoutine() {
		
	}
}
