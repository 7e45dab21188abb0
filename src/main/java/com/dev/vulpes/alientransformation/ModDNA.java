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

import d.g_2;

import app.timer.DnaIntroTimer;

/**
 * DNA screen. It takes the title and the intro voice clip from the saved language, and plays the
 * clip only when voice is enabled.
 */
public class ModDNA extends d.d_2
{
    public int languageIndex;

    public String titleText;

    public boolean voiceEnabled;
    public boolean boolFirstLang;

    public LinearLayout   iLSpeak;
    public FrameLayout  iLDna;
    public LinearLayout       stepOne;
    public LinearLayout      l2;
    public LinearLayout       l3;
    public LinearLayout        l4;
    public LinearLayout           l5;
    public LinearLayout stepOneII;
    public LinearLayout      l7;
    public LinearLayout       l8;
    public LinearLayout        l9;
    public LinearLayout           l10;
    public LinearLayout stepOneIII;
    public LinearLayout      l12;
    public LinearLayout       l13;
    public LinearLayout        l14;
    public LinearLayout           l15;
    public LinearLayout stepOneIV;
    public LinearLayout      l17;
    public LinearLayout       l18;
    public LinearLayout        l19;
    public LinearLayout           l20;
    public LinearLayout stepOneV;
    public LinearLayout      l22;
    public LinearLayout       l23;
    public LinearLayout        l24;
    public LinearLayout           l25;
    public LinearLayout stepTwo;
    public LinearLayout      l27;
    public LinearLayout stepThree;
    public LinearLayout      l29;
    public LinearLayout       l30;
    public LinearLayout        l31;
    public LinearLayout           l32;
    public LinearLayout      l33;
    public LinearLayout       l34;
    public LinearLayout        l35;
    public LinearLayout           l36;
    public LinearLayout      l37;

    public MediaPlayer dnaAudioPlayer = null;
    public MediaPlayer dnaAudioPlayer2 = null;

    public CountDownTimer introTimer;

    public SharedPreferences settingsPreferences;

    final private int MusicId1 = R.raw.sden_wl1;
    final private int MusicId2 = R.raw.sdes_wl1;
    final private int MusicId3 = R.raw.sdtr_wl1;
    final private int MusicId4 = R.raw.sdin_wl1;

    public MediaPlayer yayInTro = null;
    public MediaPlayer yayMainTheme = null;
    public MediaPlayer yayMain = null;

    public Animation detectorshake3;

    public TextView t;

    public CountDownTimer dnaTimer = null;
    public CountDownTimer secondaryTimer;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mod_dna);

        // Back opens MenuMods and finishes this screen, so Back always lands on the menu.
        androidx.activity.l_2 callback = new androidx.activity.l_2(true)
        {
            @Override
            public final void a()
            {
                Intent HEHIntent = new Intent(getApplicationContext(), MenuMods.class);

                startActivity(HEHIntent);

                finish();
            }
        };

        b().a(this, callback);

        g_2.x();
        d.a_2 actionBar = z();
        if (actionBar != null)
        {
            actionBar.a();
        }

        // Both DNA clips are created once here. StopAudios is the only place that releases them.
        dnaAudioPlayer = MediaPlayer.create(getApplicationContext(), R.raw.sound_dna);

        dnaAudioPlayer2 = MediaPlayer.create(getApplicationContext(), R.raw.sound_dna2);

        t = (TextView) findViewById(R.id.textBaslik);

        iLSpeak = (LinearLayout) findViewById(R.id.iLSpeak);
        iLDna = (FrameLayout) findViewById(R.id.iLDna);

        stepOne = (LinearLayout) findViewById(R.id.ls1);
        l2 = (LinearLayout) findViewById(R.id.ls2);
        l3 = (LinearLayout) findViewById(R.id.ls3);
        l4 = (LinearLayout) findViewById(R.id.ls4);
        l5 = (LinearLayout) findViewById(R.id.ls5);

        stepOneII = (LinearLayout) findViewById(R.id.lin1);
        l7 = (LinearLayout) findViewById(R.id.lin2);
        l8 = (LinearLayout) findViewById(R.id.lin3);
        l9 = (LinearLayout) findViewById(R.id.lin4);
        l10 = (LinearLayout) findViewById(R.id.lin5);

        stepOneIII = (LinearLayout) findViewById(R.id.lin6);
        l12 = (LinearLayout) findViewById(R.id.lin7);
        l13 = (LinearLayout) findViewById(R.id.lin8);
        l14 = (LinearLayout) findViewById(R.id.lin9);
        l15 = (LinearLayout) findViewById(R.id.lin10);

        stepOneIV = (LinearLayout) findViewById(R.id.lin11);
        l17 = (LinearLayout) findViewById(R.id.lin12);
        l18 = (LinearLayout) findViewById(R.id.lin13);
        l19 = (LinearLayout) findViewById(R.id.lin14);
        l20 = (LinearLayout) findViewById(R.id.lin15);

        stepOneV = (LinearLayout) findViewById(R.id.lin16);
        l22 = (LinearLayout) findViewById(R.id.lin17);
        l23 = (LinearLayout) findViewById(R.id.lin18);
        l24 = (LinearLayout) findViewById(R.id.lin19);
        l25 = (LinearLayout) findViewById(R.id.lin20);

        stepTwo = (LinearLayout) findViewById(R.id.lin21);
        l27 = (LinearLayout) findViewById(R.id.lin22);
        stepThree = (LinearLayout) findViewById(R.id.lin23);
        l29 = (LinearLayout) findViewById(R.id.lin24);

        l30 = (LinearLayout) findViewById(R.id.lin25);
        l31 = (LinearLayout) findViewById(R.id.lin26);
        l32 = (LinearLayout) findViewById(R.id.lin27);
        l33 = (LinearLayout) findViewById(R.id.lin28);

        l34 = (LinearLayout) findViewById(R.id.lin29);
        l35 = (LinearLayout) findViewById(R.id.lin30);
        l36 = (LinearLayout) findViewById(R.id.lin31);
        l37 = (LinearLayout) findViewById(R.id.lin32);

        // Settings are read from the private "Settings" file (mode 0). Defaults are voice on and
        // language 1.
        settingsPreferences = getSharedPreferences("Settings", 0);
        settingsPreferences.edit();
        settingsPreferences.getBoolean("toastKey", true);
        settingsPreferences.getBoolean("vibraKey", true);
        voiceEnabled = settingsPreferences.getBoolean("voiceKey", true);
        settingsPreferences.getBoolean("backKey", false);
        // Language 1 to 4 picks the English, Spanish, Turkish or Hindi title, and the matching
        // MusicId clip below.
        languageIndex = settingsPreferences.getInt("iLangKey", 1);
        boolFirstLang = settingsPreferences.getBoolean("boolFirstLangKey", false);

        detectorshake3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_detector_fade);

        LinearLayout linBOX = (LinearLayout)findViewById(R.id.boxInsetLayout);
        linBOX.setOnTouchListener(new DnaTouchListener(this));

        // This must run after languageIndex is read and before setText. For a language outside 1
        // to 4, titleText stays null.
        BuildTitle();

        t.setText(titleText);

        // The returned timer is kept so that onPause and onDestroy can cancel it.
        introTimer = new DnaIntroTimer(this).start();

        // The intro clip follows the same 1 to 4 language index as the title.
        if (voiceEnabled == true)
        {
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

    /**
     * Stops all three timers and releases every player before the activity is torn down.
     */
    @Override
    public final void onDestroy()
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

        super.onDestroy();
    }

    /**
     * Same teardown as onDestroy. Players are set to null here, and only onCreate creates them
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
     * Each player is paused if it is playing, then released and set to null. Because of the null
     * checks, the second call in a pause-then-destroy sequence skips players that are already
     * released.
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
     * The checks are independent ifs, so at most one matches. Any other value leaves titleText
     * unchanged.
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
