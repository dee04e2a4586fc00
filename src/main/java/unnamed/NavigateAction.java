/*
 * Command that closes the current dialog, then shows the menu controller when no session is
 * current, or the game session screen otherwise.
 */
package unnamed;

import multime.MultiME;

final class NavigateAction implements Command {

  static {
    MultiME.classLoaded("qq");
  }

  NavigateAction(GameSession host) {
  }

  public final void execute() {
    GameCanvas.closeDialog();
    if(Session.current == null)
      GameCanvas.menuController.show();
    else
      GameCanvas.session.show();
  }

  public static void staticClinitSuperClone() {
    MultiME.classLoaded("qq");
  }

  public static void staticSuperCleaningRoutine() {
  }
}
