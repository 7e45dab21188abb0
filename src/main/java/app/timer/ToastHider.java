/*
 * Keeps one Toast from construction and cancels it each time run is called.
 */
package app.timer;

import android.widget.Toast;

public final class ToastHider implements Runnable {
    public final Toast toast;

    public ToastHider(Toast toast) {
        this.toast = toast;
    }

    @Override
    public final void run() {
        this.toast.cancel();
    }
}
