/*
 * Plays a fixed frame sequence on a ModDestroy screen, then opens ModRepair. The outer 9 s timer
 * only starts an inner 7.5 s timer once. Every 500 ms the inner timer reads the shared counter
 * frames[0], shows the matching frame with a tick sound and increments the counter. The counter
 * lives in the caller's array, so its starting value picks where the sequence begins.
 */
package app.timer;

import android.content.Intent;
import android.os.CountDownTimer;

import com.dev.vulpes.alientransformation.ModDestroy;
import com.dev.vulpes.alientransformation.ModRepair;
import com.dev.vulpes.alientransformation.R;

public final class ImageSequenceTimer extends CountDownTimer {
    public final ModDestroy destroy;
    /**
     * Only frames[0] is read or written, and the same array object is shared with the caller, who
     * sees every increment.
     */
    public final int[] frames;

    public ImageSequenceTimer(ModDestroy destroy, int[] frames) {
        super(9000, 9000);
        this.destroy = destroy;
        this.frames = frames;
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // 7500 ms at 500 ms gives about fifteen ticks; the timer is stored in destroy.frameTimer,
        // replacing any earlier one held there.
        this.destroy.frameTimer = new CountDownTimer(7500, 500) {
            @Override
            public final void onFinish() {
            }

            @Override
            public final void onTick(long millisUntilFinished) {
                // Example: with frames[0] = 1 the first tick shows imd0 and the counter becomes 2.
                // Values 1 to 13 show imd0 to imd12 with the tick sound, 14 shows rp1, and 15
                // leaves for ModRepair. A value of 0 or above 15 changes nothing but is still
                // incremented.
                if (frames[0] == 1) {
                    ImageSequenceTimer.this.destroy.tickPlayer.start();
                    ImageSequenceTimer.this.destroy.idBoxLayout.setBackgroundResource(R.drawable.imd0);
                } else if (frames[0] == 2) {
                    ImageSequenceTimer.this.destroy.tickPlayer.start();
                    ImageSequenceTimer.this.destroy.idBoxLayout.setBackgroundResource(R.drawable.imd1);
                } else if (frames[0] == 3) {
                    ImageSequenceTimer.this.destroy.tickPlayer.start();
                    ImageSequenceTimer.this.destroy.idBoxLayout.setBackgroundResource(R.drawable.imd2);
                } else if (frames[0] == 4) {
                    ImageSequenceTimer.this.destroy.tickPlayer.start();
                    ImageSequenceTimer.this.destroy.idBoxLayout.setBackgroundResource(R.drawable.imd3);
                } else if (frames[0] == 5) {
                    ImageSequenceTimer.this.destroy.tickPlayer.start();
                    ImageSequenceTimer.this.destroy.idBoxLayout.setBackgroundResource(R.drawable.imd4);
                } else if (frames[0] == 6) {
                    ImageSequenceTimer.this.destroy.tickPlayer.start();
                    ImageSequenceTimer.this.destroy.idBoxLayout.setBackgroundResource(R.drawable.imd5);
                } else if (frames[0] == 7) {
                    ImageSequenceTimer.this.destroy.tickPlayer.start();
                    ImageSequenceTimer.this.destroy.idBoxLayout.setBackgroundResource(R.drawable.imd6);
                } else if (frames[0] == 8) {
                    ImageSequenceTimer.this.destroy.tickPlayer.start();
                    ImageSequenceTimer.this.destroy.idBoxLayout.setBackgroundResource(R.drawable.imd7);
                } else if (frames[0] == 9) {
                    ImageSequenceTimer.this.destroy.tickPlayer.start();
                    ImageSequenceTimer.this.destroy.idBoxLayout.setBackgroundResource(R.drawable.imd8);
                } else if (frames[0] == 10) {
                    ImageSequenceTimer.this.destroy.tickPlayer.start();
                    ImageSequenceTimer.this.destroy.idBoxLayout.setBackgroundResource(R.drawable.imd9);
                } else if (frames[0] == 11) {
                    ImageSequenceTimer.this.destroy.tickPlayer.start();
                    ImageSequenceTimer.this.destroy.idBoxLayout.setBackgroundResource(R.drawable.imd10);
                    // Frame 11 plays the bomb sound on top of the tick sound.
                    ImageSequenceTimer.this.destroy.bomb.start();
                } else if (frames[0] == 12) {
                    ImageSequenceTimer.this.destroy.tickPlayer.start();
                    ImageSequenceTimer.this.destroy.idBoxLayout.setBackgroundResource(R.drawable.imd11);
                } else if (frames[0] == 13) {
                    ImageSequenceTimer.this.destroy.tickPlayer.start();
                    ImageSequenceTimer.this.destroy.idBoxLayout.setBackgroundResource(R.drawable.imd12);
                } else if (frames[0] == 14) {
                    // Frame 14 plays no tick sound and vibrates for 400 ms only when boolVibra is
                    // set.
                    ImageSequenceTimer.this.destroy.idBoxLayout.setBackgroundResource(R.drawable.rp1);
                    if (ImageSequenceTimer.this.destroy.boolVibra) {
                        ImageSequenceTimer.this.destroy.vibrator.vibrate(400);
                    }
                } else {
                    if (frames[0] == 15) {
                        // NEW_TASK and CLEAR_TOP are added to the intent's flags;
                        // overridePendingTransition(0, 0) then drops the switch animation and
                        // finish closes this screen.
                        Intent intent = new Intent(ImageSequenceTimer.this.destroy.getApplicationContext(), ModRepair.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        ImageSequenceTimer.this.destroy.startActivity(intent);
                        ImageSequenceTimer.this.destroy.overridePendingTransition(0, 0);
                        ImageSequenceTimer.this.destroy.finish();
                    }
                }
                // Runs after every branch, so any tick after 15 sees 16 or more and does nothing.
                frames[0]++;
            }
        };
        this.destroy.frameTimer.start();
    }
}
