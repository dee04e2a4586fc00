package unnamed;

import multime.MultiME;

final class oa implements Action {
    final GameState form;

    static {
        MultiME.classLoaded("oa");
    }

    oa(final GameState form) {
        this.form = form;
    }

    /**
     * Compares the two password texts exactly, case included, from the MainCanvas forms rather
     * than from form. A match submits; a mismatch shows an OK dialog that clears the confirm
     * field.
     */
    public final void execute() {
        if (MainCanvas.passwordForm.passwordInput.getText().equals(MainCanvas.confirmForm.confirmField.getText()))
            this.form.submit();
        else {
            MainCanvas.dialog.show(
                    "Password bạn vừa gõ không khớp với password phía trên.", null,
                    new MenuItem("OK", new nr(this)), null);
            MainCanvas.overlay = MainCanvas.dialog;
        }
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("oa");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
