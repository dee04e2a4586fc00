/*
 * Advances the stored sound level on each execute. It saves the new level, applies it to
 * SoundPlayer, and then has the MenuScreen refresh so the menu label shows the level.
 */
package unnamed;

import multime.MultiME;

final class VolumeAction implements Command {
  private MenuScreen screen;

  static {
    MultiME.classLoaded("VolumeAction");
  }

  VolumeAction(MenuScreen screen) { this.screen = screen; }

  public final void execute() {
    // Steps the kept sound level through 0 to 5 and back to 0; 0 is silent.
    int volume = (AvatarCache.readByte("vol") + 1) % 6;
    // A stored 5 becomes 0. A key never saved reads as 0, so the first press gives 1.
    AvatarCache.saveByte("vol", volume);
    SoundPlayer.setVolume(volume);
    this.screen.refresh();
  }

  public static void staticClinitSuperClone() {
    MultiME.classLoaded("VolumeAction");
  }

  public static void staticSuperCleaningRoutine() {
  }
}
