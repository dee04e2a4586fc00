/*
 * Command that calls activate on the menu screen it was given, deferring that call until the
 * command runs.
 */
package unnamed;

import multime.MultiME;

final class InvokeScreenAction implements Command {
  private MenuScreen screen;

  static {
    MultiME.classLoaded("ra");
  }

  InvokeScreenAction(MenuScreen screen) { this.screen = screen; }

  public final void execute() {
    screen.activate();
  }

  public static void staticClinitSuperClone() {
    MultiME.classLoaded("ra");
  }

  public static void staticSuperCleaningRoutine() {
  }
}
