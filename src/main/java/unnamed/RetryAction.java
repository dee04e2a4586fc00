/*
 * Command that calls retry on the menu screen captured at construction when executed.
 */
package unnamed;

import multime.MultiME;

final class RetryAction implements Command {
  private MenuScreen screen;

  static {
    MultiME.classLoaded("qx");
  }

  RetryAction(MenuScreen screen) { this.screen = screen; }

  public final void execute() {
    screen.retry();
  }

  public static void staticClinitSuperClone() {
    MultiME.classLoaded("qx");
  }

  public static void staticSuperCleaningRoutine() {
  }
}
