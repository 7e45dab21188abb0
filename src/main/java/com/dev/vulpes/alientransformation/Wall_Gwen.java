/*
 * Lets the user pick one of five bundled images and apply it as the lock-screen or home-screen
 * wallpaper. onCreate reads the screen size and a language index from preferences, labels the
 * screen, and wires up the five cards, a swipeable preview and two apply buttons. The shared field
 * selectedWallpaper links them: cards and swipes set it, the preview follows it, and the apply
 * buttons decode and scale the matching image before handing it to WallpaperManager. A back
 * callback returns from the settings panel to the card menu, and from the menu goes to
 * Menu_Wallpaper.
 */
package com.dev.vulpes.alientransformation;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.cardview.widget.CardView;

import compat.CompatActionBar;
import compat.CompatActivity;
import compat.CompatDelegate;
import gestures.SwipeTouchListener;

import java.io.IOException;

public class Wall_Gwen extends CompatActivity {
    public LinearLayout settingsLayout , lockLayout , homeLayout, menuLayout;
    public CardView wallCard1, wallCard2 , wallCard3 , wallCard4, wallCard5;

    /**
     * selectedWallpaper is 1 to 5 once a card is tapped; before that it is 0, which matches no
     * image. langIndex picks the label language.
     */
    public int selectedWallpaper , langIndex;
    public TextView titleView , lockLabelView , homeLabelView;
    public String title , lockLabel , homeLabel;
    /**
     * Display size in pixels, filled in by onCreate; loadWallpaperBitmap scales every image to
     * exactly these dimensions.
     */
    public int screenWidth, screenHeight;
    public Animation fadeInAnimation;

    public ImageView previewImage;
    /**
     * Holds the last decoded and scaled image, replaced each time an apply button is tapped with a
     * valid selection.
     */
    public Bitmap selectedBitmap;
    public SharedPreferences prefs;

    /**
     * Decodes the drawable for selectedWallpaper and stretches it to screenWidth by screenHeight,
     * ignoring aspect ratio, so a 1080 by 2400 display yields a 1080 by 2400 bitmap whatever the
     * source size. For a value outside 1 to 5 it returns early and selectedBitmap keeps its
     * previous content.
     */
    public final void loadWallpaperBitmap() {
        if (selectedWallpaper == 1) selectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gw1);

        else if (selectedWallpaper == 2) selectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gw2);

        else if (selectedWallpaper == 3) selectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gw3);

        else if (selectedWallpaper == 4) selectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gw4);

        else if (selectedWallpaper == 5) selectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gw5);
        else return;
        // The true flag asks for filtering while resizing, for smoother results.
        selectedBitmap = Bitmap.createScaledBitmap(selectedBitmap, screenWidth, screenHeight, true);
    }

    /**
     * Sets the preview background for the current selection; with no match the previous image
     * stays. Called after each swipe.
     */
    public final void showWallpaperPreview() {
        if (selectedWallpaper == 1) previewImage.setBackgroundResource(R.drawable.gw1);
        if (selectedWallpaper == 2) previewImage.setBackgroundResource(R.drawable.gw2);
        if (selectedWallpaper == 3) previewImage.setBackgroundResource(R.drawable.gw3);
        if (selectedWallpaper == 4) previewImage.setBackgroundResource(R.drawable.gw4);
        if (selectedWallpaper == 5) previewImage.setBackgroundResource(R.drawable.gw5);
    }

    public Wall_Gwen() {
        new AlphaAnimation(1f, 0.7f);
    }

    /**
     * Builds the screen. The back callback is registered before the layout fields are looked up,
     * which works because it only reads them when back is pressed, after onCreate has assigned
     * them.
     */
    @SuppressLint("MissingInflatedId")
    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wall_gwen);
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // From the settings panel, back returns to the card menu without leaving the
                // activity.
                if (settingsLayout.getVisibility() == View.VISIBLE) {
                    settingsLayout.setVisibility(View.GONE);
                    menuLayout.setVisibility(View.VISIBLE);
                } else {
                    // From the menu, back opens Menu_Wallpaper and finishes this activity; when
                    // neither panel is visible, back does nothing.
                    if (menuLayout.getVisibility() == View.VISIBLE) {
                        Intent intent = new Intent(Wall_Gwen.this.getApplicationContext(), Menu_Wallpaper.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);
        CompatDelegate.applyDefaults();
        CompatActionBar actionBar = getCompatActionBar();
        // The action bar is hidden only when the delegate supplies one.
        if (actionBar != null) actionBar.hide();
        // Screen size is read here, before any listener can call loadWallpaperBitmap.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        // iLangKey defaults to 1, which selects the English labels.
        prefs = getSharedPreferences("Settings",Context.MODE_PRIVATE);
        SharedPreferences.Editor editplus = prefs.edit();
        boolean toastKey = prefs.getBoolean("toastKey", true);
        boolean vibraKey = prefs.getBoolean("vibraKey",  true);
        boolean voiceKey = prefs.getBoolean("voiceKey", true);
        boolean backKey = prefs.getBoolean("backKey", false);
        langIndex = prefs.getInt("iLangKey", 1);
        titleView = findViewById(R.id.textBaslik);
        lockLabelView = findViewById(R.id.textLock);
        homeLabelView = findViewById(R.id.textHome);
        int languageIndex = langIndex;
        // Index 1 gives English, 2 Spanish, 3 Turkish and 4 Hindi; any other value leaves the
        // three strings null when they are set on the views.
        if (languageIndex == 1) {
            title = "Gwen Wallpapers";
            lockLabel = "Lock Screen";
            homeLabel = "Home Screen";
        }
        if (languageIndex == 2) {
            title = "Gwen Fondos de Pantalla";
            lockLabel = "Bloquear Pantalla";
            homeLabel = "Inicio de Pantalla";
        }
        if (languageIndex == 3) {
            title = "Gwen Duvar Kağıtları";
            lockLabel = "Kilit Ekranı";
            homeLabel = "Ana Ekran";
        }
        if (languageIndex == 4) {
            title = "ग्वेन वॉलपेपर";
            lockLabel = "लॉक स्क्रीन";
            homeLabel = "होम स्क्रीन";
        }
        titleView.setText(title);
        lockLabelView.setText(lockLabel);
        homeLabelView.setText(homeLabel);
        // One animation instance is shared by all five cards and the preview.
        fadeInAnimation  = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.na_fadein2);
        settingsLayout = findViewById(R.id.id_l_set);
        menuLayout = findViewById(R.id.id_l_menu);
        lockLayout = findViewById(R.id.id_l_lock);
        homeLayout = findViewById(R.id.id_l_home);
        previewImage = findViewById(R.id.roundedImageView);
        wallCard1 = findViewById(R.id.id_wall1);
        // Each card listener follows the same steps: animate the card, record its number, swap the
        // menu for the settings panel and show the matching preview. The preview is set directly
        // here rather than through showWallpaperPreview, with the same result.
        wallCard1.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                wallCard1.startAnimation(fadeInAnimation);
                selectedWallpaper = 1;
                menuLayout.setVisibility(View.GONE);
                settingsLayout.setVisibility(View.VISIBLE);
                previewImage.setBackgroundResource(R.drawable.gw1);
            }
        });
        wallCard2 = findViewById(R.id.id_wall2);
        wallCard2.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                wallCard2.startAnimation(fadeInAnimation);
                selectedWallpaper = 2;
                menuLayout.setVisibility(View.GONE);
                settingsLayout.setVisibility(View.VISIBLE);
                previewImage.setBackgroundResource(R.drawable.gw2);
            }
        });
        wallCard3 = findViewById(R.id.id_wall3);
        wallCard3.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                wallCard3.startAnimation(fadeInAnimation);
                selectedWallpaper = 3;
                menuLayout.setVisibility(View.GONE);
                settingsLayout.setVisibility(View.VISIBLE);
                previewImage.setBackgroundResource(R.drawable.gw3);
            }
        });
        wallCard4 = findViewById(R.id.id_wall4);
        wallCard4.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                wallCard4.startAnimation(fadeInAnimation);
                selectedWallpaper = 4;
                menuLayout.setVisibility(View.GONE);
                settingsLayout.setVisibility(View.VISIBLE);
                previewImage.setBackgroundResource(R.drawable.gw4);
            }
        });
        wallCard5 = findViewById(R.id.id_wall5);
        wallCard5.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                wallCard5.startAnimation(fadeInAnimation);
                selectedWallpaper = 5;
                menuLayout.setVisibility(View.GONE);
                settingsLayout.setVisibility(View.VISIBLE);
                previewImage.setBackgroundResource(R.drawable.gw5);
            }
        });

        // Swipes cycle through the five images with wraparound: left moves forward, so from 5 it
        // reaches 6 and wraps to 1; right moves back, so from 1 it reaches 0 and wraps to 5.
        previewImage.setOnTouchListener(new SwipeTouchListener(this) {
            @Override public void onSwipeLeft() {
                previewImage.startAnimation(fadeInAnimation);
                selectedWallpaper++;
                if (selectedWallpaper > 5) {
                    selectedWallpaper = 1;
                }
                showWallpaperPreview();
            }
            @Override public void onSwipeRight() {
                previewImage.startAnimation(fadeInAnimation);
                selectedWallpaper--;
                if (selectedWallpaper < 1) {
                    selectedWallpaper = 5;
                }
                showWallpaperPreview();
            }
        });
        // Both apply buttons rebuild selectedBitmap from the current selection first, so a swipe
        // made after a card tap changes which image is applied.
        lockLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadWallpaperBitmap();
                try {
                    Toast.makeText(getApplicationContext(),"Please wait.", Toast.LENGTH_LONG).show();
                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
                    // The null crop hint uses the whole bitmap, false keeps it out of backups, and
                    // FLAG_LOCK targets only the lock screen.
                    wallpaperManager.setBitmap(selectedBitmap, null, false, WallpaperManager.FLAG_LOCK);
                    Toast.makeText(getApplicationContext(),"Set as lock screen.", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),"Could not set the wallpaper.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        homeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadWallpaperBitmap();
                try {
                    Toast.makeText(getApplicationContext(),"Please wait.", Toast.LENGTH_LONG).show();
                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
                    // Same flow as the lock button, but FLAG_SYSTEM targets the home screen
                    // instead.
                    wallpaperManager.setBitmap(selectedBitmap, null, false, WallpaperManager.FLAG_SYSTEM);
                    Toast.makeText(getApplicationContext(),"Set as home screen.", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),"Could not set the wallpaper.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
