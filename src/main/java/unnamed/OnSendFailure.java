/*
 * The cancel command of the message input dialog: it only closes the dialog, so the typed text is
 * dropped and nothing is sent.
 */
package unnamed;

import multime.MultiME;

final class OnSendFailure implements Command {

  static {
    MultiME.classLoaded("OnSendFailure");
  }

  /**
   * The list argument is not kept; cancelling only closes the input dialog.
   */
  OnSendFailure(MessageList list) {
  }

  public final void execute() {
    GameCanvas.closeDialog();
  }

  public static void staticClinitSuperClone() {
    MultiME.classLoaded("OnSendFailure");
  }

  public static void staticSuperCleaningRoutine() {
  }
}
