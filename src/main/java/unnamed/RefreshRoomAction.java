/*
 * Binds a GameController to the Command interface, so a menu item or dialog button can trigger its
 * update; it holds no other state.
 */
package unnamed;

import multime.MultiME;

final class RefreshRoomAction implements Command {
    private GameController controller;

    static {
        MultiME.classLoaded("nq");
    }

    RefreshRoomAction(final GameController controller) {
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
