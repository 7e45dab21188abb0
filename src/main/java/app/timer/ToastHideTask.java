/*
 * Runs cancel on the Toast passed in at construction and does nothing more.
 */
package app.timer;

import android.widget.Toast;

public final class ToastHideTask implements Runnable {
    public final Toast toast;

    public ToastHideTask(Toast toast) {
        this.toast = toast;
    }

    @Override
    public final void run() {
        this.toast.cancel();
    }
}
