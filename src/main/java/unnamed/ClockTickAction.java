/*
 * Tick command for GameWorld.timer: each time the clock's second is up it runs this, which counts
 * the world's counter down.
 */
package unnamed;

import multime.MultiME;

final class ClockTickAction implements Command {
    private GameWorld world;

    static {
        MultiME.classLoaded("nt");
    }

    ClockTickAction(final GameWorld world) {
        this.world = world;
    }

    /**
     * Restarts the shared timer, then lowers the world counter by exactly one per call.
     */
    public final void execute() {
        // Resetting first starts the next second; without it the clock would fire this on every
        // frame once the first second passed.
        GameWorld.timer.reset();
        --this.world.counter;
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("nt");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
