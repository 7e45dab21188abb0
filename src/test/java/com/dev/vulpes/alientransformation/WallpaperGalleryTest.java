/*
 * Robolectric tests that run the same check over three wallpaper galleries. Clicking the last card
 * hides the menu and shows the set panel with that card's preview. Horizontal swipes on the
 * preview step through the images with wrap-around. The lock and home buttons set a screen-sized
 * bitmap through WallpaperManager, and WallpaperManagerStandIn records it per flag. Back first
 * closes the panel and then opens the wallpaper menu.
 */
package com.dev.vulpes.alientransformation;

import static com.dev.vulpes.alientransformation.Screens.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

import stubs.WallpaperManagerStandIn;

/** Wall_Classic, Wall_Force and Wall_Gwen: cards, the preview's swipes, setting and Back. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperGalleryTest {
    /**
     * Indexed by card number, so CARD_IDS[count] is a gallery's last card. Slot 0 only fills the
     * gap so that numbering starts at 1.
     */
    private static final int CARD_IDS[] = {0, R.id.id_wall1, R.id.id_wall2, R.id.id_wall3,
            R.id.id_wall4, R.id.id_wall5, R.id.id_wall6, R.id.id_wall7, R.id.id_wall8,
            R.id.id_wall9, R.id.id_wall10, R.id.id_wall11, R.id.id_wall12, R.id.id_wall13,
            R.id.id_wall14, R.id.id_wall15, R.id.id_wall16};

    private static Bitmap wallpaper(WallpaperManager wallpapers, int which) {
        // Shadow.extract returns the shadow that Robolectric installed for WallpaperManager, which
        // keeps each bitmap set through it.
        return ((WallpaperManagerStandIn) Shadow.extract(wallpapers)).getBitmap(which);
    }

    private void checkGallery(Class<? extends Activity> type, String title, int count, int first, int last) {
        Activity gallery = open(type);
        assertEquals(title, text(gallery, R.id.textBaslik));
        View menu = gallery.findViewById(R.id.id_l_menu);
        View panel = gallery.findViewById(R.id.id_l_set);
        View preview = gallery.findViewById(R.id.roundedImageView);

        // Opening the last card lets a single leftward swipe test the wrap to the first image.
        gallery.findViewById(CARD_IDS[count]).performClick();
        assertEquals(View.GONE, menu.getVisibility());
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(last, background(preview));
        swipe(preview, -300, 0);
        assertEquals("next from the last wraps to the first", first, background(preview));
        // From the first image, the first rightward swipe wraps back to the last image and the
        // second reaches the one before it. The check expects that image's resource id to be one
        // less than the last one's.
        swipe(preview, 300, 0);
        swipe(preview, 300, 0);
        assertEquals(last - 1, background(preview));

        DisplayMetrics screen = gallery.getResources().getDisplayMetrics();
        WallpaperManager wallpapers = WallpaperManager.getInstance(RuntimeEnvironment.getApplication());
        // Lock sets only FLAG_LOCK: the bitmap matches the display size and the home wallpaper
        // stays null.
        gallery.findViewById(R.id.id_l_lock).performClick();
        assertEquals("Set as lock screen.", ShadowToast.getTextOfLatestToast());
        Bitmap lock = wallpaper(wallpapers, WallpaperManager.FLAG_LOCK);
        assertEquals(screen.widthPixels, lock.getWidth());
        assertEquals(screen.heightPixels, lock.getHeight());
        assertNull(wallpaper(wallpapers, WallpaperManager.FLAG_SYSTEM));
        gallery.findViewById(R.id.id_l_home).performClick();
        assertEquals("Set as home screen.", ShadowToast.getTextOfLatestToast());
        assertEquals(screen.widthPixels, wallpaper(wallpapers, WallpaperManager.FLAG_SYSTEM).getWidth());

        // The first Back only closes the panel and keeps the activity; the second one leaves for
        // Menu_Wallpaper.
        gallery.onBackPressed();
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(View.GONE, panel.getVisibility());
        assertFalse(gallery.isFinishing());
        gallery.onBackPressed();
        assertMovesTo(gallery, Menu_Wallpaper.class);
    }

    @Test
    public void classicGallery() {
        checkGallery(Wall_Classic.class, "Clasic Wallpapers", 16, R.drawable.cw1, R.drawable.cw16);
    }

    @Test
    public void forceGallery() {
        checkGallery(Wall_Force.class, "Force Wallpapers", 16, R.drawable.fw1, R.drawable.fw16);
    }

    @Test
    public void gwenGallery() {
        // Gwen has only five cards, so id_wall5 is its last card and gw5 its last image.
        checkGallery(Wall_Gwen.class, "Gwen Wallpapers", 5, R.drawable.gw1, R.drawable.gw5);
    }
}
