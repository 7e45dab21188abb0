/*
 * Robolectric tests for StartupTask and the locale sync it shares with CompatDelegate. The
 * app_locales file holds language tags. The first screen created in a process pushes those tags to
 * LocaleManager, unless the system already holds locales or the AppLocalesMetadataHolderService
 * component is enabled. activeDelegates and localeSyncDone are static, so freshProcess resets them
 * before every test to act like a new process.
 */
package compat;

import static org.junit.Assert.*;

import android.app.LocaleManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.LocaleList;

import com.dev.vulpes.alientransformation.NewMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartupTaskTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final LocaleManager locales = context.getSystemService(LocaleManager.class);
    /**
     * The component whose enabled state marks that the stored locales were already handed to the
     * system.
     */
    private final ComponentName holder =
            new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");

    @Before
    public void freshProcess() {
        CompatDelegate.activeDelegates.clear();
        CompatDelegate.localeSyncDone = false;
    }

    private void store(String tags) throws IOException {
        // Writes app_locales in the app's private files directory and replaces any earlier content
        // with bare tags such as es.
        try (FileOutputStream out = context.openFileOutput("app_locales", Context.MODE_PRIVATE)) {
            out.write(tags.getBytes(StandardCharsets.UTF_8));
        }
    }

    private int holderState() {
        // A component that was never set reports COMPONENT_ENABLED_STATE_DEFAULT.
        return context.getPackageManager().getComponentEnabledSetting(holder);
    }

    @Test
    public void theFirstScreenPushesTheStoredLocalesOncePerProcess() throws IOException {
        store("es");
        Robolectric.buildActivity(NewMenu.class).setup();
        assertEquals("es", locales.getApplicationLocales().toLanguageTags());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, holderState());
        assertTrue(CompatDelegate.localeSyncDone);

        // With localeSyncDone already true, a second screen must not sync again: the stored tr is
        // ignored and the emptied system list stays empty.
        store("tr");
        locales.setApplicationLocales(LocaleList.getEmptyLocaleList());
        Robolectric.buildActivity(NewMenu.class).setup();
        assertTrue(locales.getApplicationLocales().isEmpty());
    }

    @Test
    public void aLocaleTheSystemAlreadyHoldsIsKept() throws IOException {
        // Setting the flag first means creating NewMenu does no sync, so only the explicit
        // StartupTask run below does the work.
        CompatDelegate.localeSyncDone = true;
        Robolectric.buildActivity(NewMenu.class).setup();
        CompatDelegate.localeSyncDone = false;
        store("es");
        locales.setApplicationLocales(LocaleList.forLanguageTags("fr"));
        // Kind 0 runs the locale sync: with fr already held by the system, the stored es is not
        // applied, yet the holder is still enabled and the flag is set.
        new StartupTask(context, 0).run();
        assertEquals("fr", locales.getApplicationLocales().toLanguageTags());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, holderState());
        assertTrue(CompatDelegate.localeSyncDone);
    }

    @Test
    public void anEnabledHolderMeansTheSyncWasDone() throws IOException {
        context.getPackageManager().setComponentEnabledSetting(holder,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        store("es");
        new StartupTask(context, 0).run();
        // An enabled holder makes the run skip applying es while it still sets localeSyncDone.
        assertTrue(locales.getApplicationLocales().isEmpty());
        assertTrue(CompatDelegate.localeSyncDone);
    }

    @Test
    public void kindOneWritesTheInstallProfile() {
        File written = new File(context.getFilesDir(), "profileInstalled");
        assertFalse(written.exists());
        // Kind 1 writes profileInstalled into the files directory.
        new StartupTask(context, 1).run();
        assertTrue(written.exists());
        assertFalse("kind 1 leaves the locales alone", CompatDelegate.localeSyncDone);
    }
}
