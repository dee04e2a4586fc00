/*
 * Command that only closes the current dialog; the list passed to the constructor is not stored.
 */
package unnamed;

import multime.MultiME;

final class ShowMainAction implements Command {

  static {
    MultiME.classLoaded("rb");
  }

  ShowMainAction(MessageList list) {
  }

  public final void execute() {
    GameCanvas.closeDialog();
  }

  public static void staticClinitSuperClone() {
    MultiME.classLoaded("rb");
  }

  public static void staticSuperCleaningRoutine() {
  }
}
