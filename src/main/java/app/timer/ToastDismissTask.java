/*
 * Wraps a single Toast and calls cancel on it whenever the task is run.
 */
package app.timer;

import android.widget.Toast;

public final class ToastDismissTask implements Runnable {
    public final Toast toast;

    public ToastDismissTask(Toast toast) {
        this.toast = toast;
    }

    @Override
    public final void run() {
        this.toast.cancel();
    }
}
