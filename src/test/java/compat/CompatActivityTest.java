/*
 * Robolectric tests of the screens' compat behaviour, seen through NewMenu and MainActivity. The
 * action bar is hidden and the application night mode is set to light. Back with no registered
 * callback finishes the activity. Saved state goes through the androidx saved-state registry under
 * the appcompat key and is consumed again on re-creation, while other keys survive.
 */
package compat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.UiModeManager;
import android.content.Context;
import android.os.Bundle;

import com.dev.vulpes.alientransformation.MainActivity;
import com.dev.vulpes.alientransformation.NewMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CompatActivityTest {
    /**
     * The key under which the androidx SavedStateRegistry keeps its providers' bundles inside the
     * activity's saved state.
     */
    private static final String SAVED_COMPONENTS = "androidx.lifecycle.BundlableSavedStateRegistry.key";

    @Test
    public void screensHideTheActionBarAndStayInTheLightMode() {
        NewMenu menu = Robolectric.buildActivity(NewMenu.class).setup().get();
        assertFalse(menu.getActionBar().isShowing());
        UiModeManager uiMode = (UiModeManager) menu.getSystemService(Context.UI_MODE_SERVICE);
        // The UiModeManager shadow records the last application night mode set, and MODE_NIGHT_NO
        // means light was requested.
        assertEquals(UiModeManager.MODE_NIGHT_NO, shadowOf(uiMode).getApplicationNightMode());
    }

    @Test
    public void withoutACallbackBackIsThePlatformBack() {
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void savedStateGoesThroughTheAppcompatProviderAndComesBack() {
        Bundle saved = new Bundle();
        Robolectric.buildActivity(MainActivity.class).setup().saveInstanceState(saved);
        Bundle components = saved.getBundle(SAVED_COMPONENTS);
        // The appcompat provider saves an empty bundle, but its key must be present.
        assertTrue(components.getBundle("androidx:appcompat").isEmpty());
        // An extra provider bundle is added to check that re-creation hands back keys other than
        // appcompat's.
        components.putBundle("other", new Bundle());

        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup(saved);
        // consumeRestoredStateForKey gives null once a key has been consumed, so null here means
        // the activity took its state during creation.
        assertNull("the delegate consumed its state on creation",
                again.get().getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat"));
        assertNotNull(again.get().getSavedStateRegistry().consumeRestoredStateForKey("other"));
    }
}
