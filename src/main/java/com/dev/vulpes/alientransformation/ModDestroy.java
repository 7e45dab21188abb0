/*
 * Runs a tap-driven destruction screen that counts taps, arms on the second one, and on the next
 * tap plays a bomb sound and switches to ModRepair. onCreate reads the private "Settings"
 * preferences, creates three sound players, sets the title by language, may show a swipe hint
 * toast, and attaches a SwipeTouchListener whose onTap drives the state held in detectorReadiness
 * and tapCount. Arming starts an ImageSequenceTimer kept in timerRepair. onPause and onDestroy
 * cancel timers through cancelTimers and release the tap and tick players through releaseSounds.
 * onResume rebuilds those two after a pause, and Back opens MenuMods.
 */
package com.dev.vulpes.alientransformation;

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
import android.view.ViewGroup;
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

import gestures.SwipeTouchListener;
import app.timer.ImageSequenceTimer;
import app.timer.ToastHider;

import java.util.Timer;

public class ModDestroy extends CompatActivity
{
    public ImageView boxImage;
    public LinearLayout idBoxLayout;
    public LinearLayout linIDTOUCH;

    public TextView titleView;

    public int languageIndex;

    public String titleText;


    /**
     * Read from toastKey and vibraKey, both true when unset; they gate the hint toast and the tap
     * vibration.
     */
    public boolean boolToast;
    public boolean boolVibra;

    /**
     * bomb is created once in onCreate, and releaseSounds leaves it in place, unlike tapPlayer and
     * tickPlayer.
     */
    public MediaPlayer tapPlayer;
    public MediaPlayer bomb = null;
    public MediaPlayer tickPlayer = null;

    public Animation buttonshake;
    public Animation zoomOutAnimation;

    public SharedPreferences settingsPreferences;

    /**
     * cancelTimers cancels and nulls both; timerRepair holds the ImageSequenceTimer started when
     * the taps arm the screen.
     */
    public CountDownTimer frameTimer;
    public CountDownTimer timerRepair;

    public Vibrator vibrator;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mod_destroy);

        OnBackPressedCallback callback = new OnBackPressedCallback(true)
        {
            @Override
            public final void handleOnBackPressed()
            {
                Intent intent = new Intent(getApplicationContext(), MenuMods.class);

                startActivity(intent);

                finish();
            }
        };

        getOnBackPressedDispatcher().addCallback(this, callback);

        CompatDelegate.applyDefaults();
        CompatActionBar actionBar = getCompatActionBar();
        if (actionBar != null)
        {
            actionBar.hide();
        }

        idBoxLayout = findViewById(R.id.idBox);
        linIDTOUCH = findViewById(R.id.id_ltouch);
        titleView = findViewById(R.id.textBaslik);

        settingsPreferences = getSharedPreferences("Settings", MODE_PRIVATE);
        settingsPreferences.edit();

        boolToast = settingsPreferences.getBoolean("toastKey", true);
        settingsPreferences.getBoolean("toastOnKey", true);
        boolVibra = settingsPreferences.getBoolean("vibraKey", true);
        languageIndex = settingsPreferences.getInt("iLangKey", 1);

        vibrator = (Vibrator)this.getSystemService(VIBRATOR_SERVICE);

        // releaseSounds releases tapPlayer and tickPlayer and sets them to null; onResume makes them
        // again.
        tapPlayer = MediaPlayer.create(getApplicationContext(), R.raw.update_3);
        tickPlayer = MediaPlayer.create(getApplicationContext(), R.raw.sound_imdtik);
        bomb = MediaPlayer.create(getApplicationContext(), R.raw.sound_imdbomb);

        // Example: languageIndex 3 sets "İmha Modu"; a value outside 1 to 4 leaves titleText
        // unset.
        if (languageIndex == 1)
        {
            titleText = "Destruction";
        }
        if (languageIndex == 2)
        {
            titleText = "Destruccion";
        }
        if (languageIndex == 3)
        {
            titleText = "İmha Modu";
        }
        if (languageIndex == 4)
        {
            titleText = "विनाश मोडू";
        }

        titleView.setText(titleText);

        scrollView = findViewById(R.id.scroll_view);

        // Fades from fully transparent to opaque over 300 ms, slowing toward the end.
        fadeAnimation = new AlphaAnimation(0f, 1f);
        fadeAnimation.setInterpolator(new DecelerateInterpolator());
        fadeAnimation.setDuration(300);

        TextView textView = findViewById(R.id.textView);

        boxImage = findViewById(R.id.imageView4);

        LinearLayout l_swipe = findViewById(R.id.l_swipe);

        scrollView.requestFocus();

        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.na_fadein);

        buttonshake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake_fast);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake_fast2);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake_fast3);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in2);
        zoomOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.downtoup);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.left_slide);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.top_slide);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fa_bottom_slide);

        getWindowManager().getDefaultDisplay().getHeight();

        // Moves the view 1000 pixels upward over 2000 ms and plays once.
        Animation slideUp = new TranslateAnimation(0, 0, 0, -1000f);
        slideUp.setDuration(2000);
        slideUp.setRepeatCount(0);

        // The hint text follows languageIndex; an index outside 1 to 4 keeps the layout's own
        // text.
        if (boolToast == true)
        {
            LayoutInflater li = getLayoutInflater();
            ViewGroup container = findViewById(R.id.custom_toast_box);
            View layout = li.inflate(R.layout.toast_n, container);
            TextView toastText = layout.findViewById(R.id.textLang);

            if (languageIndex == 1)
            {
                toastText.setText("Swipe up or down to exit");
            }

            if (languageIndex == 2)
            {
                toastText.setText("Desliza hacia arriba o hacia abajo para salir");
            }
            if (languageIndex == 3)
            {
                toastText.setText("Çıkmak için yukarı veya aşağı kaydırın");
            }
            if (languageIndex == 4)
            {
                toastText.setText("बाहर निकलने के लिए ऊपर या नीचे स्वाइप करें।");
            }

            Toast toast = new Toast(getApplicationContext());
            toast.setDuration(Toast.LENGTH_LONG);
            // Spans the screen width at the bottom, raised 50 pixels by the y offset.
            toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.BOTTOM, 0, 50);
            toast.setView(layout);
            toast.show();

            // Handler() binds to this thread's looper, so the ToastHider, holding this toast, runs
            // on the UI thread 1500 ms later.
            new Handler().postDelayed(new ToastHider(toast), 1500);
        }

        // Alpha swings between 0 and 1 every 50 ms after a 20 ms first delay, reversing each
        // repeat without end.
        Animation blinkAnimation = new AlphaAnimation(0.0f, 1.0f);
        blinkAnimation.setDuration(50);
        blinkAnimation.setStartOffset(20);
        blinkAnimation.setRepeatMode(Animation.REVERSE);
        blinkAnimation.setRepeatCount(Animation.INFINITE); // Repeat animation
        // infinitely

        linIDTOUCH.setOnTouchListener(new SwipeTouchListener(this)
        {
            @Override
            public final void onTap()
            {
                // Taps are counted only while detectorReadiness is true; each one vibrates for 60
                // ms when boolVibra is set.
                if (detectorReadiness == true)
                {
                    if (boolVibra == true)
                    {
                        vibrator.vibrate(60);
                    }

                    // Trace with tapCount starting at 0: the first tap makes it 1 and zooms the
                    // box out; the second makes it 2, clears detectorReadiness and starts the
                    // frame timer; the third tap then takes the bomb branch below.
                    tapCount++;

                    if (tapCount == 0)
                    {
                        idBoxLayout.startAnimation(zoomOutAnimation);
                    }

                    else if (tapCount == 1)
                    {
                        idBoxLayout.startAnimation(zoomOutAnimation);
                    }

                    else if (tapCount > 1)
                    {
                        // Readiness is cleared first, so further taps go to the bomb branch even
                        // while the frame timer is still running.
                        detectorReadiness = false;

                        // Rewinding and pausing stops a tap sound that is still playing before the
                        // arming step.
                        if (tapPlayer.isPlaying())
                        {
                            tapPlayer.seekTo(0);
                            tapPlayer.pause();
                        }

                        // One frame is passed in; start returns the timer itself, so cancelTimers
                        // can stop it later through timerRepair.
                        int[] frames = new int[]{1};

                        timerRepair = new ImageSequenceTimer(ModDestroy.this, frames).start();
                    }

                    else
                    {
                        if (tapPlayer.isPlaying())
                        {
                            tapPlayer.seekTo(0);
                            tapPlayer.pause();
                        }
                        tapPlayer.start();
                    }
                }
                else if (detectorReadiness == false)
                {
                    // Playback starts 1100 ms into the bomb clip.
                    bomb.seekTo(1100);
                    bomb.start();

                    Intent intent = new Intent(getApplicationContext(), ModRepair.class);

                    // NO_ANIMATION and overridePendingTransition(0, 0) suppress the switch
                    // animation; CLEAR_TOP closes any activities above an existing ModRepair in
                    // the task, and finish drops this screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    startActivity(intent);
                    overridePendingTransition(0, 0);

                    finish();
                }
            }

            @Override
            public final void onSwipeLeft()
            {

            }

            @Override
            public final void onSwipeRight()
            {

            }
        });

        // The box starts shaking as soon as the screen is built.
        boxImage.startAnimation(buttonshake);

        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.downtoup);
    }

    public ModDestroy()
    {

    }

    /**
     * Each java.util.Timer starts its own background thread when constructed; onDestroy cancels
     * both, onPause does not.
     */
    Timer newTimer = new Timer();
    final Handler den = new Handler();
    Timer newTimer2 = new Timer();
    final Handler den2 = new Handler();

    /**
     * True while taps are being counted; false after arming, when the next tap sets off the bomb
     * and opens ModRepair.
     */
    public boolean detectorReadiness = true;

    public ScrollView scrollView;
    public AlphaAnimation fadeAnimation;

    /**
     * Taps counted while ready; a count above 1 arms the screen.
     */
    public int tapCount = 0;

    /**
     * Pauses each of the two players if it is playing, then releases and nulls it; the nulls make
     * a second call skip them and tell onResume to rebuild them.
     */
    public final void releaseSounds()
    {
        if (tapPlayer != null)
        {
            if (tapPlayer.isPlaying())
            {
                tapPlayer.pause();
            }

        }
        if (tapPlayer != null)
        {
            tapPlayer.release();
            tapPlayer = null;
        }
        if (tickPlayer != null)
        {
            if (tickPlayer.isPlaying())
            {
                tickPlayer.pause();
            }

        }
        if (tickPlayer != null)
        {
            tickPlayer.release();
            tickPlayer = null;
        }
    }

    /**
     * Nulling each timer after cancelling it means a second call, as in onPause followed by
     * onDestroy, does not cancel the same timer again.
     */
    public final void cancelTimers()
    {
        if (frameTimer != null)
        {
            frameTimer.cancel();
            frameTimer = null;
        }

        if (timerRepair != null)
        {
            timerRepair.cancel();
            timerRepair = null;
        }
    }

    @Override
    public final void onDestroy()
    {
        cancelTimers();
        releaseSounds();
        // The two java.util.Timers are cancelled only here, so their threads can end.
        newTimer.cancel();
        newTimer2.cancel();
        super.onDestroy();
    }

    /**
     * Same teardown as onDestroy. onResume makes the released players again; the timers are not
     * restarted.
     */
    @Override
    public final void onPause()
    {
        cancelTimers();
        releaseSounds();
        super.onPause();
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // tapPlayer is null only after releaseSounds, so the first resume after onCreate keeps the
        // players made there; bomb is not rebuilt because releaseSounds leaves it alone.
        if (tapPlayer == null)
        {
            tapPlayer = MediaPlayer.create(getApplicationContext(), R.raw.update_3);
            tickPlayer = MediaPlayer.create(getApplicationContext(), R.raw.sound_imdtik);
        }
    }
}
