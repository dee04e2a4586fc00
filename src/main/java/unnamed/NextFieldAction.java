/*
 * A dialog command for the GameState form: it closes the dialog, then hands focus from the
 * password field to the confirm field.
 */
package unnamed;

import multime.MultiME;

final class NextFieldAction implements Command {
    private GameState state;

    static {
        MultiME.classLoaded("np");
    }

    NextFieldAction(final GameState state) {
        this.state = state;
    }

    /**
     * Dismisses the dialog, then moves focus from the password field to the confirm field and
     * scrolls that field into view.
     */
    public final void execute() {
        GameCanvas.closeDialog();
        // Focus index 1 goes with the confirm field, and both field flags are set so that only one
        // field takes keys.
        this.state.focusIndex = 1;
        this.state.passwordField.focused = false;
        this.state.confirmField.focused = true;
        // The view scrolls so that the confirm field's top is at the top of the view.
        this.state.scrollTop = this.state.confirmField.top;
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("np");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
