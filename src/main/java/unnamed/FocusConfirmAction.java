/*
 * Dialog command that moves the password form's focus to its confirm field and scrolls to it
 * before closing. It keeps the typed text, whereas ClearConfirmAction empties it.
 */
package unnamed;

import multime.MultiME;

final class FocusConfirmAction implements Command {
    private GameState state;

    static {
        MultiME.classLoaded("ny");
    }

    FocusConfirmAction(final GameState state) {
        this.state = state;
    }

    /**
     * Same focus move as NextFieldAction, but the dialog closes after the fields change instead
     * of before.
     */
    public final void execute() {
        this.state.focusIndex = 1;
        this.state.passwordField.focused = false;
        this.state.confirmField.focused = true;
        this.state.scrollTop = this.state.confirmField.top;
        GameCanvas.closeDialog();
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("ny");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
