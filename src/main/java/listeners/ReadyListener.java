/*
 * A no-argument callback that an object runs once it is ready.
 */
package listeners;

public interface ReadyListener {
    void onReady();
}
