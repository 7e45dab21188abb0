/*
 * Holds one Toast, fixed at construction, and cancels it when run; nothing else happens.
 */
package app.timer;

import android.widget.Toast;

public final class ToastCloseTask implements Runnable {
    public final Toast toast;

    public ToastCloseTask(Toast toast) {
        this.toast = toast;
    }

    @Override
    public final void run() {
        this.toast.cancel();
    }
}
