/*
 * Callback with start, starting and finish notifications.
 */
package compat;

public interface CompatCallback {

    void onStarted();

    void onStarting();

    void onFinished();
}
