/*
 * Shows a watch face info screen with a title and one message, both in the language whose number
 * is stored in the "Settings" preferences. It has no tappable entries, and pressing back opens
 * NewMenu and finishes this screen.
 */
package com.dev.vulpes.alientransformation;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import compat.CompatActionBar;
import compat.CompatActivity;
import compat.CompatDelegate;

public class Menu_WatchFace extends CompatActivity {
    public TextView viewTil, tInfo;

    public String BASLIK;

    /**
     * Info message shown in tInfo, picked together with BASLIK by the language blocks.
     */
    public String inf;

    public SharedPreferences id_pref;

    public int langID;

    AlphaAnimation anim = new AlphaAnimation(1.0f, 0.7f);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_menu_watch_face);

        CompatDelegate.applyDefaults();

        CompatActionBar bar = this.getCompatActionBar();
        if (bar != null) {
            bar.hide();
        }

        id_pref = this.getSharedPreferences("Settings", MODE_PRIVATE);
        SharedPreferences.Editor pref_ed = id_pref.edit();

        boolean toast = id_pref.getBoolean("toastKey", true);
        boolean vibra = id_pref.getBoolean("vibraKey", true);
        boolean voice = id_pref.getBoolean("voiceKey", true);
        boolean back = id_pref.getBoolean("backKey", false);

        // Defaults to 1 (the English texts) when no language is saved, matching the wallpaper menu
        // and MenuMods.
        langID = id_pref.getInt("iLangKey", 1);

        viewTil = this.findViewById(R.id.textBaslik);
        tInfo = this.findViewById(R.id.textWatcInfo);

        //----------- DİL AYIKLAMALARI -------------------------------

        if (langID == 1) {

            // Only the block matching langID assigns BASLIK and inf. For a value outside 1 to 4,
            // both stay null before the setText calls below.
            BASLIK = "Watch Faces";
            inf = "You can set watch faces on your smart watch.";

        }
        if (langID == 2) {

            BASLIK = "Caras de Reloj";
            inf = "Puede configurar esferas de reloj en su reloj inteligente.";

        }
        if (langID == 3) {

            BASLIK = "Saat Yuzleri";
            inf = "Saat yüzlerini akıllı saatin üzerinden ayarlayabilirsin.";

        }
        if (langID == 4)
        {

            BASLIK = "चेहरे देखो";
            inf = "आप अपनी स्मार्ट घड़ी पर घड़ी के चेहरे सेट कर सकते हैं।";

        }


        viewTil.setText(BASLIK);
        tInfo.setText(inf);
    }

    /**
     * Skips super, so the default back handling never runs; the wallpaper menu uses the same
     * replacement.
     */
    @Override
    public final void onBackPressed() {
        Intent i = new Intent(getApplicationContext(), NewMenu.class);
        startActivity(i);
        finish();
    }
}
