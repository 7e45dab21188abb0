/*
 * Robolectric tests of the menu screens: each menu's labels in the stored language, its Back
 * target, and that every row opens its screen. The language comes from the iLangKey setting. In
 * these tests 2 gives Spanish, 3 Turkish, 4 Hindi, and no setting gives English. The three plain
 * screens are checked only for whether their action bar is still showing.
 */
package com.dev.vulpes.alientransformation;

import static com.dev.vulpes.alientransformation.Screens.*;
import static org.junit.Assert.*;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** NewMenu, MenuMods, Menu_Wallpaper, Menu_WatchFace and the three plain screens. */
@RunWith(RobolectricTestRunner.class)
public class MenusTest {
    /** Each row, tapped on a fresh menu, opens its screen and finishes the menu. */
    @SafeVarargs
    private static void rowsOpen(Class<? extends Activity> menu, int[] rows, Class<? extends Activity>... screens) {
        // rows and screens are paired by index, so screens needs at least as many entries as rows.
        for (int i = 0; i < rows.length; i++) {
            // A fresh menu is opened for each row, because a tapped row finishes the menu it was
            // tapped on.
            Activity opened = open(menu);
            opened.findViewById(rows[i]).performClick();
            assertMovesTo(opened, screens[i]);
        }
    }

    @Test
    public void newMenuShowsStoredLanguageAndOpensEachEntry() {
        settings().edit().putInt("iLangKey", 2).commit();
        NewMenu menu = open(NewMenu.class);
        assertEquals("Alien Transformation Modos", text(menu, R.id.textMods));
        assertEquals("Fondos de Pantalla", text(menu, R.id.textWall));
        assertEquals("Ajustes", text(menu, R.id.textSetting));
        assertEquals("Salida", text(menu, R.id.textClose));

        int[] rows = {R.id.idlMods, R.id.idlWall, R.id.idlWatchFace, R.id.idlSetting};
        // The four NewMenu rows, listed in the same order as their target screens.
        rowsOpen(NewMenu.class, rows, MenuMods.class, Menu_Wallpaper.class, Menu_WatchFace.class, Setting.class);
    }

    @Test
    public void menuModsDefaultsToEnglishOpensEachModeAndGoesBack() {
        // No iLangKey is written here, so the labels come out in English.
        MenuMods menu = open(MenuMods.class);
        assertEquals("Modes", text(menu, R.id.textBaslik));
        assertEquals("Destruction", text(menu, R.id.textDestroy));
        assertEquals("Alien Detector", text(menu, R.id.textDetector));
        // Back from the modes menu moves to NewMenu; the wallpaper and watch-face pages below do
        // the same.
        menu.onBackPressed();
        assertMovesTo(menu, NewMenu.class);

        int[] rows = {R.id.linClasic, R.id.linForce, R.id.linUpdate, R.id.linDNA, R.id.linDestroy,
                R.id.linRepair, R.id.linDetector};
        // Seven rows, one per mode screen, in the same order.
        rowsOpen(MenuMods.class, rows, ModClasic.class, ModForce.class, ModUpdate.class, ModDNA.class,
                ModDestroy.class, ModRepair.class, ModDetector.class);
    }

    @Test
    public void wallpaperMenuOpensEachGalleryAndGoesBack() {
        settings().edit().putInt("iLangKey", 3).commit();
        Menu_Wallpaper menu = open(Menu_Wallpaper.class);
        assertEquals("Duvar Kagitlari", text(menu, R.id.textBaslik));
        assertEquals("Gwen Duvar Kağıtları", text(menu, R.id.textGwen));
        menu.onBackPressed();
        assertMovesTo(menu, NewMenu.class);

        int[] rows = {R.id.id_l_clasicWall, R.id.id_l_ForceWall, R.id.id_l_gwenWall};
        rowsOpen(Menu_Wallpaper.class, rows, Wall_Classic.class, Wall_Force.class, Wall_Gwen.class);
    }

    @Test
    public void watchFacePageShowsStoredLanguageAndGoesBack() {
        settings().edit().putInt("iLangKey", 4).commit();
        Menu_WatchFace page = open(Menu_WatchFace.class);
        assertEquals("चेहरे देखो", text(page, R.id.textBaslik));
        assertEquals("आप अपनी स्मार्ट घड़ी पर घड़ी के चेहरे सेट कर सकते हैं।", text(page, R.id.textWatcInfo));
        page.onBackPressed();
        assertMovesTo(page, NewMenu.class);
    }

    @Test
    public void plainScreensOpenAndOnlyCallMenuKeepsTheActionBar() {
        // MainActivity and Call hide their action bar; Call_Menu is the only one of the three that
        // keeps it.
        assertFalse(open(MainActivity.class).getActionBar().isShowing());
        assertFalse(open(Call.class).getActionBar().isShowing());
        assertTrue(open(Call_Menu.class).getActionBar().isShowing());
    }
}
