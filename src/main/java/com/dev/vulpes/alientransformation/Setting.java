/*
 * Settings screen that loads five on/off flags and two numbered choices from the "Settings"
 * preferences, shows them on switches and radio buttons, and saves each change the moment the user
 * makes it. onCreate sets up back navigation to NewMenu and hides the action bar. It then reads
 * stored values, falling back to defaults, restores the switches, attaches listeners, checks the
 * matching radio buttons and finally calls updateLabels. The public fields hold the current values
 * and views and are shared by onCreate's listeners and updateLabels. updateLabels needs the view
 * fields assigned before it runs, which onCreate does before its own call.
 */
package com.dev.vulpes.alientransformation;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import compat.CompatActionBar;
import compat.CompatActivity;
import compat.CompatDelegate;

public class Setting extends CompatActivity
{

    /**
     * Preference file handle, opened in onCreate. All reads and the shared editor come from it.
     */
    public SharedPreferences Settings;
    /**
     * In-memory copies of the stored flags under toastKey, vibraKey, toastOnKey, voiceKey and
     * backKey. Each switch listener updates its field and its key together.
     */
    public boolean blToast;
    public boolean blVibra;
    public boolean blToastOn;
    public boolean blSound;
    public boolean blBack;
    public Switch swToast,swToastOn,swVibra,swSound,swBack;

    /**
     * Radio buttons for the red-signal choice, mapped to iRed values 1 to 5 in declaration order.
     */
    public RadioButton rbOff,rb20,rb30,rb40,rb50;
    /**
     * Language radio buttons, mapped to iLang 1 (English) to 4 (Hindi), matching the branches of
     * updateLabels.
     */
    public RadioButton rbEn,rbEs,rbTr,rbIn;
    public TextView txtRedInfo,txtLangInfo;
    /**
     * Value 1 to 5 stored under redKey, with 3 used when the key has never been written.
     */
    public int iRed;
    /**
     * Language index 1 to 4 stored under iLangKey, defaulting to 1. updateLabels chooses its texts
     * from it.
     */
    public int iLang;
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Overriding handleOnBackPressed() opens NewMenu and finishes this activity, so this screen
        // is not kept behind the menu.
        OnBackPressedCallback callback = new OnBackPressedCallback(true ) {
            @Override
            public final void handleOnBackPressed() {
                Intent intEnter = new Intent(getApplicationContext(),NewMenu.class);
                startActivity(intEnter);
                finish();
            }
        };
        // Registering with this activity as lifecycle owner ties the callback to its lifecycle, so
        // it is dropped when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, callback);

        CompatDelegate.applyDefaults();
        CompatActionBar actionBar = getCompatActionBar();
        // getCompatActionBar() may return null, so hide() is only called when a value came back.
        if(actionBar != null)
        {
            actionBar.hide();
        }
        // These lookups depend on setContentView having run above. Before that they would find no
        // views.
        swToast  = findViewById(R.id.switch1);
        swToastOn  = findViewById(R.id.switch_ToOn);
        swVibra   = findViewById(R.id.switch2);
        swSound   = findViewById(R.id.swOnSound);
        swBack   = findViewById(R.id.swBacSet);

        txtRedInfo = findViewById(R.id.txtredinfo);
        txtLangInfo = findViewById(R.id.txtInfo);


        Settings = getSharedPreferences("Settings",MODE_PRIVATE);
        // One editor is created and captured by every listener below. Each listener puts a single
        // key and calls commit(), which writes synchronously, so every change is on disk before
        // the handler returns.
        final SharedPreferences.Editor editor = Settings.edit();

        // Four flags default to true and backKey defaults to false, so a fresh install shows all
        // switches on except the background one.
        blToast =Settings.getBoolean("toastKey",true);
        blToastOn = Settings.getBoolean("toastOnKey",true);
        blVibra = Settings.getBoolean("vibraKey",true);
        blSound = Settings.getBoolean("voiceKey",true);
        blBack = Settings.getBoolean("backKey",false);
        Settings.getBoolean("boolFirstLangKey",false);


        // getInt returns the default when the key is absent. For example, with no redKey stored,
        // iRed becomes 3 and the third button is checked below.
        iRed = Settings.getInt("redKey",3);
        iLang =Settings.getInt("iLangKey",1);
        // Switch states are restored before any change listener is attached. If this were moved
        // below the listeners, restoring a switch would fire its listener and commit the value
        // that was just read.
        if(blToast)
        {
            swToast.setChecked(true);
        }
        else if(!blToast)
        {
            swToast.setChecked(false);
        }
        if(blToastOn)
        {
            swToastOn.setChecked(true);
        }
        else if(!blToastOn)
        {
            swToastOn.setChecked(false);
        }
        if(blVibra)
        {
            swVibra.setChecked(true);
        }
        else if(!blVibra)
        {
            swVibra.setChecked(false);
        }
        if(blSound)
        {
            swSound.setChecked(true);
        }
        else if(!blSound)
        {
            swSound.setChecked(false);
        }
        if(blBack)
        {
            swBack.setChecked(true);
        }
        else if(!blBack)
        {
            swBack.setChecked(false);
        }
        // isChecked is copied into blToast and saved under toastKey. Turning the switch off stores
        // false, which the next onCreate reads instead of the default true.
        swToast.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if(isChecked)
                {
                    blToast = true;
                }
                else
                {
                    blToast = false;
                }
                editor.putBoolean("toastKey",blToast);
                editor.commit();
            }
        });
        // Same pattern for toastOnKey: the field and preference always receive the switch's new
        // state.
        swToastOn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if(isChecked)
                {
                    blToastOn = true;
                }
                else
                {
                    blToastOn = false;
                }
                editor.putBoolean("toastOnKey",blToastOn);
                editor.commit();
            }
        });
        // Saves the vibration switch state under vibraKey.
        swVibra.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if(isChecked)
                {
                    blVibra = true;
                }
                else
                {
                    blVibra = false;
                }
                editor.putBoolean("vibraKey",blVibra);
                editor.commit();
            }
        });
        // The sound switch is persisted under voiceKey, not a key named after sound.
        swSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                {
                    blSound = true;
                }
                else
                {
                    blSound = false;
                }
                editor.putBoolean("voiceKey",blSound);
                editor.commit();
            }
        });
        // Persists backKey, whose default on first read is false, unlike the other four flags.
        swBack.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if(isChecked)
                {
                    blBack = true;
                }
                else
                {
                    blBack = false;
                }
                editor.putBoolean("backKey",blBack);
                editor.commit();
            }
        });
        rbOff  = findViewById(R.id.radioButton1);
        rb20   = findViewById(R.id.radioButton2);
        rb30   = findViewById(R.id.radioButton3);
        rb40   = findViewById(R.id.radioButton4);
        rb50   = findViewById(R.id.radioButton5);

        // Radio buttons use click listeners rather than check-change listeners, so the setChecked
        // calls further down do not write anything. Only a user tap stores a value.
        rbOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                iRed = 1;
                editor.putInt("redKey",iRed);
                editor.commit();
            }
        });
        // Each red-signal button stores its own fixed number. This one stores 2 under redKey.
        rb20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                iRed = 2;
                editor.putInt("redKey",iRed);
                editor.commit();

            }
        });
        // Stores 3, the same value used as the default when redKey is absent.
        rb30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                iRed = 3;
                editor.putInt("redKey",iRed);
                editor.commit();
            }
        });
        // Stores 4 under redKey and commits immediately.
        rb40.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iRed = 4;
                editor.putInt("redKey", iRed);
                editor.commit();
            }
        });
        // Stores 5, the highest value the restore block below recognises.
        rb50.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                iRed = 5;
                editor.putInt("redKey",iRed);
                editor.commit();

            }
        });

        rbEn = findViewById(R.id.rbEn);
        rbEs = findViewById(R.id.rbEs);
        rbTr = findViewById(R.id.rbTr);
        rbIn = findViewById(R.id.rbIn);

        // Language buttons also call updateLabels after saving, so the texts change at once
        // without recreating the activity.
        rbEn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                iLang = 1;
                editor.putInt("iLangKey",iLang);
                editor.commit();
                updateLabels();
            }
        });
        // Selecting this button saves iLang 2 and relabels the screen with the Spanish branch of
        // updateLabels.
        rbEs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                iLang = 2;
                editor.putInt("iLangKey",iLang);
                editor.commit();
                updateLabels();
            }
        });

        // For example, tapping this button sets iLang to 3, commits it, and updateLabels then
        // writes the Turkish texts.
        rbTr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                iLang = 3;
                editor.putInt("iLangKey",iLang);
                editor.commit();
                updateLabels();
            }
        });

        // Saves index 4, the last branch handled by updateLabels.
        rbIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                iLang = 4;
                editor.putInt("iLangKey",iLang);
                editor.commit();
                updateLabels();
            }
        });

        // Each branch checks exactly one red-signal button and explicitly unchecks the rest. A
        // stored value outside 1 to 5 matches no branch, so the buttons keep whatever state the
        // layout gives them.
        if(iRed == 1)
        {
            rbOff.setChecked(true);
            rb20.setChecked(false);
            rb30.setChecked(false);
            rb40.setChecked(false);
            rb50.setChecked(false);
        }
        else if(iRed == 2)
        {
            rbOff.setChecked(false);
            rb20.setChecked(true);
            rb30.setChecked(false);
            rb40.setChecked(false);
            rb50.setChecked(false);
        }
        else if(iRed == 3)
        {
            rbOff.setChecked(false);
            rb20.setChecked(false);
            rb30.setChecked(true);
            rb40.setChecked(false);
            rb50.setChecked(false);
        }
        else if(iRed == 4)
        {
            rbOff.setChecked(false);
            rb20.setChecked(false);
            rb30.setChecked(false);
            rb40.setChecked(true);
            rb50.setChecked(false);
        }
        else if(iRed == 5)
        {
            rbOff.setChecked(false);
            rb20.setChecked(false);
            rb30.setChecked(false);
            rb40.setChecked(false);
            rb50.setChecked(true);
        }

        // Same restore for the language buttons. An iLang outside 1 to 4 leaves them untouched,
        // and updateLabels then changes no text either.
        if(iLang == 1)
        {
            rbEn.setChecked(true);
            rbEs.setChecked(false);
            rbTr.setChecked(false);
            rbIn.setChecked(false);
        }
        else if(iLang == 2)
        {
            rbEn.setChecked(false);
            rbEs.setChecked(true);
            rbTr.setChecked(false);
            rbIn.setChecked(false);
        }
        else if(iLang == 3)
        {
            rbEn.setChecked(false);
            rbEs.setChecked(false);
            rbTr.setChecked(true);
            rbIn.setChecked(false);
        }
        else if(iLang == 4)
        {
            rbEn.setChecked(false);
            rbEs.setChecked(false);
            rbTr.setChecked(false);
            rbIn.setChecked(true);
        }

        // Called last, after iLang is read and every view field used by updateLabels has been
        // assigned. Calling it before the lookups would dereference null fields.
        updateLabels();

    }

    // Sets the screen's labels in the selected language
    public final void updateLabels()
    {
        // Every branch sets the same eight views: rbOff, the five switches and the two info texts.
        // Switching language therefore replaces all texts set earlier. The other radio buttons
        // keep their layout text, and an iLang outside 1 to 4 changes nothing.
        if(iLang == 1)
        {
            rbOff.setText("Off");
            swSound.setText("Omnitrix Sound");
            swToast.setText("System Message");
            swToastOn.setText("Omnitrix Message");
            swVibra.setText("Vibration");
            swBack.setText("Menu Background");
            txtRedInfo.setText("Classic Omnitrix Possibility of Red Signal");
            txtLangInfo.setText("Language");
        }
        else if(iLang == 2)
        {
            // Assignments here are in a different order from the English branch, but the same
            // eight views are covered.
            rbOff.setText("Cerrado");
            swBack.setText("Fondo Del Menú");
            swSound.setText("Sonido Omnitrix");
            swToast.setText("Mensaje del sistema");
            swToastOn.setText("Mensaje Omnitrix");
            swVibra.setText("Vibración");
            txtLangInfo.setText("Idioma");
            txtRedInfo.setText("Posibilidad de Omnitrix clásico de señal roja");
        }
        else if (iLang == 3)
        {
            // The Turkish texts for the same eight views.
            rbOff.setText("Kapalı");
            swSound.setText("Omnitrix Konuşması ");
            swToast.setText("Sistem Mesajı");
            swToastOn.setText("Omnitrix Mesajı");
            swVibra.setText("Titreşim");
            swBack.setText("Menü Arkaplanı");
            txtLangInfo.setText("Dil");
            txtRedInfo.setText("Klasik Omnitrix Kırmızı Sinyal Olasılığı");
        }
        else if (iLang == 4)
        {
            // Hindi texts for the same eight views.
            rbOff.setText("बंद किया हुआ");
            swSound.setText("ओमनीट्रिक्स ध्वनि");
            swToast.setText("सिस्टम संदेश");
            swToastOn.setText("सर्वग्राही संदेश");
            swVibra.setText("कंपन");
            swBack.setText("मेनू पृष्ठभूमि");
            txtLangInfo.setText("भाषा");
            txtRedInfo.setText("रेड सिग्नल की क्लासिक ऑम्निट्रिक्स संभावना");
        }
    }
}
