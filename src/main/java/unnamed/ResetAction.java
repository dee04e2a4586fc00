/*
 * Command that only closes the current dialog; the screen passed to the constructor is not stored.
 */
package unnamed;

import multime.MultiME;

final class ResetAction implements Command {

  static {
    MultiME.classLoaded("qs");
  }

  ResetAction(MenuScreen screen) {
  }

  public final void execute() {
    GameCanvas.closeDialog();
  }

  public static void staticClinitSuperClone() {
    MultiME.classLoaded("qs");
  }

  public static void staticSuperCleaningRoutine() {
  }
}
