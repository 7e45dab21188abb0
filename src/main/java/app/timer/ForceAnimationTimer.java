/*
 * Runs an 11.4 s sequence on a ModForce screen. Shortly after start it hides the force image off
 * screen and shows a clock background. At the end it brings the image back, shakes it, marks the
 * screen ready and plays the open sound.
 */
package app.timer;

import android.os.CountDownTimer;

import com.dev.vulpes.alientransformation.ModForce;
import com.dev.vulpes.alientransformation.R;

public final class ForceAnimationTimer extends CountDownTimer {
    public final ModForce force;

    public ForceAnimationTimer(ModForce force) {
        super(11400, 11400);
        this.force = force;
    }

    @Override
    public final void onFinish() {
        this.force.ready = true;
        this.force.forceImage.setY(0.0f);
        this.force.boxLayout.clearAnimation();
        this.force.forceImage.startAnimation(this.force.shake);
        this.force.boxLayout.setBackgroundResource(R.drawable.force_green2);
        this.force.clockOpenPlayer.start();
        this.force.updateForceImage();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Because the interval equals the duration, onTick runs once at start. This 2 s timer,
        // stored in force.idleCountdown, hides the image at about 2 s, and onFinish restores it at
        // 11.4 s.
        this.force.idleCountdown = new CountDownTimer(2000, 2000) {
            @Override
            public final void onFinish() {
                ForceAnimationTimer.this.force.forceImage.clearAnimation();
                ForceAnimationTimer.this.force.forceImage.setY(-2000.0f);
                ForceAnimationTimer.this.force.boxLayout.setBackgroundResource(R.drawable.force_green_clock);
            }

            @Override
            public final void onTick(long millisUntilFinished) {
            }
        };
        this.force.idleCountdown.start();
    }
}
