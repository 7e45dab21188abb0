/*
 * Runs a detector screen driven by the magnetometer. Each magnetic sample's magnitude is truncated
 * to signalLevel and mapped to the progress bar and its number label. Once a four-second scan
 * timer has set scanFinished, the same level also picks which frames show, the status text and
 * pulseDelay. An accelerometer listener watches for a shake; on the first one it opens ModClasic
 * with keyShake and closes this screen, while the back button goes to MenuMods unless a shake was
 * recorded. onCreate reads the language, voice and toast settings and builds the views, voice,
 * toast and timer; the sensors follow onResume and onPause.
 */
package com.dev.vulpes.alientransformation;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;

import app.timer.DetectorPollTask;

import app.timer.ToastHideTask;

import compat.CompatActionBar;
import compat.CompatActivity;
import compat.CompatDelegate;

import java.util.Objects;

/**
 * Silences warnings for the deprecated calls used below, such as the no-argument Handler
 * constructor, Display.getHeight and Toast.setView.
 */
@SuppressWarnings("deprecation")
public class ModDetector extends CompatActivity {

    public FrameLayout imageFrame1, imageFrame2, imageFrame3, radarFrame;
    /**
     * Bound to the main thread's looper because it is created in onCreate; DetectorPollTask is
     * posted on it, and onDestroy clears everything still queued here.
     */
    public Handler handler;
    /**
     * metalLabel shows the bar's progress as a number. statusLabel starts with the localized
     * scanning text and, after the scan, shows the band's name.
     */
    public TextView metalLabel, statusLabel, titleView;
    public ProgressBar signalBar;
    public RadarView radarView;
    public Intent intent;
    public TranslateAnimation slideAnimation;

    /**
     * introPlayer plays at start and followUpPlayer when the timer ends, and releaseMediaPlayers
     * frees both; radarSound is freed only in onDestroy.
     */
    public MediaPlayer introPlayer, followUpPlayer, radarSound;
    public SharedPreferences prefs;
    {
        intent = getIntent();
    }

    /**
     * Receives magnetometer samples only between onResume and onPause, since those two methods
     * register and unregister it.
     */
    public final SensorEventListener magneticListener = new SensorEventListener() {
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) { }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // Each value is the field strength in microtesla along one device axis.
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            int progress;

            // The int cast truncates toward zero, so a magnitude of 49.9 becomes 49, not 50.
            signalLevel = (int) Math.sqrt(x * x + y * y + z * z);

            // For 16 to 83 the bar shows signalLevel minus 14, for 85 to 101 minus 15, and for 104
            // to 115 minus 16, with 84 and 85 both at 70 and 102 and 103 both at 87. A field of
            // (30, 40, 0) gives 50, so the bar shows 36.
            switch (signalLevel) {
                case 16: progress = 2; break;
                case 17: progress = 3; break;
                case 18: progress = 4; break;
                case 19: progress = 5; break;
                case 20: progress = 6; break;
                case 21: progress = 7; break;
                case 22: progress = 8; break;
                case 23: progress = 9; break;
                case 24: progress = 10; break;
                case 25: progress = 11; break;
                case 26: progress = 12; break;
                case 27: progress = 13; break;
                case 28: progress = 14; break;
                case 29: progress = 15; break;
                case 30: progress = 16; break;
                case 31: progress = 17; break;
                case 32: progress = 18; break;
                case 33: progress = 19; break;
                case 34: progress = 20; break;
                case 35: progress = 21; break;
                case 36: progress = 22; break;
                case 37: progress = 23; break;
                case 38: progress = 24; break;
                case 39: progress = 25; break;
                case 40: progress = 26; break;
                case 41: progress = 27; break;
                case 42: progress = 28; break;
                case 43: progress = 29; break;
                case 44: progress = 30; break;
                case 45: progress = 31; break;
                case 46: progress = 32; break;
                case 47: progress = 33; break;
                case 48: progress = 34; break;
                case 49: progress = 35; break;
                case 50: progress = 36; break;
                case 51: progress = 37; break;
                case 52: progress = 38; break;
                case 53: progress = 39; break;
                case 54: progress = 40; break;
                case 55: progress = 41; break;
                case 56: progress = 42; break;
                case 57: progress = 43; break;
                case 58: progress = 44; break;
                case 59: progress = 45; break;
                case 60: progress = 46; break;
                case 61: progress = 47; break;
                case 62: progress = 48; break;
                case 63: progress = 49; break;
                case 64: progress = 50; break;
                case 65: progress = 51; break;
                case 66: progress = 52; break;
                case 67: progress = 53; break;
                case 68: progress = 54; break;
                case 69: progress = 55; break;
                case 70: progress = 56; break;
                case 71: progress = 57; break;
                case 72: progress = 58; break;
                case 73: progress = 59; break;
                case 74: progress = 60; break;
                case 75: progress = 61; break;
                case 76: progress = 62; break;
                case 77: progress = 63; break;
                case 78: progress = 64; break;
                case 79: progress = 65; break;
                case 80: progress = 66; break;
                case 81: progress = 67; break;
                case 82: progress = 68; break;
                case 83: progress = 69; break;
                case 84: case 85: progress = 70; break;
                case 86: progress = 71; break;
                case 87: progress = 72; break;
                case 88: progress = 73; break;
                case 89: progress = 74; break;
                case 90: progress = 75; break;
                case 91: progress = 76; break;
                case 92: progress = 77; break;
                case 93: progress = 78; break;
                case 94: progress = 79; break;
                case 95: progress = 80; break;
                case 96: progress = 81; break;
                case 97: progress = 82; break;
                case 98: progress = 83; break;
                case 99: progress = 84; break;
                case 100: progress = 85; break;
                case 101: progress = 86; break;
                case 102: case 103: progress = 87; break;
                case 104: progress = 88; break;
                case 105: progress = 89; break;
                case 106: progress = 90; break;
                case 107: progress = 91; break;
                case 108: progress = 92; break;
                case 109: progress = 93; break;
                case 110: progress = 94; break;
                case 111: progress = 95; break;
                case 112: progress = 96; break;
                case 113: progress = 97; break;
                case 114: progress = 98; break;
                case 115: progress = 99; break;

                default:

                    if (signalLevel >= 116) {
                        progress = 100;
                    } else if (signalLevel < 16) {
                        progress = 1;
                    } else {
                        // Every level from 16 to 115 has its step above; this keeps the bar as is
                        progress = signalBar.getProgress();
                    }
            }

            // The label below reads the value back from the bar instead of using progress, so it
            // shows whatever the bar stored.
            signalBar.setProgress(progress);


            // Actualizar el texto con el valor actual del progreso
            metalLabel.setText("" + signalBar.getProgress());

            // Mostrar la imagen según el nivel de progreso
            if (scanFinished) {

                // Until onFinish sets scanFinished, only the bar and number change and statusLabel
                // keeps its scanning text. The bands test raw signalLevel, not progress: a level
                // of 45 gives Charmcaster while the bar shows 31.
                if (signalLevel < 40) {
                    radarFrame.setVisibility(View.VISIBLE);
                    imageFrame1.setVisibility(View.GONE);
                    imageFrame2.setVisibility(View.GONE);
                    imageFrame3.setVisibility(View.GONE);

                    // Only indexes 1 to 4 have text; any other index leaves the label as it was.
                    // The band names below are the same in every language.
                    if (languageIndex == 1) statusLabel.setText("Low Signal");
                    if (languageIndex == 2) statusLabel.setText("Señal Baja");
                    if (languageIndex == 3) statusLabel.setText("Düşük Sinyal");
                    if (languageIndex == 4) statusLabel.setText("कम संकेत");

                    // Same value onCreate starts with, so falling back into this band restores the
                    // starting pulse.
                    pulseDelay = 1500;

                } else if (signalLevel >= 40 && signalLevel < 50) {
                    radarFrame.setVisibility(View.GONE);
                    imageFrame1.setVisibility(View.VISIBLE);
                    imageFrame2.setVisibility(View.VISIBLE);
                    imageFrame3.setVisibility(View.VISIBLE);
                    // Only imageFrame1 gets a band image; frames 2 and 3 are just made visible.
                    imageFrame1.setBackgroundResource(R.drawable.dt_charmaster);
                    statusLabel.setText("Charmcaster");
                    pulseDelay = 900;

                } else if (signalLevel >= 50 && signalLevel < 60) {
                    radarFrame.setVisibility(View.GONE);
                    imageFrame1.setVisibility(View.VISIBLE);
                    imageFrame2.setVisibility(View.VISIBLE);
                    imageFrame3.setVisibility(View.VISIBLE);
                    imageFrame1.setBackgroundResource(R.drawable.dt_highb);
                    statusLabel.setText("Highbreed");
                    pulseDelay = 800;
                }
                else if (signalLevel >= 60 && signalLevel < 70) {
                    radarFrame.setVisibility(View.GONE);
                    imageFrame1.setVisibility(View.VISIBLE);
                    imageFrame2.setVisibility(View.VISIBLE);
                    imageFrame3.setVisibility(View.VISIBLE);
                    imageFrame1.setBackgroundResource(R.drawable.dt_kevin);
                    statusLabel.setText("Kevin");
                    pulseDelay = 700;
                }
                else if (signalLevel >= 70 && signalLevel < 80) {
                    radarFrame.setVisibility(View.GONE);
                    imageFrame1.setVisibility(View.VISIBLE);
                    imageFrame2.setVisibility(View.VISIBLE);
                    imageFrame3.setVisibility(View.VISIBLE);
                    imageFrame1.setBackgroundResource(R.drawable.dt_malware);
                    statusLabel.setText("Malware");
                    pulseDelay = 600;
                }
                else if (signalLevel >= 90 && signalLevel < 100) {
                    radarFrame.setVisibility(View.GONE);
                    imageFrame1.setVisibility(View.VISIBLE);
                    imageFrame2.setVisibility(View.VISIBLE);
                    imageFrame3.setVisibility(View.VISIBLE);
                    imageFrame1.setBackgroundResource(R.drawable.dt_khyber);
                    statusLabel.setText("Khyber");
                    pulseDelay = 500;
                }
                else if (signalLevel >= 100 && signalLevel < 110) {
                    radarFrame.setVisibility(View.GONE);

                    imageFrame1.setVisibility(View.VISIBLE);
                    imageFrame2.setVisibility(View.VISIBLE);
                    imageFrame3.setVisibility(View.VISIBLE);

                    imageFrame1.setBackgroundResource(R.drawable.dt_agredor);
                    statusLabel.setText("Aggregor");
                    pulseDelay = 400;
                }
                else if (signalLevel >= 110) {
                    radarFrame.setVisibility(View.GONE);
                    imageFrame1.setVisibility(View.VISIBLE);
                    imageFrame2.setVisibility(View.VISIBLE);
                    imageFrame3.setVisibility(View.VISIBLE);
                    imageFrame1.setBackgroundResource(R.drawable.dt_vilgas);
                    statusLabel.setText("Vilgax");
                    pulseDelay = 250;
                }

            }

        }
    };
    /**
     * getDefaultSensor returns null on a device without a magnetometer.
     */
    public Sensor magneticSensor;
    public SensorManager magneticManager;
    public String titleText;

    //Shake
    public SensorManager accelManager;
    /**
     * smoothedDelta is a decaying sum of magnitude changes; the two magnitudes are the last two
     * accelerometer readings.
     */
    public float smoothedDelta, currentMagnitude, previousMagnitude;
    /**
     * shaken is set once by shakeListener and read by the back handler. The other flags come from
     * preferences in onCreate.
     */
    public boolean shaken, voiceEnabled, keyToastEnabled, toastEnabled, vibraEnabled;
    public int languageIndex, signalLevel;
    //Shake
    public int pulseDelay;
    public CountDownTimer scanTimer;

    /**
     * Gates the band display in magneticListener; only the timer's onFinish sets it.
     */
    public boolean scanFinished = false;

    /**
     * Registered in onCreate and onResume and unregistered in onPause.
     */
    public final SensorEventListener shakeListener = new SensorEventListener() {
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            float vecX = event.values[0];
            float vecY = event.values[1];
            float vecZ = event.values[2];

            // Shifts the last reading into previousMagnitude before the new one is computed, so
            // delta is the change between consecutive samples.
            previousMagnitude = currentMagnitude;
            currentMagnitude = (float) Math.sqrt(vecX * vecX + vecY * vecY + vecZ * vecZ);

            float delta = currentMagnitude - previousMagnitude;
            // Each step keeps 90% of the old sum and adds the new change. From 9, a jump from 9.8
            // to 12 adds 2.2, giving 8.1 + 2.2 = 10.3, which passes the limit below.
            smoothedDelta = smoothedDelta * 0.9f + delta;

            if (smoothedDelta > 10 && !shaken) {
                shaken = true;
                // Leaving through the first shake hands keyShake true to ModClasic and finishes
                // this screen; later samples above the limit open nothing more.
                intent = new Intent(getApplicationContext(), ModClasic.class);
                // shaken is always true at this point, so ModClasic receives keyShake true.
                intent.putExtra("keyShake", shaken);
                startActivity(intent);
                finish();
            }
        }
    };
    //Shake

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mod_detector);

        LinearLayout touchLayout = findViewById(R.id.id_ltouch);
        titleView = findViewById(R.id.textBaslik);

        // Enabled from the start, so it replaces the default back behaviour for this screen.
        final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {

                Intent intent;
                // Without a shake, this returns to MenuMods. CLEAR_TOP removes any activities
                // stacked above an existing MenuMods, and NEW_TASK is added because the intent
                // uses the application context.
                if (!shaken) {
                    intent = new Intent(getApplicationContext(), MenuMods.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

                } else {
                    if (shaken){
                        // Also clears this screen's own field, so ModClasic always gets voiceKey
                        // false on this path, whatever the preference was.
                        voiceEnabled = false;
                        intent = new Intent(getApplicationContext(), ModClasic.class);
                        intent.putExtra("keyShake", shaken);
                        intent.putExtra("voiceKey", voiceEnabled);
                    }else {
                        return;
                    }
                }

                startActivity(intent);
                finish();

            }
        };
        // Passing this activity ties the callback to its lifecycle, so it is removed when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);

        CompatDelegate.applyDefaults();
        // The action bar is hidden only when one exists; this screen draws its own title in
        // titleView.
        CompatActionBar actionBar = getCompatActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        // Used only for setVolume below and released in onDestroy; releaseMediaPlayers does not
        // touch it.
        radarSound = MediaPlayer.create(this, R.raw.radar);

        radarView = findViewById(R.id.radarView);
        // Turns on the radar's circles before the redraw loop starts.
        radarView.setShowCircles(true);
        // Restart the radar's redraw loop
        radarView.redrawHandler.removeCallbacks(radarView.redrawTask);
        // Removing first means any copy of redrawTask already pending is dropped before the new
        // post, so this call does not queue a second one alongside it.
        radarView.redrawHandler.post(radarView.redrawTask);

        // Both the shake and the back paths pass settings on through the intent, while this screen
        // reads its own settings here.
        prefs = getSharedPreferences("Settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Toasts and the scan-end hint default to on, voice defaults to off, and the language
        // defaults to 1.
        toastEnabled = prefs.getBoolean("toastKey", true);
        keyToastEnabled = prefs.getBoolean("toastOnKey", true);
        vibraEnabled = prefs.getBoolean("vibraKey", true);
        voiceEnabled = prefs.getBoolean("voiceKey", false);
        languageIndex = prefs.getInt("iLangKey", 1);

        // Cargar textos base según idioma
        if (languageIndex == 1) {
            // Languages 1 and 2 share the same title; an index outside 1 to 4 leaves titleText
            // null.
            titleText = "Alien Detector";
        }
        if (languageIndex == 2) {
            titleText = "Alien Detector";
        }
        if (languageIndex == 3) {
            titleText = "Uzaylı Dedektoru";
        }
        if (languageIndex == 4) {
            titleText = "विदेशी डिटेक्टर";
        }


        // Setear textos al título
        titleView.setText(titleText);

        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        // The toast block below declares a local Handler of the same name; that local does not
        // replace this field.
        handler = new Handler();

        LinearLayout lytInset = findViewById(R.id.boxInsetLayout);
        signalBar = findViewById(R.id.progressBar);

        imageFrame1 = findViewById(R.id.fr_Image);
        imageFrame2 = findViewById(R.id.fr_Image2);
        imageFrame3 = findViewById(R.id.fr_Image3);
        radarFrame = findViewById(R.id.fr_radar);
        metalLabel = findViewById(R.id.txtMetal);
        statusLabel = findViewById(R.id.txtMetal2);

        // Shown while scanning; magneticListener overwrites it only after scanFinished is set.
        if (languageIndex == 1) {
            statusLabel.setText("Scanning");
        }
        if (languageIndex == 2) {
            statusLabel.setText("Exploración");
        }
        if (languageIndex == 3) {
            statusLabel.setText("Taranıyor");
        }
        if (languageIndex == 4) {
            statusLabel.setText("स्कैनिंग");
        }

        magneticManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // This sensor is registered in onResume, not here, so readings start once the screen is
        // resumed.
        magneticSensor = magneticManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);


        Animation fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_detector_fade);
        int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        // The arguments are pixel offsets, so the view starts 500 px below its laid-out place and
        // slides up to it over 500 ms, once.
        slideAnimation = new TranslateAnimation(0,  0,  500, 0);
        slideAnimation.setDuration(500);
        slideAnimation.setRepeatCount(0);

        // DetectorPollTask gets this activity and is posted with no delay; onDestroy's cleanup of
        // handler removes it if it is still pending.
        handler.postDelayed(new DetectorPollTask(this), 0);

        // Voice clips exist only for languages 1 and 3; for 2 and 4 introPlayer stays null and the
        // null check skips playback.
        if (voiceEnabled) {
            if (languageIndex == 1) {
                introPlayer = MediaPlayer.create(getApplicationContext(), R.raw.sden_ad1);
            }
            if (languageIndex == 3) {
                introPlayer = MediaPlayer.create(getApplicationContext(), R.raw.sdtr_ad1);
            }

            if (introPlayer != null) {
                introPlayer.setVolume(1, 1);
                introPlayer.start();
            }
        }


        // The exit hint's text follows languageIndex, and indexes outside 1 to 4 keep the layout's
        // own text.
        if(toastEnabled) {

            final int duration = 1500;
            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(
                    R.layout.toast_n,
                    findViewById(R.id.custom_toast_box)
            );

            TextView langText = layout.findViewById(R.id.textLang);

            if (languageIndex == 1) {
                langText.setText("Swipe up or down to exit");
            }
            if (languageIndex == 2) {
                langText.setText("Desliza hacia arriba o hacia abajo para salir");
            }
            if (languageIndex == 3) {
                langText.setText("Çıkmak için yukarı veya aşağı kaydırın");
            }
            if (languageIndex == 4) {
                langText.setText("बाहर निकलने के लिए ऊपर या नीचे स्वाइप करें।");
            }

            // A custom view with full-width bottom gravity and a 50 px offset; the toast asks for
            // LENGTH_LONG, but ToastHideTask is posted 1500 ms after it is shown.
            final Toast toast = new Toast(getApplicationContext());
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.BOTTOM, 0, 50);
            toast.setView(layout);
            toast.show();

            // The task is posted on this separate local Handler, so onDestroy's
            // removeCallbacksAndMessages on the field does not cancel it.
            Handler handler = new Handler();
            handler.postDelayed(new ToastHideTask(toast), duration);

        }


        radarSound.setVolume(0.2f, 0.2f);
        // The interval equals the total, so only onFinish matters. Four seconds in, it plays the
        // second voice clip, shows the shake hint and sets scanFinished. onDestroy cancels it.
        scanTimer = new CountDownTimer(4000, 4000) {

            @Override
            public void onTick(long millisUntilFinished) {}
            @Override
            public void onFinish() {


                // Uses the same language rule as the intro clip, so only languages 1 and 3 hear a
                // follow-up.
                if (voiceEnabled) {
                    if (languageIndex == 1) {
                        followUpPlayer = MediaPlayer.create (getApplicationContext(), R.raw.sden_ad2);
                    }
                    if (languageIndex == 3) {
                        followUpPlayer = MediaPlayer.create(getApplicationContext(), R.raw.sdtr_ad2);
                    }


                    if (followUpPlayer != null) {
                        followUpPlayer.setVolume(1, 1);
                        followUpPlayer.start();
                    }
                }

                // Controlled by the "toastOnKey" preference, separate from the exit-hint toast
                // flag.
                if(keyToastEnabled) {
                    //Toast
                    LayoutInflater inflater = getLayoutInflater();
                    View layout = inflater.inflate(
                            R.layout.toast_update,
                            findViewById(R.id.custom_toast_box)
                    );

                    TextView langText = layout.findViewById(R.id.textLang);

                    if (languageIndex == 1) {
                        langText.setText("Shake the Phone");
                    }
                    if (languageIndex == 2) {
                        langText.setText("Agitar el Teléfono");
                    }
                    if (languageIndex == 3) {
                        langText.setText("Telefonu salla");
                    }
                    if (languageIndex == 4) {
                        langText.setText("फ़ोन हिलाओ");
                    }

                    // Gives the hint toast its icon, a different one from the exit-hint toast.
                    LinearLayout dtImage = layout.findViewById(R.id.l_image);
                    dtImage.setBackgroundResource(R.drawable.ico_set);

                    final Toast toast = new Toast(getApplicationContext());
                    toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.BOTTOM, 0, 50);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setView(layout);
                    toast.show();

                }

                // Marcar que el escaneo ha terminado
                scanFinished = true;

            }
        }.start();

        // Starts in the low band's pulse, which magneticListener changes only after the scan ends.
        pulseDelay = 1500;

        accelManager =(SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // requireNonNull makes a missing sensor service fail here rather than at the later calls.
        Objects.requireNonNull(accelManager).registerListener(shakeListener, accelManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        // Starting the sum at exactly the limit means a phone at rest decays to 9 on the first
        // sample, since the check is strictly greater than 10, and does not count as a shake.
        smoothedDelta = 10;
        // Seeding both magnitudes with standard gravity (9.80665) makes the first delta measure
        // against gravity instead of zero. A first reading of 9.8 adds almost nothing, but a first
        // reading of 11 gives 9 + 1.19 = 10.19 and counts as a shake.
        previousMagnitude = SensorManager.GRAVITY_EARTH;
        currentMagnitude = SensorManager.GRAVITY_EARTH;
    }

    /**
     * Called from both onPause and onDestroy. Each player is paused if playing, then released and
     * set to null, so a second call skips players already freed.
     */
    public final void releaseMediaPlayers() {
        if (introPlayer != null && introPlayer.isPlaying()) {
            introPlayer.pause();
        }
        if (introPlayer != null) {
            introPlayer.release();
            introPlayer = null;
        }

        if (followUpPlayer != null && followUpPlayer.isPlaying()) {
            followUpPlayer.pause();
        }
        if (followUpPlayer != null) {
            followUpPlayer.release();
            followUpPlayer = null;
        }
    }

    /**
     * Frees radarSound and the voice players and stops the timer, so onFinish cannot play audio or
     * show the hint after the screen is gone.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (radarSound != null) {
            radarSound.release();
        }
        scanTimer.cancel();
        releaseMediaPlayers();

        // MUY IMPORTANTE: limpiar todos los Handlers
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Stops both sensor streams while the screen is not in front and frees the voice clips; super
     * is called last, after the cleanup.
     */
    @Override
    public final void onPause(){
        releaseMediaPlayers();
        accelManager.unregisterListener(shakeListener);
        magneticManager.unregisterListener(magneticListener);
        super.onPause();
    }

    /**
     * Registers the accelerometer before super.onResume and the magnetometer after it, restoring
     * both listeners that onPause removed.
     */
    @Override
    public final void onResume() {
        accelManager.registerListener(shakeListener, accelManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        super.onResume();
        magneticManager.registerListener(magneticListener, magneticSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }


}
