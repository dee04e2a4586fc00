/*
 * Command that tells its menu screen to show MenuScreen.secondaryItem at position 0, reading the
 * static item when the command runs.
 */
package unnamed;

import multime.MultiME;

final class SwitchScreenAction implements Command {
  private MenuScreen screen;

  static {
    MultiME.classLoaded("qv");
  }

  SwitchScreenAction(MenuScreen screen) { this.screen = screen; }

  public final void execute() {
    this.screen.showItemAt(0, MenuScreen.secondaryItem);
  }

  public static void staticClinitSuperClone() {
    MultiME.classLoaded("qv");
  }

  public static void staticSuperCleaningRoutine() {
  }
}
