/*
 * Builds the wallpaper menu from the language number in the "Settings" preferences, filling a
 * title and three entry labels in that language. Each entry opens its wallpaper screen and closes
 * this menu. Unlike the modes menu, each entry's click listener is attached right after its view
 * is found, before the texts are set. This order is harmless because clicks are handled only after
 * onCreate returns. Back is handled by overriding onBackPressed(), which opens NewMenu and
 * finishes this screen.
 */
package com.dev.vulpes.alientransformation;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import compat.CompatActionBar;
import compat.CompatActivity;
import compat.CompatDelegate;

public class Menu_Wallpaper extends CompatActivity
{
    public AlphaAnimation anim = new AlphaAnimation(1.0f, 0.7f);

    public LinearLayout linClasic, linForce, linGwen;

    public String BASLIK;

    public String CLASSIC;
    public String FORCE;
    public String GWEN;

    public TextView viewTil, tClasic, tForce, tGwen;
    public SharedPreferences id_pref;
    /**
     * Language number read in onCreate; values 1 to 4 select the English, Spanish, Turkish or
     * Hindi texts.
     */
    public int langID;

    @Override
    public final void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_menu_wallpaper);

        CompatDelegate.applyDefaults();

        CompatActionBar bar = this.getCompatActionBar();
        if (bar != null) 
        {
            bar.hide();
        }

        // This is the same "Settings" file and the same keys that the other menus read.
        id_pref = this.getSharedPreferences("Settings", MODE_PRIVATE);
        SharedPreferences.Editor pref_ed = id_pref.edit();

        boolean toast = id_pref.getBoolean("toastKey", true);
        boolean vibra = id_pref.getBoolean("vibraKey", true);
        boolean voice = id_pref.getBoolean("voiceKey", true);
        boolean back = id_pref.getBoolean("backKey", false);

        // Defaults to 1 (the English texts) when no language is saved, like MenuMods.
        langID = id_pref.getInt("iLangKey", 1);

        viewTil = this.findViewById(R.id.textBaslik);

        tClasic = this.findViewById(R.id.textClasic);
        tForce = this.findViewById(R.id.textForce);
        tGwen = this.findViewById(R.id.textGwen);

        // findViewById must follow setContentView, since it searches the layout inflated there. An
        // id absent from that layout would give null, and the setOnClickListener call would then
        // throw.
        linClasic = this.findViewById(R.id.id_l_clasicWall);
        linClasic.setOnClickListener(new View.OnClickListener() 
                {
                    @Override
                    public void onClick(View v) 
                    {
                        linClasic.startAnimation(anim);

                        Intent intent = new Intent(getApplicationContext(), Wall_Classic.class);
                        startActivity(intent);
                        // Calling finish() after starting the wallpaper screen removes this menu
                        // from the back stack; the other two entries do the same.
                        finish();
                    }
                });

        linForce = this.findViewById(R.id.id_l_ForceWall);
        linForce.setOnClickListener(new View.OnClickListener() 
                {
                    @Override
                    public void onClick(View v)
                    {
                        linForce.startAnimation(anim);
                        Intent intent = new Intent(getApplicationContext(), Wall_Force.class);
                        startActivity(intent);
                        finish();
                    }
                });

        linGwen = this.findViewById(R.id.id_l_gwenWall);
        linGwen.setOnClickListener(new View.OnClickListener() 
                {
                    @Override
                    public void onClick(View v)
                    {
                        linGwen.startAnimation(anim);
                        Intent intent = new Intent(getApplicationContext(), Wall_Gwen.class);
                        startActivity(intent);
                        finish();
                    }
                });

        //----------- DİL AYIKLAMALARI -------------------------------


        if(langID == 1) 
        {
            // As in MenuMods, the blocks are separate ifs on distinct values, so at most one
            // applies. A langID outside 1 to 4 leaves BASLIK, CLASSIC, FORCE and GWEN null when
            // they reach setText.
            BASLIK = "Wallpapers";

            CLASSIC = "Clasic Wallpapers";
            FORCE = "Force Wallpapers";
            GWEN = "Gwen Wallpapers";
        }

        if(langID == 2) 
        {
            BASLIK = "Fondos de Pantalla";

            CLASSIC = "Clásicos Fondos de Pantalla";
            FORCE = "Force Fondos de Pantalla";
            GWEN = "Gwen Fondos de Pantalla";
        }

        if(langID == 3) 
        {
            BASLIK = "Duvar Kagitlari";

            CLASSIC = "Klasik Duvar Kağıtları";
            FORCE = "Force Duvar Kağıtları";
            GWEN = "Gwen Duvar Kağıtları";
        }

        if(langID == 4) 
        {
            BASLIK = "वॉलपेपर";

            CLASSIC = "क्लासिक वॉलपेपर";
            FORCE = "बल वॉलपेपर";
            GWEN = "ग्वेन वॉलपेपर";
        }



        viewTil.setText(BASLIK);

        tClasic.setText(CLASSIC);
        tForce.setText(FORCE);
        tGwen.setText(GWEN);

    }

    /**
     * The override does not call super, so the default back handling is replaced: NewMenu is
     * started and this menu is finished instead of simply closing.
     */
    @Override
    public final void onBackPressed() 
    {
        Intent i = new Intent(getApplicationContext(), NewMenu.class);
        startActivity(i);
        finish();
    }
}
