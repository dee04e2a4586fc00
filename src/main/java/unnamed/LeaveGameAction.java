/*
 * The dialog command that takes the player out of a running match: it leaves the game, then closes
 * the dialog.
 */
package unnamed;

import multime.MultiME;

final class LeaveGameAction implements Command {
    private BattleBackAction prompt;

    static {
        MultiME.classLoaded("ob");
    }

    LeaveGameAction(final BattleBackAction prompt) {
        this.prompt = prompt;
    }

    /**
     * Same steps as ForfeitAction: leave the game, then close the dialog. The prompt is unused.
     */
    public final void execute() {
        // Must come before closeDialog; leaveGame switches the scene to the session screen.
        GameWorld.leaveGame();
        GameCanvas.closeDialog();
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("ob");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
