/*
 * Plain state of one battle player, read and written by the battle code; setFacing is its only
 * method beyond the loading hooks.
 */
package unnamed;

import multime.MultiME;

/**
 * A player in the battle: its feet at (x, y), where it faces and whether it may act.
 */
public final class Player {
	public String name;
	public int x;
	public int y;
	// 0 left, 2 right
	public int facing;
	// 5 while it is the player's turn
	public int state;
	public boolean walking;
	public boolean hurt;
	public boolean canAct;

	static {
		MultiME.classLoaded("Player");
	}

	public final void setFacing(int facing) {
		this.facing = facing;
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("Player");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
