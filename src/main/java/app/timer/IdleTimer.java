/*
 * Counts down 5 s in 400 ms ticks with empty callbacks, so running it changes nothing on screen.
 */
package app.timer;

import android.os.CountDownTimer;

public final class IdleTimer extends CountDownTimer {
    public IdleTimer() {
        super(5000, 400);
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
