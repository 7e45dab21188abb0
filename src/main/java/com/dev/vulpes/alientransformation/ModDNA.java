/*
 * Runs a full-screen DNA screen whose title and optional spoken intro follow the saved language
 * index, with two DNA sound clips held beside them. onCreate reads the private "Settings"
 * preferences, sets the title through BuildTitle, starts a DnaIntroTimer bound to this activity
 * and, when voice is on, plays the intro clip for that language. onPause and onDestroy share one
 * teardown: they cancel each non-null timer, then StopAudios releases and nulls the players.
 * onResume takes a null dnaAudioPlayer as the sign that a pause happened, rebuilds both DNA clips
 * and restarts a timer. Back opens MenuMods and finishes this screen.
 */
package com.dev.vulpes.alientransformation;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import compat.CompatActionBar;
import compat.CompatActivity;
import compat.CompatDelegate;

import app.timer.DnaIntroTimer;

public class ModDNA extends CompatActivity
{
    /**
     * Saved language choice, matched against 1 to 4 below to pick both the title text and the
     * intro voice clip; it is 1 when nothing was saved.
     */
    public int languageIndex;

    public String titleText;

    /**
     * When true, onCreate plays the intro clip for the current language; read from voiceKey.
     */
    public boolean voiceEnabled;
    public boolean boolFirstLang;

    public LinearLayout   iLSpeak;
    public FrameLayout  iLDna;
    public LinearLayout       stepOne;
    public LinearLayout      l2;
    public LinearLayout       l3;
    public LinearLayout        l4;
    public LinearLayout           l5;
    public LinearLayout line1Layout;
    public LinearLayout      line2Layout;
    public LinearLayout       line3Layout;
    public LinearLayout        line4Layout;
    public LinearLayout           line5Layout;
    public LinearLayout line6Layout;
    public LinearLayout      line7Layout;
    public LinearLayout       line8Layout;
    public LinearLayout        line9Layout;
    public LinearLayout           line10Layout;
    public LinearLayout line11Layout;
    public LinearLayout      line12Layout;
    public LinearLayout       line13Layout;
    public LinearLayout        line14Layout;
    public LinearLayout           line15Layout;
    public LinearLayout line16Layout;
    public LinearLayout      line17Layout;
    public LinearLayout       line18Layout;
    public LinearLayout        line19Layout;
    public LinearLayout           line20Layout;
    public LinearLayout line21Layout;
    public LinearLayout      line22Layout;
    public LinearLayout line23Layout;
    public LinearLayout      line24Layout;
    public LinearLayout       line25Layout;
    public LinearLayout        line26Layout;
    public LinearLayout           line27Layout;
    public LinearLayout      line28Layout;
    public LinearLayout       line29Layout;
    public LinearLayout        line30Layout;
    public LinearLayout           line31Layout;
    public LinearLayout      line32Layout;

    /**
     * A null dnaAudioPlayer after StopAudios is what tells onResume to rebuild both clips.
     */
    public MediaPlayer dnaAudioPlayer = null;
    public MediaPlayer dnaAudioPlayer2 = null;

    /**
     * Started in onCreate; onResume restarts it when no secondaryTimer is set.
     */
    public CountDownTimer introTimer;

    public SharedPreferences settingsPreferences;

    /**
     * Intro voice clips for language indexes 1, 2, 3 and 4, in that order.
     */
    final private int MusicId1 = R.raw.sden_wl1;
    final private int MusicId2 = R.raw.sdes_wl1;
    final private int MusicId3 = R.raw.sdtr_wl1;
    final private int MusicId4 = R.raw.sdin_wl1;

    /**
     * Of these three, only yayInTro is created here, but StopAudios releases any of them that is
     * non-null.
     */
    public MediaPlayer yayInTro = null;
    public MediaPlayer yayMainTheme = null;
    public MediaPlayer yayMain = null;

    public Animation fadeInAnimation;

    public TextView titleView;

    /**
     * dnaTimer starts null and secondaryTimer unset, so each cancel and the restart in onResume
     * checks for null first.
     */
    public CountDownTimer dnaTimer = null;
    public CountDownTimer secondaryTimer;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mod_dna);

        // Back does not return to an earlier screen: it starts MenuMods and finishes this
        // activity, which then runs the onPause and onDestroy teardown.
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
        // The action bar is hidden only when one is supplied; a null bar is skipped.
        CompatActionBar actionBar = getCompatActionBar();
        if (actionBar != null)
        {
            actionBar.hide();
        }

        // Both DNA clips are created here and in onResume. StopAudios is the only place that
        // releases them.
        dnaAudioPlayer = MediaPlayer.create(getApplicationContext(), R.raw.sound_dna);

        dnaAudioPlayer2 = MediaPlayer.create(getApplicationContext(), R.raw.sound_dna2);

        titleView = findViewById(R.id.textBaslik);

        iLSpeak = findViewById(R.id.iLSpeak);
        iLDna = findViewById(R.id.iLDna);

        stepOne = findViewById(R.id.ls1);
        l2 = findViewById(R.id.ls2);
        l3 = findViewById(R.id.ls3);
        l4 = findViewById(R.id.ls4);
        l5 = findViewById(R.id.ls5);

        line1Layout = findViewById(R.id.lin1);
        line2Layout = findViewById(R.id.lin2);
        line3Layout = findViewById(R.id.lin3);
        line4Layout = findViewById(R.id.lin4);
        line5Layout = findViewById(R.id.lin5);

        line6Layout = findViewById(R.id.lin6);
        line7Layout = findViewById(R.id.lin7);
        line8Layout = findViewById(R.id.lin8);
        line9Layout = findViewById(R.id.lin9);
        line10Layout = findViewById(R.id.lin10);

        line11Layout = findViewById(R.id.lin11);
        line12Layout = findViewById(R.id.lin12);
        line13Layout = findViewById(R.id.lin13);
        line14Layout = findViewById(R.id.lin14);
        line15Layout = findViewById(R.id.lin15);

        line16Layout = findViewById(R.id.lin16);
        line17Layout = findViewById(R.id.lin17);
        line18Layout = findViewById(R.id.lin18);
        line19Layout = findViewById(R.id.lin19);
        line20Layout = findViewById(R.id.lin20);

        line21Layout = findViewById(R.id.lin21);
        line22Layout = findViewById(R.id.lin22);
        line23Layout = findViewById(R.id.lin23);
        line24Layout = findViewById(R.id.lin24);

        line25Layout = findViewById(R.id.lin25);
        line26Layout = findViewById(R.id.lin26);
        line27Layout = findViewById(R.id.lin27);
        line28Layout = findViewById(R.id.lin28);

        line29Layout = findViewById(R.id.lin29);
        line30Layout = findViewById(R.id.lin30);
        line31Layout = findViewById(R.id.lin31);
        line32Layout = findViewById(R.id.lin32);

        // Settings are read from the private "Settings" file. Defaults are voice on and language 1.
        settingsPreferences = getSharedPreferences("Settings", MODE_PRIVATE);
        settingsPreferences.edit();
        settingsPreferences.getBoolean("toastKey", true);
        settingsPreferences.getBoolean("vibraKey", true);
        voiceEnabled = settingsPreferences.getBoolean("voiceKey", true);
        settingsPreferences.getBoolean("backKey", false);
        languageIndex = settingsPreferences.getInt("iLangKey", 1);
        boolFirstLang = settingsPreferences.getBoolean("boolFirstLangKey", false);

        fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_detector_fade);

        LinearLayout linBOX = findViewById(R.id.boxInsetLayout);
        // DnaTouchListener's handlers are empty, so taps and swipes on this box trigger no action.
        linBOX.setOnTouchListener(new DnaTouchListener(this));

        // Must run after languageIndex is read, because BuildTitle picks titleText from it.
        BuildTitle();

        titleView.setText(titleText);

        // CountDownTimer.start returns the timer itself, so introTimer holds the running instance
        // that onPause cancels and onResume restarts.
        introTimer = new DnaIntroTimer(this).start();

        if (voiceEnabled == true)
        {
            // Example: languageIndex 3 creates the MusicId3 clip. The intro player is made only in
            // onCreate, so after a pause and resume it does not play again.
            if (languageIndex == 1)
            {
                yayInTro = MediaPlayer.create(getApplicationContext(), MusicId1);
            }
            else if (languageIndex == 2)
            {
                yayInTro = MediaPlayer.create(getApplicationContext(), MusicId2);
            }
            else if (languageIndex == 3)
            {
                yayInTro = MediaPlayer.create(getApplicationContext(), MusicId3);
            }
            else if (languageIndex == 4)
            {
                yayInTro = MediaPlayer.create(getApplicationContext(), MusicId4);
            }
            yayInTro.start();
        }

    }

    @Override
    public final void onDestroy()
    {
        // dnaTimer and secondaryTimer may never have been set, hence the null checks.
        if (introTimer != null)
        {
            introTimer.cancel();
        }

        if (dnaTimer != null)
        {
            dnaTimer.cancel();
        }

        if (secondaryTimer != null)
        {
            secondaryTimer.cancel();
        }

        // Runs after the timers are cancelled and releases every player still held.
        StopAudios();

        super.onDestroy();
    }

    /**
     * Same teardown as onDestroy. Players are set to null here, and onResume makes the DNA clips
     * again.
     */
    @Override
    public final void onPause()
    {
        if (introTimer != null)
        {
            introTimer.cancel();
        }

        if (dnaTimer != null)
        {
            dnaTimer.cancel();
        }

        if (secondaryTimer != null)
        {
            secondaryTimer.cancel();
        }

        StopAudios();

        super.onPause();
    }

    /**
     * After a pause, makes the DNA clips again and runs again the timer that onPause stopped: the
     * redirect once the intro has handed over to it, else the intro.
     */
    @Override
    public final void onResume()
    {
        super.onResume();

        // On the first resume after onCreate the clips already exist, so nothing restarts and the
        // intro timer started in onCreate keeps running; only after StopAudios has nulled them
        // does this branch rebuild the clips and restart a timer.
        if (dnaAudioPlayer == null)
        {
            dnaAudioPlayer = MediaPlayer.create(getApplicationContext(), R.raw.sound_dna);
            dnaAudioPlayer2 = MediaPlayer.create(getApplicationContext(), R.raw.sound_dna2);

            if (secondaryTimer != null)
            {
                // CountDownTimer.start counts again from the full duration, so the restarted timer
                // does not pick up where the pause cut it off.
                secondaryTimer.start();
            }
            else
            {
                introTimer.start();
            }
        }
    }

    /**
     * For each of the five players: pause it if it is playing, then release it and set the field
     * to null. The null checks let it run again after onPause without touching released players,
     * and the nulls are what onResume tests for the DNA clips.
     */
    public final void StopAudios()
    {
        if (yayInTro != null)
        {
            if (yayInTro.isPlaying())
            {
                yayInTro.pause();
            }

        }
        if (yayInTro != null)
        {
            yayInTro.release();
            yayInTro = null;
        }

        if (yayMain != null)
        {
            if (yayMain.isPlaying())
            {
                yayMain.pause();
            }

        }
        if (yayMain != null)
        {
            yayMain.release();
            yayMain = null;
        }

        if (yayMainTheme != null)
        {
            if (yayMainTheme.isPlaying())
            {
                yayMainTheme.pause();
            }

        }
        if (yayMainTheme != null)
        {
            yayMainTheme.release();
            yayMainTheme = null;
        }

        if (dnaAudioPlayer != null)
        {
            if (dnaAudioPlayer.isPlaying())
            {
                dnaAudioPlayer.pause();
            }

        }
        if (dnaAudioPlayer != null)
        {
            dnaAudioPlayer.release();
            dnaAudioPlayer = null;
        }

        if (dnaAudioPlayer2 != null)
        {
            if (dnaAudioPlayer2.isPlaying())
            {
                dnaAudioPlayer2.pause();
            }

        }
        if (dnaAudioPlayer2 != null)
        {
            dnaAudioPlayer2.release();
            dnaAudioPlayer2 = null;
        }
    }

    /**
     * Sets titleText from languageIndex; for example, 2 gives "Replicación del ADN". An index
     * outside 1 to 4 leaves titleText unchanged.
     */
    private void BuildTitle()
    {
        if (languageIndex == 1)
        {
            titleText = "DNA Replication";
        }
        if (languageIndex == 2)
        {
            titleText = "Replicación del ADN";
        }
        if (languageIndex == 3)
        {
            titleText = "DNA Eslenmesi";
        }
        if (languageIndex == 4)
        {
            titleText = "डी एन ए की नकल";
        }
    }

}
