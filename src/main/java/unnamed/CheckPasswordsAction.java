/*
 * Confirm step of a two-field password form. It compares the password with its repeat and either
 * submits the form or shows a mismatch dialog. That dialog's OK, through ClearConfirmAction, sends
 * the user back to the confirm field.
 */
package unnamed;

import multime.MultiME;

final class CheckPasswordsAction implements Command {
    final GameState form;

    static {
        MultiME.classLoaded("oa");
    }

    CheckPasswordsAction(final GameState form) {
        this.form = form;
    }

    /**
     * Compares the two password texts exactly, case included, from GameCanvas.gameState rather
     * than from form. A match submits; a mismatch shows an OK dialog that clears the confirm
     * field.
     */
    public final void execute() {
        if (GameCanvas.gameState.passwordField.getText().equals(GameCanvas.gameState.confirmField.getText()))
            this.form.submit();
        else {
            GameCanvas.dialog.show(
                    "Password bạn vừa gõ không khớp với password phía trên.", null,
                    new MenuItem("OK", new ClearConfirmAction(this)), null);
            // Setting overlay is what makes the dialog visible and lets it take the keys; show
            // only fills it.
            GameCanvas.overlay = GameCanvas.dialog;
        }
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("oa");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
