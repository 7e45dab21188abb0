/*
 * Lets the user pick one of sixteen bundled drawables (fw1 to fw16) and apply it as the
 * lock-screen or home-screen wallpaper. onCreate reads the stored language to label the screen,
 * then wires sixteen cards. Tapping a card records its number in selectedWallpaper, swaps the menu
 * layout for the settings layout and shows that drawable in the preview, where left and right
 * swipes step through the sixteen with wrap-around. The lock and home buttons call
 * loadWallpaperBitmap to decode the chosen drawable, scale it to the screen size and hand it to
 * WallpaperManager with the matching flag. A back press in the settings layout returns to the
 * menu; from the menu it opens Menu_Wallpaper and finishes this activity.
 */
package com.dev.vulpes.alientransformation;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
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

import gestures.SwipeTouchListener;

import compat.CompatActionBar;
import compat.CompatActivity;
import compat.CompatDelegate;

import java.io.IOException;

/**
 * Keeps all screen state in fields that the listeners built in onCreate read and write when events
 * arrive later.
 */
public class Wall_Force extends CompatActivity {
    /**
     * selectedWallpaper is the 1-based drawable number shared by the card taps, the swipes,
     * updatePreview and loadWallpaperBitmap, and it is 0 until a card is tapped or the preview
     * swiped. screenWidth and screenHeight are the display size in pixels captured in onCreate,
     * and language is the stored language code.
     */
    public int selectedWallpaper, screenWidth,
            screenHeight, language;
    public SharedPreferences settings;
    /**
     * settingsLayout and menuLayout are shown alternately: a card tap hides the menu and shows the
     * settings, and a back press reverses it. lockLayout and homeLayout act as the two apply
     * buttons.
     */
    public LinearLayout settingsLayout, menuLayout,
            lockLayout, homeLayout;
    public ImageView previewImage;
    /**
     * One card per drawable; card N is wired to set selectedWallpaper to N and show fwN.
     */
    public CardView wallCard1, wallCard2,
            wallCard3, wallCard4,
            wallCard5, wallCard6,
            wallCard7, wallCard8,
            wallCard9, wallCard10,
            wallCard11, wallCard12,
            wallCard13, wallCard14,
            wallCard15, wallCard16;
    public TextView headerView, lockView, homeView;
    AlphaAnimation blinkAnimation = new AlphaAnimation(1, (float) 0.7);
    /**
     * Loaded once in onCreate and shared by every card and the preview, so it must exist before
     * any click or swipe plays it.
     */
    public Animation clickAnimation;
    /**
     * Rebuilt by loadWallpaperBitmap just before each apply; it keeps its previous value when the
     * selected number is outside 1 to 16.
     */
    public Bitmap wallpaperBitmap;
    /**
     * Localized labels chosen in onCreate from language; a code other than 1 to 4 leaves them
     * null.
     */
    public String headerText, lockText, homeText;

    /**
     * Decodes the drawable for selectedWallpaper at full size, then scales it to exactly
     * screenWidth by screenHeight with filtering, ignoring the source aspect ratio. On a 1080 by
     * 2400 display the result is 1080x2400 whatever the drawable's own shape. It reads the screen
     * fields, so it only gives a screen-sized image once onCreate has filled them.
     */
    public final void loadWallpaperBitmap() {
        // Numbers map one-to-one onto fw1 to fw16, and there is no default branch.
        switch (selectedWallpaper) {
            case 1:
                wallpaperBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.fw1), screenWidth, screenHeight, true);
                break;
            case 2:
                wallpaperBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.fw2), screenWidth, screenHeight, true);
                break;
            case 3:
                wallpaperBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.fw3), screenWidth, screenHeight, true);
                break;
            case 4:
                wallpaperBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.fw4), screenWidth, screenHeight, true);
                break;
            case 5:
                wallpaperBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.fw5), screenWidth, screenHeight, true);
                break;
            case 6:
                wallpaperBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.fw6), screenWidth, screenHeight, true);
                break;
            case 7:
                wallpaperBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.fw7), screenWidth, screenHeight, true);
                break;
            case 8:
                wallpaperBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.fw8), screenWidth, screenHeight, true);
                break;
            case 9:
                wallpaperBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.fw9), screenWidth, screenHeight, true);
                break;
            case 10:
                wallpaperBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.fw10), screenWidth, screenHeight, true);
                break;
            case 11:
                wallpaperBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.fw11), screenWidth, screenHeight, true);
                break;
            case 12:
                wallpaperBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.fw12), screenWidth, screenHeight, true);
                break;
            case 13:
                wallpaperBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.fw13), screenWidth, screenHeight, true);
                break;
            case 14:
                wallpaperBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.fw14), screenWidth, screenHeight, true);
                break;
            case 15:
                wallpaperBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.fw15), screenWidth, screenHeight, true);
                break;
            case 16:
                wallpaperBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.fw16), screenWidth, screenHeight, true);
                break;
        }
    }

    /**
     * Shows the drawable for selectedWallpaper as the preview's background, with the same
     * number-to-drawable mapping as loadWallpaperBitmap. The swipe handlers call it after stepping
     * the number, while card taps set the same drawable directly. A number outside 1 to 16 leaves
     * the preview as it was.
     */
    public final void updatePreview() {
        switch (selectedWallpaper) {
            case 1:
                previewImage.setBackgroundResource(R.drawable.fw1);
                break;
            case 2:
                previewImage.setBackgroundResource(R.drawable.fw2);
                break;
            case 3:
                previewImage.setBackgroundResource(R.drawable.fw3);
                break;
            case 4:
                previewImage.setBackgroundResource(R.drawable.fw4);
                break;
            case 5:
                previewImage.setBackgroundResource(R.drawable.fw5);
                break;
            case 6:
                previewImage.setBackgroundResource(R.drawable.fw6);
                break;
            case 7:
                previewImage.setBackgroundResource(R.drawable.fw7);
                break;
            case 8:
                previewImage.setBackgroundResource(R.drawable.fw8);
                break;
            case 9:
                previewImage.setBackgroundResource(R.drawable.fw9);
                break;
            case 10:
                previewImage.setBackgroundResource(R.drawable.fw10);
                break;
            case 11:
                previewImage.setBackgroundResource(R.drawable.fw11);
                break;
            case 12:
                previewImage.setBackgroundResource(R.drawable.fw12);
                break;
            case 13:
                previewImage.setBackgroundResource(R.drawable.fw13);
                break;
            case 14:
                previewImage.setBackgroundResource(R.drawable.fw14);
                break;
            case 15:
                previewImage.setBackgroundResource(R.drawable.fw15);
                break;
            case 16:
                previewImage.setBackgroundResource(R.drawable.fw16);
                break;
        }
    }

    @SuppressLint("MissingInflatedId")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout that every findViewById below depends on; a lookup made before this
        // would return null.
        setContentView(R.layout.activity_wall_force);

        // Geri dönüş işlemini handle etmek için OnBackPressedCallback kullanın
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // The callback reads the layout fields only when a press happens, so it works even
                // though it is registered before they are assigned below. With neither layout
                // visible the press does nothing, because this enabled callback takes it over from
                // the default handling.
                if (settingsLayout.getVisibility() == View.VISIBLE) {
                    // Eğer SettingsLayout görünürse, MenuLayout'u göster
                    settingsLayout.setVisibility(View.GONE);
                    menuLayout.setVisibility(View.VISIBLE);
                } else if (menuLayout.getVisibility() == View.VISIBLE) {
                    // Eğer MenuLayout görünürse, Menu_Wallpaper aktivitesine yönlendir
                    Intent intent = new Intent(getApplicationContext(), Menu_Wallpaper.class);
                    startActivity(intent);
                    // Finishing after starting Menu_Wallpaper removes this screen from the back
                    // stack, so back from the menu does not return here.
                    finish();
                }
            }
        };
        // Tied to this activity's lifecycle, so the dispatcher drops the callback when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, callback);

        CompatDelegate.applyDefaults();
        CompatActionBar actionBar = getCompatActionBar();
        // The bar is hidden only when one exists.
        if (actionBar != null) {
            actionBar.hide();
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Reads the default display's size into displayMetrics; heightPixels and widthPixels
        // become the target size for every wallpaper bitmap.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;

        // The private mode, so only this app reads the file.
        settings = getSharedPreferences("Settings", MODE_PRIVATE);
        settings.edit();
        // Stored switches are read with fallbacks of true, true, true and false when a key is
        // absent.
        Boolean toastKey = settings.getBoolean("toastKey", true);
        Boolean vibraKey = settings.getBoolean("vibraKey", true);
        Boolean voiceKey = settings.getBoolean("voiceKey", true);
        Boolean backKey = settings.getBoolean("backKey", false);
        // With no stored value the code is 1, so the English labels apply.
        language = settings.getInt("iLangKey", 1);

        //Header
        headerView = findViewById(R.id.textBaslik);
        lockView = findViewById(R.id.textLock);
        homeView = findViewById(R.id.textHome);

        // English
        if (language == 1) {
            headerText = "Force Wallpapers";
            lockText = "Lock Screen";
            homeText = "Home Screen";
        }
        // Spanish
        if (language == 2) {
            headerText = "Force Fondos de Pantalla";
            lockText = "Bloquear Pantalla";
            homeText = "Inicio de Pantalla";
        }
        // Turkish
        if (language == 3) {
            headerText = "Force Duvar Kağıtları";
            lockText = "Kilit Ekranı";
            homeText = "Ana Ekran";
        }
        // Hindi
        if (language == 4) {
            headerText = "बल वॉलपेपर";
            lockText = "लॉक स्क्रीन";
            homeText = "होम स्क्रीन";
        }

        // Each field holds the label for the code matched above; the four checks are separate ifs,
        // but at most one can match a given code.
        headerView.setText(headerText);
        lockView.setText(lockText);
        homeView.setText(homeText);

        // One animation instance is played by whichever card or preview was touched last.
        clickAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.na_fadein2);

        settingsLayout = findViewById(R.id.id_l_set);
        menuLayout = findViewById(R.id.id_l_menu);
        lockLayout = findViewById(R.id.id_l_lock);
        homeLayout = findViewById(R.id.id_l_home);
        // The preview shows each drawable as its background rather than as image content.
        previewImage = findViewById(R.id.roundedImageView);

        // Each card's handler follows the same order: play the tap animation, record the number,
        // swap the menu for the settings, then set the preview. Card 1 is the pattern for cards 2
        // to 16.
        wallCard1 = findViewById(R.id.id_wall1);
        wallCard1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                wallCard1.startAnimation(clickAnimation);
                // The swipes and the apply buttons later read this number, so the preview and the
                // applied wallpaper agree.
                selectedWallpaper = 1;
                menuLayout.setVisibility(View.GONE);
                settingsLayout.setVisibility(View.VISIBLE);
                previewImage.setBackgroundResource(R.drawable.fw1);
            }
        });
        wallCard2 = findViewById(R.id.id_wall2);
        wallCard2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                wallCard2.startAnimation(clickAnimation);
                selectedWallpaper = 2;
                menuLayout.setVisibility(View.GONE);
                settingsLayout.setVisibility(View.VISIBLE);
                previewImage.setBackgroundResource(R.drawable.fw2);
            }
        });
        wallCard3 = findViewById(R.id.id_wall3);
        wallCard3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                wallCard3.startAnimation(clickAnimation);
                selectedWallpaper = 3;
                menuLayout.setVisibility(View.GONE);
                settingsLayout.setVisibility(View.VISIBLE);
                previewImage.setBackgroundResource(R.drawable.fw3);
            }
        });
        wallCard4 = findViewById(R.id.id_wall4);
        wallCard4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                wallCard4.startAnimation(clickAnimation);
                selectedWallpaper = 4;
                menuLayout.setVisibility(View.GONE);
                settingsLayout.setVisibility(View.VISIBLE);
                previewImage.setBackgroundResource(R.drawable.fw4);
            }
        });
        wallCard5 = findViewById(R.id.id_wall5);
        wallCard5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                wallCard5.startAnimation(clickAnimation);
                selectedWallpaper = 5;
                menuLayout.setVisibility(View.GONE);
                settingsLayout.setVisibility(View.VISIBLE);
                previewImage.setBackgroundResource(R.drawable.fw5);
            }
        });
        wallCard6 = findViewById(R.id.id_wall6);
        wallCard6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                wallCard6.startAnimation(clickAnimation);
                selectedWallpaper = 6;
                menuLayout.setVisibility(View.GONE);
                settingsLayout.setVisibility(View.VISIBLE);
                previewImage.setBackgroundResource(R.drawable.fw6);
            }
        });
        wallCard7 = findViewById(R.id.id_wall7);
        wallCard7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                wallCard7.startAnimation(clickAnimation);
                selectedWallpaper = 7;
                menuLayout.setVisibility(View.GONE);
                settingsLayout.setVisibility(View.VISIBLE);
                previewImage.setBackgroundResource(R.drawable.fw7);
            }
        });
        wallCard8 = findViewById(R.id.id_wall8);
        wallCard8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                wallCard8.startAnimation(clickAnimation);
                selectedWallpaper = 8;
                menuLayout.setVisibility(View.GONE);
                settingsLayout.setVisibility(View.VISIBLE);
                previewImage.setBackgroundResource(R.drawable.fw8);
            }
        });
        wallCard9 = findViewById(R.id.id_wall9);
        wallCard9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                wallCard9.startAnimation(clickAnimation);
                selectedWallpaper = 9;
                menuLayout.setVisibility(View.GONE);
                settingsLayout.setVisibility(View.VISIBLE);
                previewImage.setBackgroundResource(R.drawable.fw9);
            }
        });
        wallCard10 = findViewById(R.id.id_wall10);
        wallCard10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                wallCard10.startAnimation(clickAnimation);
                selectedWallpaper = 10;
                menuLayout.setVisibility(View.GONE);
                settingsLayout.setVisibility(View.VISIBLE);
                previewImage.setBackgroundResource(R.drawable.fw10);
            }
        });
        wallCard11 = findViewById(R.id.id_wall11);
        wallCard11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                wallCard11.startAnimation(clickAnimation);
                selectedWallpaper = 11;
                menuLayout.setVisibility(View.GONE);
                settingsLayout.setVisibility(View.VISIBLE);
                previewImage.setBackgroundResource(R.drawable.fw11);
            }
        });
        wallCard12 = findViewById(R.id.id_wall12);
        wallCard12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                wallCard12.startAnimation(clickAnimation);
                selectedWallpaper = 12;
                menuLayout.setVisibility(View.GONE);
                settingsLayout.setVisibility(View.VISIBLE);
                previewImage.setBackgroundResource(R.drawable.fw12);
            }
        });
        wallCard13 = findViewById(R.id.id_wall13);
        wallCard13.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                wallCard13.startAnimation(clickAnimation);
                selectedWallpaper = 13;
                menuLayout.setVisibility(View.GONE);
                settingsLayout.setVisibility(View.VISIBLE);
                previewImage.setBackgroundResource(R.drawable.fw13);
            }
        });
        wallCard14 = findViewById(R.id.id_wall14);
        wallCard14.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                wallCard14.startAnimation(clickAnimation);
                selectedWallpaper = 14;
                menuLayout.setVisibility(View.GONE);
                settingsLayout.setVisibility(View.VISIBLE);
                previewImage.setBackgroundResource(R.drawable.fw14);
            }
        });
        wallCard15 = findViewById(R.id.id_wall15);
        wallCard15.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                wallCard15.startAnimation(clickAnimation);
                selectedWallpaper = 15;
                menuLayout.setVisibility(View.GONE);
                settingsLayout.setVisibility(View.VISIBLE);
                previewImage.setBackgroundResource(R.drawable.fw15);
            }
        });
        wallCard16 = findViewById(R.id.id_wall16);
        wallCard16.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                wallCard16.startAnimation(clickAnimation);
                selectedWallpaper = 16;
                menuLayout.setVisibility(View.GONE);
                settingsLayout.setVisibility(View.VISIBLE);
                previewImage.setBackgroundResource(R.drawable.fw16);
            }
        });

        // Swipes on the preview step the selection without going back to the menu; the number
        // wraps, so it stays within 1 to 16 after each swipe.
        previewImage.setOnTouchListener(new SwipeTouchListener(this) {
            @Override
            public void onSwipeLeft() {
                previewImage.startAnimation(clickAnimation);
                // Example: from 16 a left swipe gives 17, which wraps to 1; from 5 it gives 6;
                // from the initial 0 it gives 1.
                selectedWallpaper = selectedWallpaper + 1;
                if (selectedWallpaper > 16) {
                    selectedWallpaper = 1;
                }
                updatePreview();
            }

            @Override
            public void onSwipeRight() {
                previewImage.startAnimation(clickAnimation);
                // Example: from 1 a right swipe gives 0, which wraps to 16; before any card is
                // tapped the value is 0, so this gives -1, which also wraps to 16.
                selectedWallpaper = selectedWallpaper - 1;
                if (selectedWallpaper < 1) {
                    selectedWallpaper = 16;
                }
                updatePreview();
            }
        });

        // Applies the current selection to the lock screen.
        lockLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Builds the screen-sized bitmap from selectedWallpaper at tap time, so it matches
                // whatever the preview last showed.
                loadWallpaperBitmap();

                try {
                    Toast.makeText(getApplicationContext(), "Please wait.", Toast.LENGTH_LONG).show();
                    // A null crop hint uses the whole bitmap, false keeps it out of backup, and
                    // FLAG_LOCK targets the lock screen. The call runs synchronously on the main
                    // thread.
                    WallpaperManager.getInstance(getApplicationContext()).setBitmap(wallpaperBitmap, null, false, WallpaperManager.FLAG_LOCK);
                    Toast.makeText(getApplicationContext(), "Set as lock screen.", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    // An IOException from writing the wallpaper is logged and reported with a
                    // toast; the success toast is skipped because the failing call comes before
                    // it.
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Could not set the wallpaper.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Same flow as the lock button, differing only in FLAG_SYSTEM, which targets the home
        // screen.
        homeLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                loadWallpaperBitmap();

                try {
                    Toast.makeText(getApplicationContext(), "Please wait.", Toast.LENGTH_LONG).show();
                    WallpaperManager.getInstance(getApplicationContext()).setBitmap(wallpaperBitmap, null, false, WallpaperManager.FLAG_SYSTEM);
                    Toast.makeText(getApplicationContext(), "Set as home screen.", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Could not set the wallpaper.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
