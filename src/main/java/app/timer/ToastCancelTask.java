/*
 * Cancels the Toast given at construction each time it runs; it holds no other state.
 */
package app.timer;

import android.widget.Toast;

public final class ToastCancelTask implements Runnable {
    public final Toast toast;

    public ToastCancelTask(Toast toast) {
        this.toast = toast;
    }

    @Override
    public final void run() {
        this.toast.cancel();
    }
}
