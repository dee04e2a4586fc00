/*
 * Pairs a label with the Command it runs; screens build vectors of these for the menus, which draw
 * the label and execute the command when it is chosen.
 */
package unnamed;

import multime.MultiME;

/**
 * A label shown in a menu or on a soft key, and the command it runs.
 */
public final class MenuItem {
	public String label;
	public Command command;

	static {
		MultiME.classLoaded("MenuItem");
	}

	public MenuItem(String label, Command command) {
		this.label = label;
		this.command = command;
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("MenuItem");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
