/*
 * Leaves the DNA screen after a fixed delay, choosing the next screen from the ModDNA instance's
 * boolFirstLang flag and then finishing that activity.
 */
package app.timer;

import android.content.Intent;
import android.os.CountDownTimer;

import com.dev.vulpes.alientransformation.MenuMods;
import com.dev.vulpes.alientransformation.ModClasic;
import com.dev.vulpes.alientransformation.ModDNA;

/**
 * Waits 3.6 s, then leaves the DNA screen, opening ModClasic when boolFirstLang is false and
 * MenuMods when it is true.
 */
public final class ActivityRedirectTimer extends CountDownTimer {
    public final ModDNA activity;

    public ActivityRedirectTimer(ModDNA activity) {
        // Duration and interval are both 3600 ms, so onTick has nothing to do and all the work
        // happens in onFinish.
        super(3600, 3600);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        Intent intent;
        if (!this.activity.boolFirstLang) {
            intent = new Intent(this.activity.getApplicationContext(), ModClasic.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else {
            intent = new Intent(this.activity.getApplicationContext(), MenuMods.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        this.activity.startActivity(intent);
        // finish runs after startActivity, so the DNA screen closes instead of staying below the
        // next one.
        this.activity.finish();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
