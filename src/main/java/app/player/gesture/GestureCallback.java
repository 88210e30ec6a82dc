/*
 * Declares no methods; GestureController casts its instance to PlayerFragment.PlayerCallback.
 */
package app.player.gesture;

public interface GestureCallback {
}
