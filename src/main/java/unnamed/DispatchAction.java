/*
 * Command that asks MenuScreen to show the static primaryItem on the screen given at construction,
 * reading that item when the command runs.
 */
package unnamed;

import multime.MultiME;

final class DispatchAction implements Command {
  private MenuScreen screen;

  static {
    MultiME.classLoaded("qr");
  }

  DispatchAction(MenuScreen screen) { this.screen = screen; }

  public final void execute() {
    MenuScreen.showItem(this.screen, MenuScreen.primaryItem);
  }

  public static void staticClinitSuperClone() {
    MultiME.classLoaded("qr");
  }

  public static void staticSuperCleaningRoutine() {
  }
}
