/*
 * OK action of the password mismatch dialog. It reaches the form through the CheckPasswordsAction
 * that built it, and puts the form back to editing the confirm field.
 */
package unnamed;

import multime.MultiME;

final class ClearConfirmAction implements Command {
    private CheckPasswordsAction check;

    static {
        MultiME.classLoaded("nr");
    }

    ClearConfirmAction(final CheckPasswordsAction check) {
        this.check = check;
    }

    /**
     * Runs from the mismatch dialog built in CheckPasswordsAction. It empties the confirm field
     * before refocusing it, so the user must retype it.
     */
    public final void execute() {
        GameCanvas.closeDialog();
        this.check.form.focusIndex = 1;
        this.check.form.confirmField.setText("");
        this.check.form.passwordField.focused = false;
        this.check.form.confirmField.focused = true;
        // Scrolls the view so the confirm field's top sits at the top of the form, keeping that
        // field on screen.
        this.check.form.scrollTop = this.check.form.confirmField.top;
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("nr");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
