/*
 * Runs a screen that shows sixteen classic wallpapers as tappable cards, previews the chosen one,
 * and applies it to the lock screen or home screen through WallpaperManager. The int field
 * wallpaperIndex carries the choice: card taps and preview swipes write it, and updatePreview and
 * loadWallpaperBitmap read it to pick the matching drawable. loadWallpaperBitmap must run before
 * each WallpaperManager call, because it stores the screen-sized copy in scaledBitmap, which the
 * apply handlers then pass on. Two layouts swap places, the card grid and the preview with its
 * apply buttons, and a back-press callback moves between them. Labels come from a language number
 * stored in the "Settings" preferences.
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

/**
 * Activity holding the grid, preview and apply controls; all view references and the selection
 * state live in public fields so the anonymous listeners created in onCreate can read and change
 * them.
 */
public class Wall_Classic extends CompatActivity {

    /**
     * Loaded once in onCreate and reused as the tap effect for cards 2 to 16 and for every swipe
     * on the preview.
     */
    public Animation fadeInAnimation;
    /**
     * Fades a view from full opacity down to 70 percent; used as the tap effect for card 1 and for
     * the lock and home buttons.
     */
    public AlphaAnimation clickAnimation = new AlphaAnimation(1F, 0.7F);
    /**
     * Written only by loadWallpaperBitmap and read by the lock and home handlers; it keeps its
     * last value until the next successful load.
     */
    public Bitmap scaledBitmap;

    /**
     * Card N shows wallpaper N: tapping it sets wallpaperIndex to N and previews drawable cwN, so
     * adding a card means adding a branch in updatePreview and loadWallpaperBitmap as well.
     */
    public CardView wallCard1, wallCard2, wallCard3, wallCard4, wallCard5, wallCard6, wallCard7, wallCard8, wallCard9,
    wallCard10, wallCard11, wallCard12, wallCard13, wallCard14, wallCard15, wallCard16;

    /**
     * Card taps hide menuLayout and show settingsLayout, and the back callback reverses that;
     * lockLayout and homeLayout act as the two apply buttons.
     */
    public LinearLayout homeLayout, lockLayout, settingsLayout, menuLayout;
    public ImageView previewImage;
    public SharedPreferences preferences;
    /**
     * Screen size in pixels, read once in onCreate; loadWallpaperBitmap stretches every wallpaper
     * to exactly these dimensions.
     */
    public int screenHeight, screenWidth;
    /**
     * Picks one of four label sets, 1 to 4; it falls back to 1 when the preference key has never
     * been written.
     */
    public int languageIndex;
    public String gTitle, textLock, textHome;
    public TextView titleText, lockText, homeText;



    @Override
    @SuppressLint("MissingInflatedId")
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wall_classic);

        // The callback is created enabled, so it takes every back press and the system's default
        // finish does not run. When neither layout is visible, back does nothing.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // The first back press from the preview returns to the card grid instead of
                // leaving the screen.
                if (settingsLayout.getVisibility() == View.VISIBLE)
                {
                    settingsLayout.setVisibility(View.GONE);
                    menuLayout.setVisibility(View.VISIBLE);

                }

                else if(menuLayout.getVisibility() == View.VISIBLE)
                {
                    // Back from the grid opens Menu_Wallpaper and finishes this activity, so it is
                    // not left on the back stack.
                    Intent intent = new Intent(getApplicationContext(), Menu_Wallpaper.class);
                    startActivity(intent);
                    finish();

                }
            }
        };
        // Passing this activity as lifecycle owner ties the callback to its lifecycle, so it is
        // dropped when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, callback);


        CompatDelegate.applyDefaults();
        // The action bar is hidden only when one exists; a null bar is skipped.
        CompatActionBar actionBar = getCompatActionBar();if (actionBar != null)
        { actionBar.hide(); }



        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getMetrics fills the passed DisplayMetrics in place; its heightPixels and widthPixels
        // become the scaling target.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;


        // Private preferences file shared by name with the rest of the app; only the language
        // number read below affects this screen.
        preferences = getSharedPreferences("Settings", Context.MODE_PRIVATE);
        preferences.edit();
        preferences.getBoolean("toastKey", true);
        preferences.getBoolean("vibraKey", true);
        preferences.getBoolean("voiceKey", true);
        preferences.getBoolean("backKey", false);
        // Example: a stored value of 3 selects the third label block below; an absent key gives 1.
        languageIndex = preferences.getInt("iLangKey", 1);


        // Loaded with the application context; the same Animation instance is started on whichever
        // view is tapped or swiped.
        fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.na_fadein2);

        // These lookups must come before the label and listener setup, which dereference the
        // views.
        settingsLayout = findViewById(R.id.id_l_set);
        menuLayout = findViewById(R.id.id_l_menu);
        lockLayout = findViewById(R.id.id_l_lock);
        homeLayout = findViewById(R.id.id_l_home);
        previewImage = findViewById(R.id.roundedImageView);

        // Four independent checks, of which at most one matches. A language number outside 1 to 4
        // leaves gTitle, textLock and textHome null.
        if (languageIndex == 1) {
            gTitle = "Clasic Wallpapers";
            textLock = "Lock Screen";
            textHome = "Home Screen";
        }

        if (languageIndex == 2) {
            gTitle = "Clásicos Fondos de Pantalla";
            textLock = "Bloquear Pantalla";
            textHome = "Inicio de Pantalla";
        }

        if (languageIndex == 3) {
            gTitle = "Klasik Duvar Kağıtları";
            textLock = "Kilit Ekranı";
            textHome = "Ana Ekran";
        }

        if (languageIndex == 4) {
            gTitle = "क्लासिक वॉलपेपर";
            textLock = "लॉक स्क्रीन";
            textHome = "होम स्क्रीन";
        }

        titleText = findViewById(R.id.textBaslik);
        lockText = findViewById(R.id.textLock);
        homeText = findViewById(R.id.textHome);

        // The labels are set once here, so a language change saved elsewhere shows only when this
        // activity is created again.
        titleText.setText(gTitle);
        lockText.setText(textLock);
        homeText.setText(textHome);

        // The index is set before the layouts swap, so a later swipe or apply starts from the
        // tapped wallpaper. The preview drawable is set directly here rather than through
        // updatePreview.
        wallCard1 = findViewById(R.id.id_wall1);wallCard1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wallCard1.startAnimation(clickAnimation);
                wallpaperIndex=1;
                menuLayout.setVisibility(View.GONE);
                settingsLayout.setVisibility(View.VISIBLE);
                previewImage.setBackgroundResource(R.drawable.cw1);
            }
        });

        // Cards 2 to 16 repeat card 1's steps with their own number and drawable, using the
        // fade-in animation as the tap effect.
        wallCard2 = findViewById(R.id.id_wall2);wallCard2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wallCard2.startAnimation(fadeInAnimation);
                wallpaperIndex=2;
                menuLayout.setVisibility(View.GONE);
                settingsLayout.setVisibility(View.VISIBLE);
                previewImage.setBackgroundResource(R.drawable.cw2);
            }
        });

        wallCard3 = findViewById(R.id.id_wall3);wallCard3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wallCard3.startAnimation(fadeInAnimation);
                wallpaperIndex=3;
                menuLayout.setVisibility(View.GONE);
                settingsLayout.setVisibility(View.VISIBLE);
                previewImage.setBackgroundResource(R.drawable.cw3);
            }
        });

        wallCard4 = findViewById(R.id.id_wall4);wallCard4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wallCard4.startAnimation(fadeInAnimation);
                wallpaperIndex=4;
                menuLayout.setVisibility(View.GONE);
                settingsLayout.setVisibility(View.VISIBLE);
                previewImage.setBackgroundResource(R.drawable.cw4);
            }
        });

        wallCard5 = findViewById(R.id.id_wall5);wallCard5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wallCard5.startAnimation(fadeInAnimation);
                wallpaperIndex=5;
                menuLayout.setVisibility(View.GONE);
                settingsLayout.setVisibility(View.VISIBLE);
                previewImage.setBackgroundResource(R.drawable.cw5);
            }
        });

        wallCard6 = findViewById(R.id.id_wall6);wallCard6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wallCard6.startAnimation(fadeInAnimation);
                wallpaperIndex=6;
                menuLayout.setVisibility(View.GONE);
                settingsLayout.setVisibility(View.VISIBLE);
                previewImage.setBackgroundResource(R.drawable.cw6);
            }
        });

        wallCard7 = findViewById(R.id.id_wall7);wallCard7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wallCard7.startAnimation(fadeInAnimation);
                wallpaperIndex=7;
                menuLayout.setVisibility(View.GONE);
                settingsLayout.setVisibility(View.VISIBLE);
                previewImage.setBackgroundResource(R.drawable.cw7);

            }
        });

        wallCard8 = findViewById(R.id.id_wall8);wallCard8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wallCard8.startAnimation(fadeInAnimation);
                wallpaperIndex=8;
                menuLayout.setVisibility(View.GONE);
                settingsLayout.setVisibility(View.VISIBLE);
                previewImage.setBackgroundResource(R.drawable.cw8);

            }
        });

        wallCard9 = findViewById(R.id.id_wall9);wallCard9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wallCard9.startAnimation(fadeInAnimation);
                wallpaperIndex=9;
                menuLayout.setVisibility(View.GONE);
                settingsLayout.setVisibility(View.VISIBLE);
                previewImage.setBackgroundResource(R.drawable.cw9);
            }
        });

        wallCard10 = findViewById(R.id.id_wall10);wallCard10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wallCard10.startAnimation(fadeInAnimation);
                wallpaperIndex=10;
                menuLayout.setVisibility(View.GONE);
                settingsLayout.setVisibility(View.VISIBLE);
                previewImage.setBackgroundResource(R.drawable.cw10);
            }
        });

        wallCard11 = findViewById(R.id.id_wall11);wallCard11.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                wallCard11.startAnimation(fadeInAnimation);
                wallpaperIndex=11;
                menuLayout.setVisibility(View.GONE);
                settingsLayout.setVisibility(View.VISIBLE);
                previewImage.setBackgroundResource(R.drawable.cw11);
            }
        });

        wallCard12 = findViewById(R.id.id_wall12);wallCard12.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                wallCard12.startAnimation(fadeInAnimation);
                wallpaperIndex=12;
                menuLayout.setVisibility(View.GONE);
                settingsLayout.setVisibility(View.VISIBLE);
                previewImage.setBackgroundResource(R.drawable.cw12);
            }
        });

        wallCard13 = findViewById(R.id.id_wall13);wallCard13.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                wallCard13.startAnimation(fadeInAnimation);
                wallpaperIndex=13;
                menuLayout.setVisibility(View.GONE);
                settingsLayout.setVisibility(View.VISIBLE);
                previewImage.setBackgroundResource(R.drawable.cw13);
            }
        });

        wallCard14 = findViewById(R.id.id_wall14);wallCard14.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                wallCard14.startAnimation(fadeInAnimation);
                wallpaperIndex=14;
                menuLayout.setVisibility(View.GONE);
                settingsLayout.setVisibility(View.VISIBLE);
                previewImage.setBackgroundResource(R.drawable.cw14);

            }
        });

        wallCard15 = findViewById(R.id.id_wall15);wallCard15.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                wallCard15.startAnimation(fadeInAnimation);
                wallpaperIndex=15;
                menuLayout.setVisibility(View.GONE);
                settingsLayout.setVisibility(View.VISIBLE);
                previewImage.setBackgroundResource(R.drawable.cw15);
            }
        });

        // Card 16 sets the highest index, which the swipe handlers treat as the upper wrap point.
        wallCard16 = findViewById(R.id.id_wall16);wallCard16.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                wallCard16.startAnimation(fadeInAnimation);
                wallpaperIndex=16;
                menuLayout.setVisibility(View.GONE);
                settingsLayout.setVisibility(View.VISIBLE);
                previewImage.setBackgroundResource(R.drawable.cw16);
            }
        });

        // Swiping the preview cycles through the 16 wallpapers, wrapping around at both ends
        previewImage.setOnTouchListener(new SwipeTouchListener(Wall_Classic.this) {
            // Swiping left moves to the next wallpaper. For example, from 16 the increment gives
            // 17, which the check turns into 1.
            @Override
            public void onSwipeLeft() {
                previewImage.startAnimation(fadeInAnimation);
                // The increment comes before the range check so the check sees the new value and
                // can wrap it.
                wallpaperIndex++;
                if (wallpaperIndex > 16) {
                    wallpaperIndex = 1;
                }
                // updatePreview runs only after the index is back in 1 to 16, so it always finds a
                // matching branch here.
                updatePreview();
            }

            @Override
            public void onSwipeRight() {
                previewImage.startAnimation(fadeInAnimation);
                wallpaperIndex--;
                if (wallpaperIndex < 1) {
                    wallpaperIndex = 16;
                }
                updatePreview();
            }
        });

        // Applies the current wallpaper to the lock screen. Decoding, scaling and setting all run
        // synchronously inside the click on the main thread.
        lockLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                lockLayout.startAnimation(clickAnimation);
                // This must come first: it refreshes scaledBitmap for the current index. Until a
                // card is tapped the index is 0, which matches no branch, so scaledBitmap keeps
                // whatever it held before.
                loadWallpaperBitmap();
                try {
                    Toast.makeText(getApplicationContext(), "Please wait.", Toast.LENGTH_LONG).show();
                    // A null crop hint uses the whole bitmap, false turns off backup of the
                    // wallpaper, and FLAG_LOCK targets only the lock screen.
                    WallpaperManager.getInstance(getApplicationContext()).setBitmap(scaledBitmap, null, false, WallpaperManager.FLAG_LOCK);
                    Toast.makeText(getApplicationContext(), "Set as lock screen.", Toast.LENGTH_SHORT).show();
                }
                catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Could not set the wallpaper.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Same sequence as the lock handler, but FLAG_SYSTEM sets the home screen wallpaper
        // instead.
        homeLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                homeLayout.startAnimation(clickAnimation);
                // Reloaded on every tap, so applying to lock and then home decodes and scales the
                // same resource twice.
                loadWallpaperBitmap();
                try {
                    Toast.makeText(getApplicationContext(), "Please wait.", Toast.LENGTH_LONG).show();
                    WallpaperManager.getInstance(getApplicationContext()).setBitmap(scaledBitmap, null, false, WallpaperManager.FLAG_SYSTEM);
                    Toast.makeText(getApplicationContext(), "Set as home screen.", Toast.LENGTH_SHORT).show();
                }
                catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Could not set the wallpaper.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Current selection, 1 to 16. It starts at 0 until a card is tapped; card handlers and swipes
     * write it, and updatePreview and loadWallpaperBitmap read it.
     */
    public int wallpaperIndex;

    /**
     * Decodes the drawable for wallpaperIndex at full size and scales it to the screen with
     * filtering enabled. Width and height are set separately, so aspect ratio is not kept: a 2000
     * by 2000 source on a 1080 by 2400 screen becomes 1080 by 2400. Any index outside 1 to 16
     * matches no branch and leaves scaledBitmap unchanged.
     */
    public final void loadWallpaperBitmap()
    {
        if (wallpaperIndex==1)
        {
            // The decoded bitmap stays local; only the scaled copy is kept in the field for the
            // apply handlers.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cw1);
            scaledBitmap = Bitmap.createScaledBitmap(bitmap, screenWidth, screenHeight, true);
        }

        else if (wallpaperIndex==2)
        {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cw2);
            scaledBitmap = Bitmap.createScaledBitmap(bitmap, screenWidth, screenHeight, true);
        }

        else if (wallpaperIndex==3)
        {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cw3);
            scaledBitmap = Bitmap.createScaledBitmap(bitmap, screenWidth, screenHeight, true);
        }

        else if (wallpaperIndex==4)
        {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cw4);
            scaledBitmap = Bitmap.createScaledBitmap(bitmap, screenWidth, screenHeight, true);
        }

        else if (wallpaperIndex==5)
        {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cw5);
            scaledBitmap = Bitmap.createScaledBitmap(bitmap, screenWidth, screenHeight, true);
        }

        else if (wallpaperIndex==6)
        {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cw6);
            scaledBitmap = Bitmap.createScaledBitmap(bitmap, screenWidth, screenHeight, true);
        }

        else if (wallpaperIndex==7)
        {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cw7);
            scaledBitmap = Bitmap.createScaledBitmap(bitmap, screenWidth, screenHeight, true);
        }

        else if (wallpaperIndex==8)
        {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cw8);
            scaledBitmap = Bitmap.createScaledBitmap(bitmap, screenWidth, screenHeight, true);
        }

        else if (wallpaperIndex==9)
        {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cw9);
            scaledBitmap = Bitmap.createScaledBitmap(bitmap, screenWidth, screenHeight, true);
        }

        else if (wallpaperIndex==10)
        {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cw10);
            scaledBitmap = Bitmap.createScaledBitmap(bitmap, screenWidth, screenHeight, true);
        }

        else if (wallpaperIndex==11)
        {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cw11);
            scaledBitmap = Bitmap.createScaledBitmap(bitmap, screenWidth, screenHeight, true);
        }

        else if (wallpaperIndex==12)
        {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cw12);
            scaledBitmap = Bitmap.createScaledBitmap(bitmap, screenWidth, screenHeight, true);
        }

        else if (wallpaperIndex==13)
        {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cw13);
            scaledBitmap = Bitmap.createScaledBitmap(bitmap, screenWidth, screenHeight, true);
        }

        else if (wallpaperIndex==14)
        {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cw14);
            scaledBitmap = Bitmap.createScaledBitmap(bitmap, screenWidth, screenHeight, true);
        }

        else if (wallpaperIndex==15)
        {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cw15);
            scaledBitmap = Bitmap.createScaledBitmap(bitmap, screenWidth, screenHeight, true);
        }

        else if (wallpaperIndex==16)
        {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cw16);
            scaledBitmap = Bitmap.createScaledBitmap(bitmap, screenWidth, screenHeight, true);
        }
    }

    /**
     * Shows the drawable for wallpaperIndex as the preview background, with the same
     * number-to-drawable mapping as the card handlers and loadWallpaperBitmap. An index outside 1
     * to 16 leaves the preview unchanged.
     */
    public final void updatePreview()
    {
        if (wallpaperIndex == 1)
        {
            previewImage.setBackgroundResource(R.drawable.cw1);
        }

        else if (wallpaperIndex == 2)
        {
            previewImage.setBackgroundResource(R.drawable.cw2);
        }

        else if (wallpaperIndex == 3)
        {
            previewImage.setBackgroundResource(R.drawable.cw3);
        }

        else if (wallpaperIndex == 4)
        {
            previewImage.setBackgroundResource(R.drawable.cw4);
        }

        else if (wallpaperIndex == 5)
        {
            previewImage.setBackgroundResource(R.drawable.cw5);
        }

        else if (wallpaperIndex == 6)
        {
            previewImage.setBackgroundResource(R.drawable.cw6);
        }

        else if (wallpaperIndex == 7)
        {
            previewImage.setBackgroundResource(R.drawable.cw7);
        }

        else if (wallpaperIndex == 8)
        {
            previewImage.setBackgroundResource(R.drawable.cw8);
        }

        else if (wallpaperIndex == 9)
        {
            previewImage.setBackgroundResource(R.drawable.cw9);
        }

        else if (wallpaperIndex == 10)
        {
            previewImage.setBackgroundResource(R.drawable.cw10);
        }

        else if (wallpaperIndex == 11)
        {
            previewImage.setBackgroundResource(R.drawable.cw11);
        }

        else if (wallpaperIndex == 12)
        {
            previewImage.setBackgroundResource(R.drawable.cw12);
        }

        else if (wallpaperIndex == 13)
        {
            previewImage.setBackgroundResource(R.drawable.cw13);
        }

        else if (wallpaperIndex == 14)
        {
            previewImage.setBackgroundResource(R.drawable.cw14);
        }

        else if (wallpaperIndex == 15)
        {
            previewImage.setBackgroundResource(R.drawable.cw15);
        }

        else if (wallpaperIndex == 16)
        {
            // This is the last branch, matching the upper bound the swipe handlers wrap at; a new
            // wallpaper needs its branch here and the wrap limits raised.
            previewImage.setBackgroundResource(R.drawable.cw16);
        }
    }
}
