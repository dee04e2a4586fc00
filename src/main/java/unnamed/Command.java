/*
 * Single-method callback; implementations carry whatever they need in their own fields.
 */
package unnamed;

/**
 * What a menu item, a dialog key or a clock runs.
 */
public interface Command {
	void execute();
}
