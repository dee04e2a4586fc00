/*
 * Calls topUp on the GameSession given at construction whenever the command executes; any
 * reporting of the result is up to the session.
 */
package unnamed;

import multime.MultiME;

final class TopUpAction implements Command {
  private GameSession session;

  static {
    MultiME.classLoaded("TopUpAction");
  }

  TopUpAction(GameSession session) { this.session = session; }

  public final void execute() {
    // Delegates to the session's topUp, which reports the result in a dialog.
    this.session.topUp();
  }

  public static void staticClinitSuperClone() {
    MultiME.classLoaded("TopUpAction");
  }

  public static void staticSuperCleaningRoutine() {
  }
}
