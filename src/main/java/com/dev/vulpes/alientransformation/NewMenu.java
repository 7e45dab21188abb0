/*
 * Shows the app's main menu. onCreate reads the language from the shared "Settings" preferences
 * and sets the six labels to match it, then wires five clickable rows. Four of these rows dim,
 * start another activity (MenuMods, Menu_Wallpaper, Setting or Menu_WatchFace) and finish this
 * one. The close row and the back key both end the whole process with System.exit(0). An IdleTimer
 * is started at the end of onCreate.
 */
package com.dev.vulpes.alientransformation;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import compat.CompatActionBar;
import compat.CompatActivity;
import compat.CompatDelegate;

import app.timer.IdleTimer;

public class NewMenu extends CompatActivity {

    public LinearLayout modsLayout;
    public TextView modsText;

    public LinearLayout wallLayout;
    public TextView wallText;

    public LinearLayout watchFaceLayout;
    public TextView watchText;

    public TextView tutorialText;

    public LinearLayout settingLayout;
    public TextView settingText;

    public LinearLayout closeLayout;
    public TextView closeText;

    public SharedPreferences settings;

    /**
     * Set from language in onCreate and then copied into the matching TextViews.
     */
    public String modsLabel;
    public String wallpaperLabel;
    public String watchFaceLabel;
    public String tutorialLabel;
    public String settingsLabel;
    public String exitLabel;
    public int language;

    public AlphaAnimation clickAnimation;

    /**
     * A single instance is shared by every row; it changes opacity from full to 70%.
     */
    public NewMenu() {
        clickAnimation = new AlphaAnimation(1.0f, 0.7f);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_menu);

        CompatDelegate.applyDefaults();

        CompatActionBar actionBar = getCompatActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        settings = getSharedPreferences("Settings", MODE_PRIVATE);
        settings.edit();

        settings.getBoolean("toastKey", true);
        settings.getBoolean("vibraKey", true);
        settings.getBoolean("voiceKey", true);
        settings.getBoolean("backKey", false);
        // Defaults to 1, the English labels, when the key has never been saved.
        language = settings.getInt("iLangKey", 1);

        modsText = findViewById(R.id.textMods);
        wallText = findViewById(R.id.textWall);
        watchText = findViewById(R.id.textWatch);
        tutorialText = findViewById(R.id.textTutorial);
        settingText = findViewById(R.id.textSetting);
        closeText = findViewById(R.id.textClose);

        ImageView img = findViewById(R.id.idImageMods);

        modsLayout = findViewById(R.id.idlMods);
        modsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modsLayout.startAnimation(clickAnimation);
                Intent intent = new Intent(NewMenu.this, MenuMods.class);
                startActivity(intent);
                // Each menu choice finishes this activity, so back from the chosen screen does not
                // come to this menu.
                finish();
            }
        });

        wallLayout = findViewById(R.id.idlWall);
        wallLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wallLayout.startAnimation(clickAnimation);
                Intent intent = new Intent(getApplicationContext(), Menu_Wallpaper.class);
                startActivity(intent);
                finish();
            }
        });

        settingLayout = findViewById(R.id.idlSetting);
        settingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingLayout.startAnimation(clickAnimation);
                Intent intent = new Intent(getApplicationContext(), Setting.class);
                startActivity(intent);
                finish();
            }
        });

        watchFaceLayout = findViewById(R.id.idlWatchFace);
        watchFaceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                watchFaceLayout.startAnimation(clickAnimation);
                Intent intent = new Intent(getApplicationContext(), Menu_WatchFace.class);
                startActivity(intent);
                finish();
            }
        });

        closeLayout = findViewById(R.id.idlCloseN);
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeLayout.startAnimation(clickAnimation);
                // System.exit(0) ends the whole app process, not just this screen, so the dimming
                // started on the line above may never be seen.
                System.exit(0);
            }
        });

        // Each block sets all six labels for one language; a value outside 1 to 4 leaves every
        // label null before setText.
        if (language == 1) {
            modsLabel = "Alien Transformation Modes";
            wallpaperLabel = "Wallpapers";
            watchFaceLabel = "Watch Faces";
            tutorialLabel = "Tutorial";
            settingsLabel = "Settings";
            exitLabel = "Exit";
        }

        if (language == 2) {
            modsLabel = "Alien Transformation Modos";
            wallpaperLabel = "Fondos de Pantalla";
            watchFaceLabel = "Cara del Reloj";
            tutorialLabel = "Tutorial";
            settingsLabel = "Ajustes";
            exitLabel = "Salida";
        }

        if (language == 3) {
            modsLabel = "Alien Transformation Modları";
            wallpaperLabel = "Duvar Kağıtları";
            watchFaceLabel = "Saat Yüzleri";
            tutorialLabel = "Özellikler";
            settingsLabel = "Ayarlar";
            exitLabel = "Çıkış";
        }

        if (language == 4) {
            modsLabel = "Alien Transformation मोड";
            wallpaperLabel = "वॉलपेपर";
            watchFaceLabel = "घड़ी के मुख";
            tutorialLabel = "ट्यूटोरियल";
            settingsLabel = "समायोजन";
            exitLabel = "बाहर निकलना";
        }

        modsText.setText(modsLabel);
        wallText.setText(wallpaperLabel);
        watchText.setText(watchFaceLabel);
        tutorialText.setText(tutorialLabel);
        settingText.setText(settingsLabel);
        closeText.setText(exitLabel);

        // No reference to the IdleTimer is kept, so this activity cannot stop it later.
        new IdleTimer().start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling and ends the process, the same way as the close
        // row.
        System.exit(0);
    }
}
