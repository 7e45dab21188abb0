/*
 * Builds the modes menu from a language number read from the "Settings" preferences, filling a
 * title and seven row labels with texts in that language. Each of the seven rows opens its own
 * mode screen and closes this one. onCreate must inflate the layout before any findViewById call,
 * since the lookups search that layout, and it must choose the texts before the setText calls.
 * Pressing back goes to NewMenu through a dispatcher callback instead of the default back
 * behaviour.
 */
package com.dev.vulpes.alientransformation;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import compat.CompatActionBar;
import compat.CompatActivity;
import compat.CompatDelegate;

public class MenuMods extends CompatActivity
{
	/**
	 * One animation instance is shared by every row listener; it fades the tapped row from full
	 * opacity to 0.7.
	 */
	public AlphaAnimation anim = new AlphaAnimation(1.0f, 0.7f);

	public LinearLayout linClasic;
	public LinearLayout linForce;
	public LinearLayout linUpdate;
	public LinearLayout linDNA;
	public LinearLayout linDestroy;
	public LinearLayout linRepair;
	public LinearLayout linDetector;

	public SharedPreferences id_pref;

	/**
	 * Stored language number: 1 gives the English texts, 2 Spanish, 3 Turkish and 4 Hindi, as the
	 * blocks below assign them.
	 */
	public int langID;

	public String BASLIK;

	public String CLASSIC;
	public String FORCE;
	public String UPDATE;
	public String DNA;
	public String DESTROY;
	public String REPAIR;
	public String DETECTOR;
	public TextView viewTil, tClasic, tForce, tUpdate, tDNA, tDestroy, tRepair, tDet;

	@Override
	public final void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_menu_mods);

		// The callback is built with true, and its handleOnBackPressed() opens NewMenu and finishes
		// this screen. It is passed to getOnBackPressedDispatcher().addCallback() together with
		// this activity.
		OnBackPressedCallback callback = new OnBackPressedCallback(true)
		{
			@Override
			public void handleOnBackPressed()
			{
				Intent intent = new Intent(getApplicationContext(), NewMenu.class);
				startActivity(intent);
				finish();
			}
		};
		// Registering with this activity as the lifecycle owner keeps the callback active only
		// while the activity is started, and removes it when the activity is destroyed.
		getOnBackPressedDispatcher().addCallback(this, callback);

		CompatDelegate.applyDefaults();

		CompatActionBar bar = this.getCompatActionBar();
		if (bar != null) 
		{
			bar.hide();
		}

		// The wallpaper and watch face menus read the same "Settings" file and the same keys.
		id_pref = this.getSharedPreferences("Settings", MODE_PRIVATE);
		SharedPreferences.Editor pref_ed = id_pref.edit();

		boolean toast = id_pref.getBoolean("toastKey", true);
		boolean vibra = id_pref.getBoolean("vibraKey", true);
		boolean voice = id_pref.getBoolean("voiceKey", true);
		boolean back = id_pref.getBoolean("backKey", false);

		// When no language is saved, this screen falls back to 1 (the English texts), like the
		// wallpaper and watch face menus.
		langID = id_pref.getInt("iLangKey", 1);

		viewTil = this.findViewById(R.id.textBaslik);

		tClasic = this.findViewById(R.id.textClasic);
		tForce = this.findViewById(R.id.textForce);
		tUpdate = this.findViewById(R.id.textUpdate);
		tDNA = this.findViewById(R.id.textDNA);
		tDestroy = this.findViewById(R.id.textDestroy);
		tRepair = this.findViewById(R.id.textRepair);
		tDet = this.findViewById(R.id.textDetector);

		linClasic = this.findViewById(R.id.linClasic);
		linForce = this.findViewById(R.id.linForce);
		linUpdate = this.findViewById(R.id.linUpdate);
		linDNA = this.findViewById(R.id.linDNA);
		linDestroy = this.findViewById(R.id.linDestroy);
		linRepair = this.findViewById(R.id.linRepair);
		linDetector = this.findViewById(R.id.linDetector);


		//----------- DİL AYIKLAMALARI -------------------------------

		if(langID == 1) {

			// The four language blocks are separate if statements, but each tests a different
			// value, so at most one runs. With langID 3, only the Turkish texts are assigned. Any
			// value outside 1 to 4 leaves all eight strings null.
			BASLIK = "Modes";

			CLASSIC = "Classic Mod";
			FORCE = "Force Mod";
			UPDATE = "Update";
			DNA = "DNA Replication";
			DESTROY = "Destruction";
			REPAIR = "Repair";
			DETECTOR = "Alien Detector";

		}

		if(langID == 2) {

			BASLIK = "Modos";

			CLASSIC = "Mod Clasico";
			FORCE = "Mod Force";
			UPDATE = "Actualizacion";
			DNA = "Replicación del ADN";
			DESTROY = "Destruccion";
			REPAIR = "Reparar";
			DETECTOR = "Alien Detector";

		}

		if(langID == 3) {

			BASLIK = "Modlar";

			CLASSIC = "Klasik Mod";
			FORCE = "Force Modu";
			UPDATE = "Güncelleme";
			DNA = "DNA Eşlenmesi";
			DESTROY = "İmha Modu";
			REPAIR = "Tamir Modu";
			DETECTOR = "Uzaylı Dedektörü";

		}

		if(langID == 4) {

			BASLIK = "मोड";

			CLASSIC = "क्लासिक मॉड";
			FORCE = "बल मोड";
			UPDATE = "अद्यतन मोड";
			DNA = "डी एन ए की नकल";
			DESTROY = "विनाश मोडू";
			REPAIR = "मरम्मत";
			DETECTOR = "विदेशी डिटेक्टर";

		}

		viewTil.setText(BASLIK);

		tClasic.setText(CLASSIC);
		tForce.setText(FORCE);
		tUpdate.setText(UPDATE);
		tDNA.setText(DNA);
		tDestroy.setText(DESTROY);
		tRepair.setText(REPAIR);
		tDet.setText(DETECTOR);


		linClasic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				linClasic.startAnimation(anim);

				// This row builds its intent with the activity as context, while the other rows
				// use the application context. startActivity is called on the activity in every
				// case, so both forms open the named screen the same way.
				Intent intent = new Intent(MenuMods.this, ModClasic.class);
				startActivity(intent);
				// finish() closes the menu after the mode screen starts, so the menu does not stay
				// beneath it in the back stack; every other row does the same.
				finish();
			}
		});


		linForce.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				linForce.startAnimation(anim);

				Intent intent = new Intent(getApplicationContext(), ModForce.class);
				startActivity(intent);
				finish();
			}
		});

		linUpdate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				linUpdate.startAnimation(anim);

				Intent intent = new Intent(getApplicationContext(), ModUpdate.class);
				startActivity(intent);
				finish();
			}
		});

		linDNA.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				linDNA.startAnimation(anim);

				Intent intent = new Intent(getApplicationContext(), ModDNA.class);
				startActivity(intent);
				finish();
			}
		});

		linDestroy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				linDestroy.startAnimation(anim);

				Intent intent = new Intent(getApplicationContext(), ModDestroy.class);
				startActivity(intent);
				finish();
			}
		});


		linRepair.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				linRepair.startAnimation(anim);

				Intent intent = new Intent(getApplicationContext(), ModRepair.class);
				startActivity(intent);
				finish();
			}
		});


		linDetector.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				linDetector.startAnimation(anim);

				// The detector row follows the same pattern as the others: animate, open
				// ModDetector, then close this menu.
				Intent intent = new Intent(getApplicationContext(), ModDetector.class);
				startActivity(intent);
				finish();
			}
		});

	}
}
