/*
 * Command that sends the browse screen it was built with back to its previous view by calling
 * goBack when executed.
 */
package unnamed;

import multime.MultiME;

final class BackAction implements Command {
  private BrowseScreen screen;

  static {
    MultiME.classLoaded("re");
  }

  BackAction(BrowseScreen screen) { this.screen = screen; }

  public final void execute() {
    screen.goBack();
  }

  public static void staticClinitSuperClone() {
    MultiME.classLoaded("re");
  }

  public static void staticSuperCleaningRoutine() {
  }
}
