/*
 * Runs a screen that shows one of ten numbered force levels, plays sounds, animates a picture and
 * reacts to taps and horizontal swipes. onCreate reads the Settings preferences, builds the media
 * players and animations, and installs a swipe listener on the touch area, whose callbacks drive
 * everything after that. A tap is accepted only while ready is true; it plays the transformation
 * sound, starts the blink and slide animations and starts a ForceAnimationTimer built with this
 * activity. Each swipe cancels both countdowns, rewinds the sounds and moves level down or up,
 * wrapping within 1 to 10. onPause and onDestroy cancel the timers and release the players, and
 * onResume creates players again when transformationPlayer is null.
 */
package com.dev.vulpes.alientransformation;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;

import compat.CompatActionBar;
import compat.CompatActivity;
import compat.CompatDelegate;

import app.timer.ForceAnimationTimer;
import gestures.SwipeTouchListener;
import app.timer.ToastDismissTask;

import java.util.Timer;

public class ModForce extends CompatActivity {
    public SharedPreferences settings;
    /**
     * Read from toastKey, default true; only when true is the swipe hint toast shown.
     */
    public boolean toastEnabled;
    /**
     * Read from vibraKey, default true; every vibrate call in the listener checks it.
     */
    public boolean vibrationEnabled;

    public Vibrator vibrator;
    /**
     * Created in onCreate, released and set to null by releasePlayers, and created again in
     * onResume.
     */
    public MediaPlayer clockOpenPlayer, transformationPlayer, clockPlayer, transEffectPlayer, lowPlayer;
    public TranslateAnimation slideAnimation;
    public AlphaAnimation blinkAnimation;
    public Animation shake;
    public Animation downtoup;

    public LinearLayout boxLayout;
    public LinearLayout touchLayout;
    public TextView titleText;
    public ImageView forceImage;
    public ScrollView scrollView;

    /**
     * Code read from iLangKey: 1 to 4 pick the title and hint text, and any other value matches no
     * branch, so title stays null.
     */
    public int language;
    public String title;

    /**
     * Current level, kept in 1 to 10 by the wrap-around in both swipe handlers.
     */
    public int level = 1;

    /**
     * Field initializers such as level and resetPending run before this body, whatever their place
     * in the class, and setting ready here lets the first tap through before any swipe.
     */
    public ModForce() {
        new Timer();
        new Handler();
        new Timer();
        new Handler();
        ready = true;
    }

    /**
     * Holds the CountDownTimer returned when a tap starts a ForceAnimationTimer, so swipes and
     * lifecycle methods can cancel it.
     */
    public CountDownTimer transformCountdown;
    public CountDownTimer idleCountdown;

    /**
     * Gate for onTap: a tap clears it and either swipe sets it again.
     */
    public boolean ready;
    public boolean resetPending = true;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mod_force);

        // Geri butonu yönetimi
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Opens MenuMods and finishes this screen, so it is not left under the menu.
                Intent intent = new Intent(getApplicationContext(), MenuMods.class);
                startActivity(intent);
                finish();
            }
        };

        // Registered with this activity as lifecycle owner, so the callback is active only while
        // the activity is started and is dropped when it is destroyed.
        getOnBackPressedDispatcher().addCallback(this, callback);
        CompatDelegate.applyDefaults();
        CompatActionBar actionBar = getCompatActionBar();
        if (actionBar != null) actionBar.hide();

        boxLayout = findViewById(R.id.idBox);
        touchLayout = findViewById(R.id.id_ltouch);
        titleText = findViewById(R.id.textBaslik);

        settings = getSharedPreferences("Settings", MODE_PRIVATE);
        settings.edit();

        toastEnabled = settings.getBoolean("toastKey", true);
        vibrationEnabled = settings.getBoolean("vibraKey", true);
        settings.getBoolean("voiceKey", false); // Ses ayarı okundu ama kullanılmıyor
        // Default 1 selects the first title and hint text below.
        language = settings.getInt("iLangKey", 1);

        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        // Each clip gets its own player; clockOpenPlayer starts right away, further down in
        // onCreate.
        clockOpenPlayer = MediaPlayer.create(getApplicationContext(), R.raw.fs_clockopen);
        clockPlayer = MediaPlayer.create(getApplicationContext(), R.raw.fs_clockgecis3);
        transformationPlayer = MediaPlayer.create(getApplicationContext(), R.raw.fs_transformation3);
        transEffectPlayer = MediaPlayer.create(getApplicationContext(), R.raw.transeffect);
        lowPlayer = MediaPlayer.create(getApplicationContext(), R.raw.low);

        if (language == 1) title = "Force Mod";
        if (language == 2) title = "Mod Force";
        if (language == 3) title = "Force Modu";
        if (language == 4) title = "बल मोड";
        titleText.setText(title);

        scrollView = findViewById(R.id.scroll_view);
        // 300 ms fade-in that slows toward its end, played on the box after every swipe.
        alpha = new AlphaAnimation(0.0f, 1.0f);
        alpha.setInterpolator(new DecelerateInterpolator());
        alpha.setDuration(300);

        numberText = findViewById(R.id.textView);

        forceImage = findViewById(R.id.imageView4);
        LinearLayout swipeLayout = findViewById(R.id.l_swipe);

        scrollView.requestFocus();

        clockOpenPlayer.start();

        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.na_fadein);
        shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
        downtoup = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.downtoup);

        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.left_slide);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.top_slide);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fa_bottom_slide);

        getWindowManager().getDefaultDisplay().getHeight();
        // Absolute pixel offsets: the image moves 1000 px up over 2000 ms, once, and snaps back
        // when it ends because fill-after is not set.
        slideAnimation = new TranslateAnimation(0, 0, 0, -1000);
        slideAnimation.setDuration(2000);
        slideAnimation.setRepeatCount(0);

        // Custom toast
        if (toastEnabled == true) {
            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.toast_n, findViewById(R.id.custom_toast_box));

            TextView text = layout.findViewById(R.id.textLang);

            // A language outside 1 to 4 leaves whatever text the toast layout holds.
            if (language == 1) {
                text.setText("Swipe up or down to exit");
            } else if (language == 2) {
                text.setText("Desliza hacia arriba o hacia abajo para salir");
            } else if (language == 3) {
                text.setText("Çıkmak için yukarı veya aşağı kaydırın");
            } else if (language == 4) {
                text.setText("बाहर निकलने के लिए ऊपर या नीचे स्वाइप करें।");
            }

            Toast toast = new Toast(getApplicationContext());
            toast.setDuration(Toast.LENGTH_LONG);
            // Spans the screen width at the bottom, raised by 50 px.
            toast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 50);
            toast.setView(layout);
            toast.show();

            // Handler() binds to the calling thread's looper, so the ToastDismissTask for this
            // toast runs on the main thread 1500 ms later.
            new Handler().postDelayed(new ToastDismissTask(toast), 1500);
        }

        // A 50 ms fade after a 20 ms delay, reversed and repeated forever, so the box flickers
        // until clearAnimation stops it.
        blinkAnimation = new AlphaAnimation(0.0f, 1.0f);
        blinkAnimation.setDuration(50);
        blinkAnimation.setStartOffset(20);
        blinkAnimation.setRepeatMode(Animation.REVERSE);
        blinkAnimation.setRepeatCount(Animation.INFINITE);

        touchLayout.setOnTouchListener(new SwipeTouchListener(ModForce.this) {
            @Override
            public void onTap() {
                if (ready == true) {
                    // Short 60 ms pulse when the tap is accepted; a longer 250 ms pulse follows
                    // once the effects have started.
                    if (vibrationEnabled == true) vibrator.vibrate(60);

                    // Activation is one-shot: clearing ready makes further onTap calls do
                    // nothing until onSwipeRight or onSwipeLeft sets it back to true.
                    resetPending = true;
                    ready = false;

                    try {
                        // A stopped player needs preparing before it can play again, so a
                        // still-running transformation clip is stopped, reset and replaced by a
                        // new player that starts from the beginning.
                        if (transformationPlayer.isPlaying()) {
                            transformationPlayer.stop();
                            transformationPlayer.reset();
                            transformationPlayer = MediaPlayer.create(getApplicationContext(), R.raw.fs_transformation3);
                        }

                        transformationPlayer.start();
                        boxLayout.startAnimation(blinkAnimation);
                        forceImage.startAnimation(slideAnimation);

                        // start() returns the same CountDownTimer, which is kept for cancelTimers.
                        transformCountdown = new ForceAnimationTimer(ModForce.this).start();
                    } catch (Exception e) {
                        // A failure here is only printed; the tap is still used up and the second
                        // vibration still runs.
                        e.printStackTrace();
                    }

                    if (vibrationEnabled == true) vibrator.vibrate(250);
                }
            }

            @Override
            public void onSwipeRight() {
                // Reopens the tap gate and cancels both countdowns before the new level is shown,
                // so a running timer cannot act on the old state.
                ready = true;
                cancelTimers();

                // The transformation clip is checked first; the low clip is rewound and paused
                // only when the transformation clip is not playing.
                if (transformationPlayer.isPlaying()) {
                    transformationPlayer.seekTo(0);
                    transformationPlayer.pause();
                } else if (lowPlayer.isPlaying()) {
                    lowPlayer.seekTo(0);
                    lowPlayer.pause();
                }

                // Rewinds a clock clip that is still playing, so the start call below plays it
                // from the beginning.
                if (clockPlayer.isPlaying()) clockPlayer.seekTo(0);
                if (vibrationEnabled == true) vibrator.vibrate(60);

                downtoup.start();
                clockPlayer.start();

                boxLayout.startAnimation(alpha);

                forceImage.startAnimation(shake);

                level--;
                // Wraps downward, e.g. level 1 becomes 0 and then 10.
                if (level < 1) level = 10;

                numberText.setText("" + level);
                updateForceImage();

                // Puts the image back at the top of its parent after the slide.
                forceImage.setY(0);
                // Stops the endless blink that onTap started on the box.
                boxLayout.clearAnimation();

                if (resetPending == false) forceImage.clearAnimation();
            }

            @Override
            public void onSwipeLeft() {
                ready = true;
                cancelTimers();

                if (transformationPlayer.isPlaying()) {
                    transformationPlayer.seekTo(0);
                    transformationPlayer.pause();
                } else if (lowPlayer.isPlaying()) {
                    lowPlayer.seekTo(0);
                    lowPlayer.pause();
                }

                if (clockPlayer.isPlaying()) clockPlayer.seekTo(0);
                if (vibrationEnabled == true) vibrator.vibrate(60);

                downtoup.start();
                clockPlayer.start();

                boxLayout.startAnimation(alpha);

                forceImage.startAnimation(shake);

                level++;
                // Wraps upward, e.g. level 10 becomes 11 and then 1.
                if (level > 10) level = 1;

                numberText.setText("" + level);
                updateForceImage();

                forceImage.setY(0);
                boxLayout.clearAnimation();

                if (resetPending == false) forceImage.clearAnimation();
            }
        });

        forceImage.startAnimation(shake);
        downtoup = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.downtoup);
    }

    public AlphaAnimation alpha;
    public TextView numberText;

    /**
     * Maps level 1 to 10 onto force_1 to force_10 as the background; any other value leaves the
     * background unchanged.
     */
    public final void updateForceImage() {
        if (level == 1) forceImage.setBackgroundResource(R.drawable.force_1);
        else if (level == 2) forceImage.setBackgroundResource(R.drawable.force_2);
        else if (level == 3) forceImage.setBackgroundResource(R.drawable.force_3);
        else if (level == 4) forceImage.setBackgroundResource(R.drawable.force_4);
        else if (level == 5) forceImage.setBackgroundResource(R.drawable.force_5);
        else if (level == 6) forceImage.setBackgroundResource(R.drawable.force_6);
        else if (level == 7) forceImage.setBackgroundResource(R.drawable.force_7);
        else if (level == 8) forceImage.setBackgroundResource(R.drawable.force_8);
        else if (level == 9) forceImage.setBackgroundResource(R.drawable.force_9);
        else if (level == 10) forceImage.setBackgroundResource(R.drawable.force_10);
    }

    /**
     * Each player is paused if playing, then released and set to null; the null checks make a
     * second call harmless, as when onPause is followed by onDestroy.
     */
    public final void releasePlayers() {
        if (clockOpenPlayer != null && clockOpenPlayer.isPlaying()) clockOpenPlayer.pause();
        if (clockOpenPlayer != null) {
            clockOpenPlayer.release();
            clockOpenPlayer = null;
        }

        if (clockPlayer != null && clockPlayer.isPlaying()) clockPlayer.pause();
        if (clockPlayer != null) {
            clockPlayer.release();
            clockPlayer = null;
        }

        if (transformationPlayer != null && transformationPlayer.isPlaying()) transformationPlayer.pause();
        if (transformationPlayer != null) {
            transformationPlayer.release();
            transformationPlayer = null;
        }

        if (transEffectPlayer != null && transEffectPlayer.isPlaying()) transEffectPlayer.pause();
        if (transEffectPlayer != null) {
            transEffectPlayer.release();
            transEffectPlayer = null;
        }

        if (lowPlayer != null) {
            lowPlayer.release();
            lowPlayer = null;
        }
    }

    /**
     * Cancels and clears both countdowns; clearing them makes later calls do nothing until a new
     * timer is stored.
     */
    public final void cancelTimers() {
        if (transformCountdown != null) {
            transformCountdown.cancel();
            transformCountdown = null;
        }
        if (idleCountdown != null) {
            idleCountdown.cancel();
            idleCountdown = null;
        }
    }

    @Override
    public final void onDestroy() {
        // Timers go first so no countdown outlives the players it may use.
        cancelTimers();
        releasePlayers();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // Timers and players are dropped on every pause, so onResume must build the players again.
        cancelTimers();
        releasePlayers();
        super.onPause();
    }

    /**
     * Makes again the players that onPause released and that the taps, swipes and timers use.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // A null transformationPlayer shows that onPause released the players; on the first resume
        // after onCreate it is not null, so the players from onCreate are kept.
        if (transformationPlayer == null) {
            clockOpenPlayer = MediaPlayer.create(getApplicationContext(), R.raw.fs_clockopen);
            clockPlayer = MediaPlayer.create(getApplicationContext(), R.raw.fs_clockgecis3);
            transformationPlayer = MediaPlayer.create(getApplicationContext(), R.raw.fs_transformation3);
            lowPlayer = MediaPlayer.create(getApplicationContext(), R.raw.low);
        }
    }
}
