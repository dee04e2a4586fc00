/*
 * Stand-in for the MultiME runtime's PublicKeys (the runtime is not served anywhere). GameCanvas
 * only names it; it holds nothing.
 */
package multime.misc;

public interface PublicKeys {
}
