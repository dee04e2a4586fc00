/*
 * A command that hands the controller it was built with to GameController.process when it runs.
 */
package unnamed;

import multime.MultiME;

final class LeaveRoomAction implements Command {
    /**
     * Captured at construction; execute passes this instance, not a global.
     */
    private GameController controller;

    static {
        MultiME.classLoaded("oe");
    }

    LeaveRoomAction(final GameController controller) {
        this.controller = controller;
    }

    /**
     * Calls the static GameController.process with the controller captured at construction.
     */
    public final void execute() {
        GameController.process(this.controller);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("oe");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
