/*
 * A Robolectric test for the settings screen. It seeds the Settings preferences, opens the screen
 * and checks that each switch and radio button mirrors them. It then clicks controls and reads the
 * stored values back, checks that the labels change language at once, and checks that Back opens
 * NewMenu.
 */
package com.dev.vulpes.alientransformation;

import static com.dev.vulpes.alientransformation.Screens.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    @Test
    public void showsStoredValuesCommitsChangesRelabelsAndGoesBack() {
        // The values are stored before open because the test expects the screen to read them when
        // it is created.
        settings().edit().putBoolean("toastKey", false).putBoolean("vibraKey", false)
                .putBoolean("backKey", true).putInt("redKey", 4).putInt("iLangKey", 3).commit();
        Setting setting = open(Setting.class);
        assertFalse(setting.swToast.isChecked());
        assertTrue(setting.swToastOn.isChecked());
        assertFalse(setting.swVibra.isChecked());
        assertTrue(setting.swSound.isChecked());
        assertTrue(setting.swBack.isChecked());
        // redKey 4 checks rb40 and iLangKey 3 checks rbTr, and the Turkish label Titreşim shows
        // that the language setting was applied.
        assertTrue(setting.rb40.isChecked());
        assertFalse(setting.rb30.isChecked());
        assertTrue(setting.rbTr.isChecked());
        assertEquals("Titreşim", setting.swVibra.getText().toString());

        setting.swVibra.performClick();
        setting.swToastOn.performClick();
        assertTrue(settings().getBoolean("vibraKey", false));
        assertFalse(settings().getBoolean("toastOnKey", true));

        // Clicking rbOff stores 1 in redKey and unchecks rb40, so the radio buttons act as one
        // group.
        setting.rbOff.performClick();
        assertEquals(1, settings().getInt("redKey", 0));
        assertTrue(setting.rbOff.isChecked());
        assertFalse(setting.rb40.isChecked());

        // rbEs stores 2 in iLangKey and relabels the visible controls without reopening the
        // screen.
        setting.rbEs.performClick();
        assertEquals(2, settings().getInt("iLangKey", 0));
        assertEquals("Vibración", setting.swVibra.getText().toString());
        assertEquals("Cerrado", setting.rbOff.getText().toString());
        assertEquals("Idioma", setting.txtLangInfo.getText().toString());

        setting.onBackPressed();
        assertMovesTo(setting, NewMenu.class);
    }
}
