/*
 * Test helpers shared by the screen tests. They open activities through Robolectric's full
 * lifecycle, feed synthetic touch events, and advance the paused main looper. They also read back
 * backgrounds, texts, the last vibration time and the next started activity. Every opener first
 * sets a media info provider so that any MediaPlayer source reports a 2000 ms length, which lets
 * the screens' sound players prepare and play under ShadowMediaPlayer.
 */
package com.dev.vulpes.alientransformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Opens screens as the app does and drives them with real touches, timers and Back. */
final class Screens {
    private Screens() {
    }

    /**
     * The preferences file named Settings, which SettingTest seeds before opening a screen and
     * reads back afterwards.
     */
    static SharedPreferences settings() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Settings", Context.MODE_PRIVATE);
    }

    static <T extends Activity> T open(Class<T> type) {
        return open(type, null);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return launch(type, intent).get();
    }

    /** Opens the screen and keeps its controller, to take it through a pause and a resume. */
    static <T extends Activity> ActivityController<T> launch(Class<T> type, Intent intent) {
        // MediaInfo(2000, 0) gives every source a 2000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        // setup runs create, start, postCreate, resume and visible, so views exist and their
        // listeners are attached before the test touches them.
        return Robolectric.buildActivity(type, intent).setup();
    }

    static void tap(View view) {
        // Down and up land on the same point (100,100) 20 ms apart, with no move between them.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    static void swipe(View view, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // Five moves 10 ms apart, each a fifth of the way. For dx -300 the x values are 40, -20,
        // -80, -140 and -200, and the up event also lands at -200, so 300 px are covered in 50 ms.
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
                    100 + dx * i / 5, 100 + dy * i / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100 + dx, 100 + dy, 0));
    }

    static void idle(long millis) {
        // Robolectric's default paused looper runs posted delays and animations only as idleFor
        // advances the clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static int background(View view) {
        // Compares resource ids rather than pixels, so the background must have been loaded from a
        // drawable resource.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static long lastVibration() {
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        // Duration of the last vibrate call recorded by the vibrator's shadow.
        return shadowOf(vibrator).getMilliseconds();
    }

    /** Asserts that the screen started the given one and finished itself; returns the intent. */
    static Intent assertMovesTo(Activity from, Class<? extends Activity> to) {
        // getNextStartedActivity removes the intent it returns, so a second call sees the
        // following start or null.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, next);
        assertEquals(to.getName(), next.getComponent().getClassName());
        assertTrue(from.isFinishing());
        return next;
    }
}
