/*
 * Static fields shared across the process, starting as an empty path and zero time.
 */
package app.util;

public class AppState {
    public static String lastVideoPath = "";
    public static long lastUpdateTime = 0L;
}
