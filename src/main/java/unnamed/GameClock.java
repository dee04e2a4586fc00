/*
 * Polled one-second clock. update must be called often, and once the second is up it runs tick on
 * every poll until something calls reset.
 */
package unnamed;

import multime.MultiME;

/**
 * Runs its tick once a second has passed since the last reset; the tick resets it.
 */
public final class GameClock {
	public Command tick;
	private long start;

	static {
		MultiME.classLoaded("GameClock");
	}

	public final void reset() {
		this.start = System.currentTimeMillis();
	}

	public final void update() {
		// tick must be set before the first update. Until the first reset, start is 0, so the
		// first update fires at once.
		if (System.currentTimeMillis() - this.start >= 1000)
			this.tick.execute();
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("GameClock");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
