package unnamed;

import multime.MultiME;

final class nq implements Command {
    private GameController controller;

    static {
        MultiME.classLoaded("nq");
    }

    nq(final GameController controller) {
        this.controller = controller;
    }

    /**
     * Each execution runs one update on the controller fixed at construction.
     */
    public final void execute() {
        this.controller.update();
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("nq");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
