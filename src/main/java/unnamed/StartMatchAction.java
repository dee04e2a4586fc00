/*
 * Calls runAction on the GameController given at construction each time the command executes, and
 * keeps no state besides that reference.
 */
package unnamed;

import multime.MultiME;

final class StartMatchAction implements Command {
    private GameController target;

    static {
        MultiME.classLoaded("no");
    }

    StartMatchAction(final GameController target) {
        this.target = target;
    }

    /**
     * Delegates to the controller given at construction; the call fails if that controller was
     * null.
     */
    public final void execute() {
        this.target.runAction();
    }

    /**
     * Repeats the static initializer's classLoaded call with the same "no" name.
     */
    public static void staticClinitSuperClone() {
        MultiME.classLoaded("no");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
