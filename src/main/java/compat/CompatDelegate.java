/*
 * Keeps one delegate per activity, holding that activity's context, plus static state that all
 * delegates share. install records the delegate as a weak reference. onStateRestored runs a
 * StartupTask for as long as localeSyncDone is false. applyDefaults uses the first delegate still
 * alive to turn the application's night mode off. The nested classes are thin pass-throughs to the
 * platform LocaleManager and LocaleList calls.
 */
package compat;

import android.app.LocaleManager;
import android.app.UiModeManager;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import locale.LocaleListHolder;

/**
 * One per activity. The static part keeps the installed delegates, the app locales held in memory
 * and whether the stored locales were synced in this process.
 */
public class CompatDelegate {
    /**
     * Weak references, so a listed delegate does not keep its context reachable; applyDefaults
     * skips entries whose referent is gone.
     */
    public static final List<WeakReference<CompatDelegate>> activeDelegates = new ArrayList<>();
    public static LocaleListHolder storedAppLocales;
    public static boolean localeSyncDone;

    private final Context context;

    public CompatDelegate(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void install() {
        // Each call adds another entry, so installing the same delegate twice lists it twice.
        activeDelegates.add(new WeakReference<>(this));
    }

    public void onStateRestored() {
        // Skipped once localeSyncDone is true; run() is called directly on the caller's thread,
        // with 0 as the task's second argument.
        if (!localeSyncDone) {
            new StartupTask(getContext(), 0).run();
        }
    }

    /**
     * Keeps the app in the light UI mode. From API 31 the night mode is set for the application
     * through the first live delegate's context.
     */
    public static void applyDefaults() {
        // setApplicationNightMode exists only from API 31, so older devices return without
        // changing anything.
        if (Build.VERSION.SDK_INT < 31) {
            return;
        }
        // Only the first delegate that is still alive is used; the setting applies to the whole
        // application, so one call is enough.
        for (WeakReference<CompatDelegate> reference : activeDelegates) {
            CompatDelegate delegate = reference.get();
            if (delegate != null) {
                UiModeManager uiModeManager = (UiModeManager) delegate.getContext()
                        .getSystemService(Context.UI_MODE_SERVICE);
                uiModeManager.setApplicationNightMode(UiModeManager.MODE_NIGHT_NO);
                return;
            }
        }
    }

    public static final class LocaleManagerCalls {
        private LocaleManagerCalls() {
        }

        /**
         * The manager arrives as Object and is cast here, so anything but a LocaleManager throws
         * ClassCastException; LocaleManager exists from API 33.
         */
        public static LocaleList getApplicationLocales(Object localeManager) {
            return ((LocaleManager) localeManager).getApplicationLocales();
        }

        public static void setApplicationLocales(Object localeManager, LocaleList locales) {
            ((LocaleManager) localeManager).setApplicationLocales(locales);
        }
    }

    public static final class LocaleLists {
        private LocaleLists() {
        }

        /**
         * Takes comma-separated language tags; for example, "tr,en-US" gives a two-locale list
         * with Turkish first.
         */
        public static LocaleList forLanguageTags(String tags) {
            return LocaleList.forLanguageTags(tags);
        }
    }
}
