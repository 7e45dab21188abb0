/*
 * Runs a tap-to-update screen that ends by opening ModForce. onCreate reads the shared "Settings"
 * preferences for toasts, vibration and language, creates the three MediaPlayers, loads the
 * animations, shows the hint toasts and attaches a SwipeTouchListener to touchLayout. Every tap or
 * swipe goes through handleTap, which counts calls in tapCount. The fourth call turns touch off
 * and starts exitTimer, whose onTick spins the box through rotationTimer and whose onFinish opens
 * ModForce. onPause cancels both timers and releases the players, and onResume recreates the tap
 * and finish players and repeats the finishing step if it had already begun. Back opens MenuMods.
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

import java.util.Timer;

import gestures.SwipeTouchListener;
import app.timer.ToastCancelTask;

public class ModUpdate extends CompatActivity {
    public LinearLayout boxLayout;
    public Vibrator vibrator;
    public CountDownTimer rotationTimer;
    /**
     * Grows by 10 on each rotation tick and is never set back to 0, so a repeated finishing run
     * keeps adding to the angle reached before.
     */
    public int rotationAngle;
    private Timer sensorTimer = new Timer();
    private Handler sensorHandler = new Handler();
    public MediaPlayer introPlayer;
    public MediaPlayer finishPlayer;
    public LinearLayout touchLayout;
    public boolean touchEnabled = true;
    private Timer gameActionTimer = new Timer();
    private Handler gameActionHandler = new Handler();
    public ScrollView scrollView;
    public CountDownTimer exitTimer;
    public Animation shakeFastAnimation;
    public Animation shakeFast2Animation;
    public Animation shakeFast3Animation;
    public TextView titleView;
    public String titleText;
    /**
     * Read from "iLangKey" with a default of 1; the strings pick English for 1, Spanish for 2,
     * Turkish for 3 and Hindi for 4, and any other value leaves the texts as the layout or field
     * already had them.
     */
    public int languageIndex;
    /**
     * Starts true, and the swipe handlers clear the logo animation right after starting it only
     * when this is false.
     */
    public boolean keepAnimation = true;
    public SharedPreferences settings;
    public boolean toastEnabled;
    public boolean vibrationEnabled;
    public boolean toastOnEnabled;
    public AlphaAnimation fadeInAnimation;
    /**
     * Counts every call to handleTap, including swipes and the repeat from onResume, and nothing
     * here resets it.
     */
    public int tapCount = 0;
    public Animation downToUpAnimation;
    public AlphaAnimation blinkAnimation;
    public TranslateAnimation slideAnimation;
    public ImageView logoImage;
    public MediaPlayer tapPlayer;
    // The first three taps shake the box; the fourth finishes the update and opens ModForce.
    public void handleTap() {
        // Incremented before the checks, so the first tap sees 1 and gets the first shake.
        tapCount++;
        if (tapCount == 0) {
        } else if (tapCount == 1) {
            boxLayout.startAnimation(shakeFastAnimation);
        } else if (tapCount == 2) {
            boxLayout.startAnimation(shakeFast2Animation);
        } else if (tapCount == 3) {
            boxLayout.startAnimation(shakeFast3Animation);
        }
        // Fourth tap onward. Clearing touchEnabled makes every listener callback skip handleTap,
        // so this finishing branch runs once, and again only from onResume after a pause.
        if (tapCount > 3) {
            touchEnabled = false;
            if (toastOnEnabled) {
                LayoutInflater inflater = getLayoutInflater();
                View layout = inflater.inflate(R.layout.toast_update, findViewById(R.id.custom_toast_box));
                TextView text = layout.findViewById(R.id.textLang);
                // A languageIndex outside 1 to 4 keeps whatever text toast_update gives textLang.
                if (languageIndex == 1) {
                    text.setText("Updating");
                } else if (languageIndex == 2) {
                    text.setText("Actualizando");
                } else if (languageIndex == 3) {
                    text.setText("Güncelleniyor");
                } else if (languageIndex == 4) {
                    text.setText("अद्यतन करनें");
                }
                LinearLayout imageLayout = layout.findViewById(R.id.l_image);
                imageLayout.setBackgroundResource(R.drawable.logo48dp);
                Toast toast = new Toast(getApplicationContext());
                // Pinned to the bottom edge, stretched across the width and raised 50 pixels.
                toast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 50);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setView(layout);
                toast.show();
            }
            // Rewinds and pauses a tap sound that is still playing so it does not overlap the
            // finish sound.
            if (tapPlayer.isPlaying()) {
                tapPlayer.seekTo(0);
                tapPlayer.pause();
            }
            finishPlayer.start();
            boxLayout.setBackgroundResource(R.drawable.force_green_clock);
            // exitTimer lasts 4500 ms and its interval is also 4500 ms; onTick starts the spin,
            // and onFinish leaves for ModForce after about 4.5 s unless cancelTimers stops it
            // first.
            exitTimer = new CountDownTimer(4500, 4500) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Spins the box by 10 degrees on every tick until the exit timer ends.
                    rotationTimer = new CountDownTimer(4300, 1) {
                        public void onTick(long millisUntilFinished) {
                            // Stops any shake still running on the box so the shake does not
                            // override the rotation set next.
                            boxLayout.clearAnimation();
                            // The angle is in degrees and is not wrapped; for example, after 36
                            // ticks it is 360, one full turn.
                            rotationAngle = rotationAngle + 10;
                            boxLayout.setRotation(rotationAngle);
                        }
                        public void onFinish() {
                            boxLayout.setRotation(0);
                        }
                    }.start();
                }
                public void onFinish() {
                    if (vibrationEnabled) {
                        vibrator.vibrate(250);
                    }
                    exitTimer.cancel();
                    Intent intent = new Intent(getApplicationContext(), ModForce.class);
                    startActivity(intent);
                    // finish() takes this screen off the back stack, so back from ModForce does
                    // not come here.
                    finish();
                }
            }.start();
        } else {
            // Taps one to three restart the tap sound from the start: a sound still playing is
            // rewound and paused, then start() plays it again from 0.
            if (tapPlayer.isPlaying()) {
                tapPlayer.seekTo(0);
                tapPlayer.pause();
            }
            tapPlayer.start();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mod_update);
        // Built with true; its handleOnBackPressed() opens MenuMods and finishes this screen.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Intent intent = new Intent(getApplicationContext(), MenuMods.class);
                startActivity(intent);
                finish();
            }
        };
        // Passing this activity ties the callback to its lifecycle, so the dispatcher drops it
        // when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, callback);
        CompatDelegate.applyDefaults();
        CompatActionBar actionBar = getCompatActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        boxLayout = findViewById(R.id.idBox);
        touchLayout = findViewById(R.id.id_ltouch);
        titleView = findViewById(R.id.textBaslik);
        // The same "Settings" file and key names are read by NewMenu.
        settings = getSharedPreferences("Settings", MODE_PRIVATE);
        settings.edit();
        toastEnabled = settings.getBoolean("toastKey", true);
        toastOnEnabled = settings.getBoolean("toastOnKey", true);
        vibrationEnabled = settings.getBoolean("vibraKey", true);
        languageIndex = settings.getInt("iLangKey", 1);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        introPlayer = MediaPlayer.create(getApplicationContext(), R.raw.update_giris);
        tapPlayer = MediaPlayer.create(getApplicationContext(), R.raw.update_3);
        finishPlayer = MediaPlayer.create(getApplicationContext(), R.raw.update_finish);
        scrollView = findViewById(R.id.scroll_view);
        fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setInterpolator(new DecelerateInterpolator());
        fadeInAnimation.setDuration(300);
        TextView note = findViewById(R.id.textView);
        logoImage = findViewById(R.id.imageView4);
        LinearLayout actionLayout = findViewById(R.id.l_swipe);
        if (languageIndex == 1) {
            titleText = "Update Mod";
        }
        if (languageIndex == 2) {
            titleText = "Actualizacion";
        }
        if (languageIndex == 3) {
            titleText = "Guncelleme";
        }
        if (languageIndex == 4) {
            titleText = "अद्यतन मोड";
        }
        titleView.setText(titleText);
        scrollView.requestFocus();
        introPlayer.start();
        Animation fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.na_fadein);
        shakeFastAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake_fast);
        shakeFast2Animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake_fast2);
        shakeFast3Animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake_fast3);
        downToUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.downtoup);
        Animation leftSlideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.left_slide);
        Animation topSlideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.top_slide);
        Animation bottomSlideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fa_bottom_slide);
        getWindowManager().getDefaultDisplay().getHeight();
        // Moves a view 1000 pixels upward over 2 seconds and does not repeat.
        slideAnimation = new TranslateAnimation(0, 0, 0, -1000);
        slideAnimation.setDuration(2000);
        slideAnimation.setRepeatCount(0);
        if (toastEnabled) {
            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.toast_n, findViewById(R.id.custom_toast_box));
            TextView text = layout.findViewById(R.id.textLang);
            if (languageIndex == 1) {
                text.setText("Swipe up or down to exit");
            } else if (languageIndex == 2) {
                text.setText("Desliza hacia arriba o hacia abajo para salir");
            } else if (languageIndex == 3) {
                text.setText("Çıkmak için yukarı veya aşağı kaydırın");
            } else if (languageIndex == 4) {
                text.setText("बाहर निकलने के लिए ऊपर या नीचे स्वाइप करें।");
            }
            Toast toast = new Toast(getApplicationContext());
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 50);
            toast.setView(layout);
            toast.show();
            // The LENGTH_LONG hint is handed to ToastCancelTask 1.5 s after it is shown.
            new Handler().postDelayed(new ToastCancelTask(toast), 1500);
        }
        // This second toast ("Tap and Update") is shown right after the swipe hint and is
        // controlled by a separate preference key.
        if (toastOnEnabled) {
            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.toast_update, findViewById(R.id.custom_toast_box));
            TextView textToast = layout.findViewById(R.id.textLang);
            if (languageIndex == 1) {
                textToast.setText("Tap and Update");
            } else if (languageIndex == 2) {
                textToast.setText("Toca y actualiza");
            } else if (languageIndex == 3) {
                textToast.setText("Dokun ve Güncelle");
            } else if (languageIndex == 4) {
                textToast.setText("टैप करें और अपडेट करें");
            }
            LinearLayout imageLayout = layout.findViewById(R.id.l_image);
            imageLayout.setBackgroundResource(R.drawable.logo48dp);
            Toast toast = new Toast(getApplicationContext());
            toast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 50);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
        }
        // Fades from 0 to 1 in 50 ms after a 20 ms offset, then reverses, with no end to the
        // repeats.
        blinkAnimation = new AlphaAnimation(0.0f, 1.0f);
        blinkAnimation.setDuration(50);
        blinkAnimation.setStartOffset(20);
        blinkAnimation.setRepeatMode(Animation.REVERSE);
        blinkAnimation.setRepeatCount(Animation.INFINITE);
        // Every gesture checks touchEnabled first, so once the fourth call has turned it off, taps
        // and swipes do nothing.
        touchLayout.setOnTouchListener(new SwipeTouchListener(this) {
            @Override
            public void onTap() {
                if (touchEnabled) {
                    if (vibrationEnabled) {
                        vibrator.vibrate(60);
                    }
                    handleTap();
                }
            }
            @Override
            public void onSwipeUp() {
                if (touchEnabled) {
                    // A swipe counts as one tap as well; unlike onTap, it vibrates after handleTap
                    // has run.
                    cancelTimers();
                    handleTap();
                    if (vibrationEnabled) {
                        vibrator.vibrate(60);
                    }
                    downToUpAnimation.start();
                    logoImage.startAnimation(shakeFastAnimation);
                    if (!keepAnimation) {
                        logoImage.clearAnimation();
                    }
                }
            }
            @Override
            public void onSwipeDown() {
                if (touchEnabled) {
                    cancelTimers();
                    handleTap();
                    if (tapPlayer.isPlaying()) {
                        tapPlayer.seekTo(0);
                    }
                    if (vibrationEnabled) {
                        vibrator.vibrate(60);
                    }
                    logoImage.startAnimation(shakeFastAnimation);
                    // Puts the logo back at the top of its parent.
                    logoImage.setY(0f);
                    if (!keepAnimation) {
                        logoImage.clearAnimation();
                    }
                }
            }
        });
        logoImage.startAnimation(shakeFastAnimation);
        downToUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.downtoup);
    }
    /**
     * Pauses, releases and nulls each player; the null tapPlayer is what onResume checks to know
     * that it must recreate the players.
     */
    public void releasePlayers() {
        if (introPlayer != null) {
            if (introPlayer.isPlaying()) {
                introPlayer.pause();
            }
            introPlayer.release();
            introPlayer = null;
        }
        if (tapPlayer != null) {
            if (tapPlayer.isPlaying()) {
                tapPlayer.pause();
            }
            tapPlayer.release();
            tapPlayer = null;
        }
        if (finishPlayer != null) {
            if (finishPlayer.isPlaying()) {
                finishPlayer.pause();
            }
            finishPlayer.release();
            finishPlayer = null;
        }
    }
    /**
     * CountDownTimer.cancel() does not call onFinish, so a cancelled rotation leaves the box at
     * its current angle and a cancelled exitTimer never opens ModForce; setting the fields to null
     * lets a later call skip them.
     */
    public void cancelTimers() {
        if (rotationTimer != null) {
            rotationTimer.cancel();
            rotationTimer = null;
        }
        if (exitTimer != null) {
            exitTimer.cancel();
            exitTimer = null;
        }
    }
    @Override
    public void onDestroy() {
        cancelTimers();
        releasePlayers();
        // The two java.util.Timer objects are cancelled only here, never in onPause.
        sensorTimer.cancel();
        gameActionTimer.cancel();
        super.onDestroy();
    }
    @Override
    public void onPause() {
        // Leaving the screen stops the sounds and the 4.5 s countdown; onResume runs the countdown
        // again if that happens after the fourth tap.
        cancelTimers();
        releasePlayers();
        super.onPause();
    }
    /**
     * Makes again the players that onPause released. After the fourth tap, touches stay ignored,
     * so the finishing step runs again and still opens ModForce.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Right after onCreate, tapPlayer is not null, so this only runs after onPause has
        // released the players.
        if (tapPlayer == null) {
            tapPlayer = MediaPlayer.create(getApplicationContext(), R.raw.update_3);
            finishPlayer = MediaPlayer.create(getApplicationContext(), R.raw.update_finish);
            if (!touchEnabled) {
                // This call raises tapCount again, for example from 4 to 5, which is still above
                // 3, so the finish sound, the toast and a fresh 4.5 s countdown all start over.
                handleTap();
            }
        }
    }
}
