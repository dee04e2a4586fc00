package unnamed;

import multime.MultiME;

final class ob implements Command {
    private nx prompt;

    static {
        MultiME.classLoaded("ob");
    }

    ob(final nx prompt) {
        this.prompt = prompt;
    }

    /**
     * Same steps as nz: leave the game, then close the dialog. The prompt is unused.
     */
    public final void execute() {
        GameWorld.leaveGame();
        GameCanvas.closeDialog();
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("ob");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
