/*
 * Confirm action of the stronger leave prompt, which BattleBackAction shows when the local player
 * is in state 5.
 */
package unnamed;

import multime.MultiME;

final class ForfeitAction implements Command {
    private BattleBackAction prompt;

    static {
        MultiME.classLoaded("nz");
    }

    ForfeitAction(final BattleBackAction prompt) {
        this.prompt = prompt;
    }

    /**
     * Leaves the game before closing the dialog; the stored prompt is never read.
     */
    public final void execute() {
        GameWorld.leaveGame();
        GameCanvas.closeDialog();
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("nz");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
