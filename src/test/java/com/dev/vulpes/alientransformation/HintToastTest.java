/*
 * Checks which hint toasts a mode screen shows under the toastKey and toastOnKey settings, reading
 * each toast's text from its custom view. Settings are written with commit before the screen
 * opens, so the screen sees them when it is created.
 */
package com.dev.vulpes.alientransformation;

import static com.dev.vulpes.alientransformation.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The modes' hint toasts follow toastKey and toastOnKey, and the swipe hint is cut after 1.5 s. */
@RunWith(RobolectricTestRunner.class)
public class HintToastTest {
    private static String textOf(Toast toast) {
        // The toasts carry a custom layout, and their text is read from the R.id.textLang view
        // inside it.
        return ((TextView) toast.getView().findViewById(R.id.textLang)).getText().toString();
    }

    @Test
    public void swipeHintShowsInTheStoredLanguageAndIsCutAfterOneAndAHalfSeconds() {
        // With the mode toast off, only the swipe hint is left, and language 2 gives its Spanish
        // wording.
        settings().edit().putBoolean("toastOnKey", false).putInt("iLangKey", 2).commit();
        open(ModRepair.class);
        assertEquals(1, ShadowToast.shownToastCount());
        Toast hint = ShadowToast.getLatestToast();
        assertEquals("Desliza hacia arriba o hacia abajo para salir", textOf(hint));
        // The two idle steps add up to 1500 ms: the hint is still showing at 1200 ms and cancelled
        // by 1500 ms.
        idle(1200);
        assertFalse(shadowOf(hint).isCancelled());
        idle(300);
        assertTrue(shadowOf(hint).isCancelled());
    }

    @Test
    public void toastOnKeyAloneShowsOnlyTheModeToast() {
        // Only toastKey is turned off, so the mode's own toast is the one left.
        settings().edit().putBoolean("toastKey", false).commit();
        open(ModRepair.class);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Tap and Repair", textOf(ShadowToast.getLatestToast()));
    }

    @Test
    public void bothKeysOffShowNoToast() {
        settings().edit().putBoolean("toastKey", false).putBoolean("toastOnKey", false).commit();
        open(ModUpdate.class);
        open(ModDetector.class);
        // Idles 4100 ms after opening both screens, so delayed toasts would also be counted.
        idle(4100);
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
