/*
 * Runs a transformation screen. Swiping left or right steps an index through 1 to 10, and each
 * index shows a matching image. A tap plays a transformation with sound, blinking and vibration.
 * Each transformation is drawn at random as alien form (transformPlayer, 9.2 s) or the other form
 * (lowPlayer, the images whose names end in r, 3.2 s), with odds set by a stored level. The
 * isReady flag blocks taps while a transformation runs, and the timer that ends it restores the
 * plain image. Opened with the keyShake extra, the screen counts the index up by itself, then
 * transforms with no voice clip.
 */
package com.dev.vulpes.alientransformation;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import compat.CompatActionBar;
import compat.CompatActivity;
import compat.CompatDelegate;

import gestures.SwipeTouchListener;

import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadLocalRandom;

/**
 * The lifecycle methods, transform and the listener and timer callbacks all share state through
 * the public fields below. CountDownTimer callbacks are posted to the thread that created the
 * timer, here the main thread, so these methods never run at the same time.
 */
public class ModClasic extends CompatActivity {
    
    @Override
    public final void onDestroy() {
        // Both transformation timers are cancelled before the players are released, so no onFinish
        // can touch the image after the screen is gone.
        if (longTimer != null) {
            longTimer.cancel();
            longTimer = null;
        }
        if (shortTimer != null) {
            shortTimer.cancel();
            shortTimer = null;
        }
        releasePlayers();
        super.onDestroy();
    }
    
    @Override
    public final void onPause() {
        // Cancelling a running transformation's timer means its onFinish never runs. isReady and
        // the blinking image then stay as they were until a swipe resets them.
        if (longTimer != null) {
            longTimer.cancel();
            longTimer = null;
        }
        if (shortTimer != null) {
            shortTimer.cancel();
            shortTimer = null;
        }
        // shakeTimer is cancelled but keeps its reference, so onResume can start it again.
        // Restarting runs the full 1500 ms; only the timer's own onFinish sets the field to null.
        if (shakeTimer != null) {
            shakeTimer.cancel();
        }
        // All five players are released here, the voice clip included. onResume rebuilds only four
        // of them, so the voice clip does not come back after a pause.
        releasePlayers();
        super.onPause();
    }

    /**
     * Makes again the players that onPause released, and runs a shake countdown that onPause
     * stopped before its end once more.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // transformPlayer stands for the four rebuilt players. It is null only after
        // releasePlayers, so the resume that follows onCreate rebuilds nothing and does not start
        // the shake timer a second time.
        if (transformPlayer == null) {
            clockPlayer = MediaPlayer.create(getApplicationContext(), R.raw.clockeffect);
            tickPlayer = MediaPlayer.create(getApplicationContext(), R.raw.clockgecissound);
            transformPlayer = MediaPlayer.create(getApplicationContext(), R.raw.transeffect2);
            lowPlayer = MediaPlayer.create(getApplicationContext(), R.raw.low);
            if (shakeTimer != null) {
                shakeTimer.start();
            }
        }
    }
    
    public boolean vibrationEnabled;
    /**
     * longTimer times an alien-form transformation and shortTimer the other form. shakeTimer
     * exists only when the screen was opened with keyShake.
     */
    public CountDownTimer longTimer, shortTimer, shakeTimer;
    public ScrollView scrollView;
    /**
     * blinkAnimation flickers the image while a transformation runs. fadeInAnimation plays each
     * time the index changes.
     */
    public AlphaAnimation blinkAnimation, fadeInAnimation;
    public Animation downAnimation;
    public TextView titleView;
    public boolean loopAnimation = true;
    /**
     * redLevel (1 to 5, read once from settings) picks the odds in transform. currentIndex stays
     * in 1..10 and wraps on swipes. randomForm holds the last draw, and languageIndex picks the
     * title and voice clip.
     */
    public int redLevel, currentIndex = 1, randomForm, languageIndex;
    /**
     * True while no transformation is running. transform clears it, and it is set again by either
     * timer's onFinish and by both horizontal swipes.
     */
    public boolean isReady = true;
    public String title;

    public ModClasic() {
        new CopyOnWriteArrayList<>();
    }
    
    /**
     * Draws a form from redLevel, starts the matching sound, blink and image, then hands the end
     * of the transformation to a CountDownTimer. Callers check isReady first; the method itself
     * does not, so a second call would start another timer beside the first.
     */
    public final void transform() {
        // This runs only while the flag is still set, before it is cleared below. The short pulse
        // is added to the 60 ms pulse the tap and shake callers already give.
        if (isReady && vibrationEnabled) {
            vibrator.vibrate(60);
        }
        // Example odds: level 2 draws 1..9, so 1 of 9 draws (value 1) is non-alien. Level 3 draws
        // 31..39, with 31, 32 and 33 non-alien, so 3 of 9. Level 4 draws 1 or 2, so half. Level 5
        // is always non-alien. Level 1, or any other value, keeps the previous randomForm, which
        // starts at 0 and so gives alien form.
        switch (redLevel) {
            case 1: {
                break;
            }
            case 2: {
                randomForm = ThreadLocalRandom.current().nextInt(1,10);
                break;
            }
            case 3: {
                randomForm = ThreadLocalRandom.current().nextInt(31,40);
                break;
            }
            case 4: {
                randomForm = ThreadLocalRandom.current().nextInt(1,3);
                break;
            }
            case 5: {
                randomForm = 1;
                break;
            }
        }
        loopAnimation = true;
        isReady = false;
        // The form follows only from randomForm: these four values mean non-alien, and every other
        // value, 0 included, means alien.
        if (randomForm == 1 || randomForm == 31 || randomForm == 32 || randomForm == 33) {
            isAlienForm = false;
        } else {
            isAlienForm = true;
        }
        if (isAlienForm) {
            // Rewinding a sound that is still playing makes each transformation start its clip
            // from the beginning instead of carrying on mid-clip.
            if (transformPlayer.isPlaying()) {
                transformPlayer.seekTo(0);
            }
            transformPlayer.start();
            transformImage.startAnimation(blinkAnimation);
            // Indexes outside 1..10 match no branch and leave the previous image in place; the
            // same holds for the branches below.
            if (currentIndex == 1) {
                transformImage.setBackgroundResource(R.drawable.donusum1);
            } else if (currentIndex == 2) {
                transformImage.setBackgroundResource(R.drawable.donusum2);
            } else if (currentIndex == 3) {
                transformImage.setBackgroundResource(R.drawable.donusum3);
            } else if (currentIndex == 4) {
                transformImage.setBackgroundResource(R.drawable.donusum4);
            } else if (currentIndex == 5) {
                transformImage.setBackgroundResource(R.drawable.donusum5);
            } else if (currentIndex == 6) {
                transformImage.setBackgroundResource(R.drawable.donusum6);
            } else if (currentIndex == 7) {
                transformImage.setBackgroundResource(R.drawable.donusum7);
            } else if (currentIndex == 8) {
                transformImage.setBackgroundResource(R.drawable.donusum8);
            } else if (currentIndex == 9) {
                transformImage.setBackgroundResource(R.drawable.donusum9);
            } else if (currentIndex == 10) {
                transformImage.setBackgroundResource(R.drawable.donusum10);
            }
            // Interval and total are both 9200 ms, so onTick does little beyond re-applying the
            // blink. onFinish is the part that matters.
            longTimer = new CountDownTimer(9200, 9200) {
                @Override
                public void onTick(long millisUntilFinished) {
                    transformImage.startAnimation(blinkAnimation);
                }
                @Override
                public void onFinish() {
                    // Setting isReady here lets the next tap transform again. clearAnimation is
                    // needed because blinkAnimation repeats forever otherwise.
                    isReady = true;
                    transformImage.clearAnimation();
                    if (currentIndex == 1) {
                        transformImage.setBackgroundResource(R.drawable.donusum1);
                    } else if (currentIndex == 2) {
                        transformImage.setBackgroundResource(R.drawable.donusum2);
                    } else if (currentIndex == 3) {
                        transformImage.setBackgroundResource(R.drawable.donusum3);
                    } else if (currentIndex == 4) {
                        transformImage.setBackgroundResource(R.drawable.donusum4);
                    } else if (currentIndex == 5) {
                        transformImage.setBackgroundResource(R.drawable.donusum5);
                    } else if (currentIndex == 6) {
                        transformImage.setBackgroundResource(R.drawable.donusum6);
                    } else if (currentIndex == 7) {
                        transformImage.setBackgroundResource(R.drawable.donusum7);
                    } else if (currentIndex == 8) {
                        transformImage.setBackgroundResource(R.drawable.donusum8);
                    } else if (currentIndex == 9) {
                        transformImage.setBackgroundResource(R.drawable.donusum9);
                    } else if (currentIndex == 10) {
                        transformImage.setBackgroundResource(R.drawable.donusum10);
                    }
                }
            }.start();
        } else if (!isAlienForm) {
            // Same sequence as the alien branch, but with the low sound, the r images and a
            // shorter 3200 ms timer.
            if (lowPlayer.isPlaying()) {
                lowPlayer.seekTo(0);
            }
            lowPlayer.start();
            transformImage.startAnimation(blinkAnimation);
            if (currentIndex == 1) {
                transformImage.setBackgroundResource(R.drawable.donusum1r);
            } else if (currentIndex == 2) {
                transformImage.setBackgroundResource(R.drawable.donusum2r);
            } else if (currentIndex == 3) {
                transformImage.setBackgroundResource(R.drawable.donusum3r);
            } else if (currentIndex == 4) {
                transformImage.setBackgroundResource(R.drawable.donusum4r);
            } else if (currentIndex == 5) {
                transformImage.setBackgroundResource(R.drawable.donusum5r);
            } else if (currentIndex == 6) {
                transformImage.setBackgroundResource(R.drawable.donusum6r);
            } else if (currentIndex == 7) {
                transformImage.setBackgroundResource(R.drawable.donusum7r);
            } else if (currentIndex == 8) {
                transformImage.setBackgroundResource(R.drawable.donusum8r);
            } else if (currentIndex == 9) {
                transformImage.setBackgroundResource(R.drawable.donusum9r);
            } else if (currentIndex == 10) {
                transformImage.setBackgroundResource(R.drawable.donusum10r);
            }
            // Its onFinish restores the plain image for the index, the same as longTimer's.
            shortTimer = new CountDownTimer(3200, 3200) {
                @Override
                public void onTick(long millisUntilFinished) {
                    transformImage.startAnimation(blinkAnimation);
                }
                @Override
                public void onFinish() {
                    isReady = true;
                    transformImage.clearAnimation();
                    if (currentIndex == 1) {
                        transformImage.setBackgroundResource(R.drawable.donusum1);
                    } else if (currentIndex == 2) {
                        transformImage.setBackgroundResource(R.drawable.donusum2);
                    } else if (currentIndex == 3) {
                        transformImage.setBackgroundResource(R.drawable.donusum3);
                    } else if (currentIndex == 4) {
                        transformImage.setBackgroundResource(R.drawable.donusum4);
                    } else if (currentIndex == 5) {
                        transformImage.setBackgroundResource(R.drawable.donusum5);
                    } else if (currentIndex == 6) {
                        transformImage.setBackgroundResource(R.drawable.donusum6);
                    } else if (currentIndex == 7) {
                        transformImage.setBackgroundResource(R.drawable.donusum7);
                    } else if (currentIndex == 8) {
                        transformImage.setBackgroundResource(R.drawable.donusum8);
                    } else if (currentIndex == 9) {
                        transformImage.setBackgroundResource(R.drawable.donusum9);
                    } else if (currentIndex == 10) {
                        transformImage.setBackgroundResource(R.drawable.donusum10);
                    }
                }
            }.start();
        }
        // This longer pulse fires on every call, whether or not the short pulse above did.
        if (vibrationEnabled) {
            vibrator.vibrate(250);
        }
    }
    
    /**
     * Shows the plain image for currentIndex. Out-of-range values leave the image unchanged.
     */
    public final void updateBackground() {
        if (currentIndex == 1) {
            transformImage.setBackgroundResource(R.drawable.donusum1);
        } else if (currentIndex == 2) {
            transformImage.setBackgroundResource(R.drawable.donusum2);
        } else if (currentIndex == 3) {
            transformImage.setBackgroundResource(R.drawable.donusum3);
        } else if (currentIndex == 4) {
            transformImage.setBackgroundResource(R.drawable.donusum4);
        } else if (currentIndex == 5) {
            transformImage.setBackgroundResource(R.drawable.donusum5);
        } else if (currentIndex == 6) {
            transformImage.setBackgroundResource(R.drawable.donusum6);
        } else if (currentIndex == 7) {
            transformImage.setBackgroundResource(R.drawable.donusum7);
        } else if (currentIndex == 8) {
            transformImage.setBackgroundResource(R.drawable.donusum8);
        } else if (currentIndex == 9) {
            transformImage.setBackgroundResource(R.drawable.donusum9);
        } else if (currentIndex == 10) {
            transformImage.setBackgroundResource(R.drawable.donusum10);
        }
    }
    
    /**
     * Each player is paused if playing, then released and set to null. The null checks mean a
     * second call, such as onPause followed by onDestroy, skips players already freed. Any use of
     * a player after this needs onResume to rebuild it first.
     */
    public final void releasePlayers() {
        if (voicePlayer != null) {
            if (voicePlayer.isPlaying()) {
                voicePlayer.pause();
            }
            voicePlayer.release();
            voicePlayer = null;
        }
        
        if (tickPlayer != null) {
            if (tickPlayer.isPlaying()) {
                tickPlayer.pause();
            }
            tickPlayer.release();
            tickPlayer = null;
        }
        
        if (transformPlayer != null) {
            if (transformPlayer.isPlaying()) {
                transformPlayer.pause();
            }
            transformPlayer.release();
            transformPlayer = null;
        }
        
        if (lowPlayer != null) {
            if (lowPlayer.isPlaying()) {
                lowPlayer.pause();
            }
            lowPlayer.release();
            lowPlayer = null;
        }
        if (clockPlayer != null) {
            if (clockPlayer.isPlaying()) {
                clockPlayer.pause();
            }
            clockPlayer.release();
            clockPlayer = null;
        }
    }
    
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }
    
    public SharedPreferences settings;
    public MediaPlayer voicePlayer, clockPlayer, tickPlayer, transformPlayer, lowPlayer;
    public boolean voiceEnabled, isAlienForm;
    public Vibrator vibrator;
    public LinearLayout touchLayout;
    public TextView counterView;
    public ImageView transformImage;
    
    @SuppressWarnings("deprecation")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mod_clasic);
        // Back opens MenuMods and finishes this screen instead of just closing it.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                Intent intent = new Intent(getApplicationContext(), MenuMods.class);
                startActivity(intent);
                finish();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);
        CompatDelegate.applyDefaults();
        CompatActionBar actionBar = getCompatActionBar();

        if (actionBar != null) {
            actionBar.hide();
        }
        touchLayout = findViewById(R.id.id_ltouch);
        titleView = findViewById(R.id.textBaslik);
        // A value from 0 to 2, used only to pick one of three voice clips for language 3.
        final int randomizer = new Random().nextInt(3);
        settings = getSharedPreferences("Settings", MODE_PRIVATE);
        // Shake mode always turns the voice clip off, whatever the saved setting says.
        boolean intentKey =  getIntent().getBooleanExtra("keyShake", false);
        if (!intentKey) {
            voiceEnabled = settings.getBoolean("voiceKey", false);
        } else if (intentKey) {
            voiceEnabled = false;
        }
        boolean toastEnabled = settings.getBoolean("toastKey", true);
        vibrationEnabled = settings.getBoolean("vibraKey", true);
        // Level 3 is the default when nothing is stored; transform reads this value.
        redLevel = settings.getInt("redKey", 3);
        languageIndex = settings.getInt("iLangKey", 1);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // This default clip is built even when voice is off. It is only replaced, and its player
        // released, when voice is on and the language is 1 to 4.
        voicePlayer = MediaPlayer.create(getApplicationContext(), R.raw.sdtr_classic);
        clockPlayer = MediaPlayer.create(getApplicationContext(), R.raw.clockeffect);
        tickPlayer = MediaPlayer.create(getApplicationContext(), R.raw.clockgecissound);
        transformPlayer = MediaPlayer.create(getApplicationContext(), R.raw.transeffect2);
        lowPlayer = MediaPlayer.create(getApplicationContext(), R.raw.low);
        LinearLayout gravityLayout = findViewById(R.id.lGravitiy);
        gravityLayout.setGravity(Gravity.CENTER);
        // Only one of these separate ifs can match. For any value outside 1..4, title stays null.
        if (languageIndex == 1) {
            title = "Classic Mod";
        } if (languageIndex == 2) {
            title = "Mod Clasico";
        } if (languageIndex == 3) {
            title = "Klasik Mod";
        } if (languageIndex == 4) {
            title = "क्लासिक मॉड";
        }
        titleView.setText(title);
        scrollView = findViewById(R.id.scroll_view);
        fadeInAnimation = new AlphaAnimation(0f, 1f);
        fadeInAnimation.setInterpolator(new DecelerateInterpolator());
        fadeInAnimation.setDuration(300);
        counterView = findViewById(R.id.textView);
        transformImage = findViewById(R.id.imageView4);
        LinearLayout swipeLayout = findViewById(R.id.l_swipe);
        scrollView.requestFocus();
        // The clock sound plays once each time the screen is created, in both normal and shake
        // mode.
        clockPlayer.start();
        if (voiceEnabled) {
            // The default clip is released before a language's clip takes its place.
            if (languageIndex == 1) {
                voicePlayer.release();
                voicePlayer = MediaPlayer.create(getApplicationContext(), R.raw.sdusa_1);
            }
            if (languageIndex == 2) {
                voicePlayer.release();
                voicePlayer = MediaPlayer.create(getApplicationContext(), R.raw.sdes_1);
            }
            if (languageIndex == 3) {
                voicePlayer.release();
                // Example: a randomizer of 1 loads the second clip. Any value other than 0 or 1
                // loads the third.
                if (randomizer == 0) {
                    voicePlayer = MediaPlayer.create(getApplicationContext(), R.raw.sdtr_classic);
                } else if (randomizer == 1) {
                    voicePlayer = MediaPlayer.create(getApplicationContext(), R.raw.sdtr_classic2);
                } else {
                    voicePlayer = MediaPlayer.create(getApplicationContext(), R.raw.sdtr_classic3);
                }
            }
            if (languageIndex == 4) {
                voicePlayer.release();
                voicePlayer = MediaPlayer.create(getApplicationContext(), R.raw.sdin_1);
            }
            // If the language is outside 1..4, the default clip made above is the one played.
            voicePlayer.start();
        }
        Animation animation1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.na_fadein);
        // A 50 ms fade with a 20 ms offset, reversed and repeated without end, makes the image
        // flicker until clearAnimation is called.
        blinkAnimation = new AlphaAnimation(0f, 1f);
        blinkAnimation.setDuration(50);
        blinkAnimation.setStartOffset(20);
        blinkAnimation.setRepeatMode(Animation.REVERSE);
        blinkAnimation.setRepeatCount(Animation.INFINITE);
        transformImage.setBackgroundResource(R.drawable.donusum1);
        downAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.downtoup);
        touchLayout.setOnTouchListener(new SwipeTouchListener(this) {
            @Override
            public final void onTap() {
                // Taps are ignored while a transformation runs, so at most one tap-started
                // transformation is active at a time.
                if (isReady) {
                    if (vibrationEnabled) {
                        vibrator.vibrate(60);
                    }
                    transform();
                }
            }

            @Override
            public final void onSwipeUp() {
            }

            @Override
            public final void onSwipeRight() {
                // A swipe aborts any running transformation. Its timer is dropped without
                // onFinish, so isReady is set here instead, and the image is replaced below.
                isReady = true;
                if (longTimer != null) {
                    longTimer.cancel();
                    longTimer = null;
                }
                if (shortTimer != null) {
                    shortTimer.cancel();
                    shortTimer = null;
                }
                // At most one of the two sounds is rewound and paused, with the transform sound
                // checked first.
                if (transformPlayer.isPlaying()) {
                    transformPlayer.seekTo(0);
                    transformPlayer.pause();
                } else if (lowPlayer.isPlaying()) {
                    lowPlayer.seekTo(0);
                    lowPlayer.pause();
                }
                // The tick is rewound and paused, then started again below, so every swipe plays
                // it from the beginning.
                if (tickPlayer.isPlaying()) {
                    tickPlayer.seekTo(0);
                    tickPlayer.pause();
                }
                if (vibrationEnabled) {
                    vibrator.vibrate(60);
                }
                downAnimation.start();
                tickPlayer.start();
                transformImage.startAnimation(fadeInAnimation);
                // Example: index 1 becomes 0, which wraps to 10.
                currentIndex--;
                // Boundary check for currentIndex (1-10)
                if (currentIndex < 1) {
                    currentIndex = 10; // Wrap around to 10 if below 1
                }
                counterView.setText("" + currentIndex);
                updateBackground();

                if (!loopAnimation) {
                    transformImage.clearAnimation();
                }
            }

            @Override   
            public final void onSwipeDown() {
            }

            @Override
            public final void onSwipeLeft() {
                isReady = true;
                if (longTimer != null) {
                    longTimer.cancel();
                    longTimer = null;
                }
                if (shortTimer != null) {
                    shortTimer.cancel();
                    shortTimer = null;
                }
                if (transformPlayer.isPlaying()) {
                    transformPlayer.seekTo(0);
                    transformPlayer.pause();
                } else if (lowPlayer.isPlaying()) {
                    lowPlayer.seekTo(0);
                    lowPlayer.pause();
                }
                // Unlike a right swipe, the tick is only rewound here, not paused, before it is
                // started again.
                if (tickPlayer.isPlaying()) {
                    tickPlayer.seekTo(0);
                }
                if (vibrationEnabled) {
                    vibrator.vibrate(60);
                }
                downAnimation.start();
                tickPlayer.start();
                transformImage.startAnimation(fadeInAnimation);
                // Example: index 10 becomes 11, which wraps to 1.
                currentIndex++;
                // Boundary check for currentIndex (1-10)
                if (currentIndex > 10) {
                    currentIndex = 1; // Wrap around to 1 if above 10
                }
                counterView.setText("" + currentIndex);
                updateBackground();
            }
        });
        // Shake mode counts the index up by one every 300 ms, for example 1, 2, 3, and so on, with
        // a tick sound, vibration and fade each time. It transforms at the end of the count.
        if (intentKey) {
            int vibrationDelay = 300;
            // The countdown lasts 1500 ms with a tick every 300 ms.
            shakeTimer = new CountDownTimer(1500, vibrationDelay) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Reaching 6 triggers the transformation at once from the tick, and onFinish
                    // ends the countdown, so the rest of the tick does not undo the transformed
                    // image. If the count never reaches 6, the timer's own onFinish transforms at
                    // whatever index was reached.
                    if (currentIndex == 6) {
                        onFinish();
                        return;
                    } else {
                        currentIndex ++;
                    }
                    if (tickPlayer.isPlaying()) {
                        tickPlayer.seekTo(0);
                    }
                    if (vibrationEnabled) {
                        vibrator.vibrate(60);
                    }
                    tickPlayer.start();
                    transformImage.startAnimation(fadeInAnimation);
                    counterView.setText("" + currentIndex);
                    updateBackground();
                    if (!loopAnimation) {
                        transformImage.clearAnimation();
                    }
                }
                // Runs either from onTick when the index reaches 6 or when the 1500 ms are over.
                // It transforms only if no transformation is already running, for example one
                // started by a tap during the count.
                @Override
                public void onFinish() {
                    // The countdown is over, so onResume does not run it again.
                    cancel();
                    shakeTimer = null;
                    if (isReady) {
                        if (vibrationEnabled) {
                            vibrator.vibrate(60);
                        }
                        transform();
                    }
                }
            }.start();
        }
    }

}
