/*
 * Stand-in for the JSR-120 messaging API (not served anywhere): only what the game calls.
 */
package javax.wireless.messaging;

/**
 * Empty in this stub, unlike JSR-120, whose Message declares the address and timestamp methods.
 */
public interface Message {
}
