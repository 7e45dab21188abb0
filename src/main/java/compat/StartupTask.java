/*
 * Runnable chosen by a kind code: kind 0 performs a one-time handoff of app locales to the
 * platform locale service, and every other kind writes the install profile. The locale path reads
 * the shared static state of CompatDelegate and reports completion through localeSyncDone. An
 * enabled marker component records that the handoff has already happened.
 */
package compat;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.LocaleList;

import androidx.profileinstaller.ProfileInstaller;

import java.lang.ref.WeakReference;

import locale.LocaleListHolder;
import locale.PlatformLocaleList;
import locale.VersionChecks;

// Kind 0 syncs the stored app locales with the system once; any other kind writes the install profile.
public final class StartupTask implements Runnable {

    /**
     * Selects the branch in run; only 0 has its own branch.
     */
    public final int kind;
    public final Context context;

    @Override
    public final void run() {
        switch(kind) {
            case 0: {
                // API 33 and later provide a system locale service; below that no sync is
                // attempted, but the done flag is still set.
                if (Build.VERSION.SDK_INT >= 33) {
                    ComponentName componentName = new ComponentName(context,
                            "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    int componentEnabledState = context.getPackageManager()
                            .getComponentEnabledSetting(componentName);
                    // Any marker state other than enabled, including the default state, means the
                    // handoff has not run yet. Once it is enabled, with DONT_KILL_APP so the
                    // process keeps running, later runs skip this whole block.
                    if (componentEnabledState != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                        LocaleListHolder currentLocales;
                        if (VersionChecks.isAtLeastT()) {
                            Object systemService = null;
                            // Takes the locale service from the first delegate whose reference is
                            // still live and whose context is non-null; cleared references are
                            // skipped.
                            for (WeakReference<CompatDelegate> reference :
                                    CompatDelegate.activeDelegates) {
                                CompatDelegate delegate = reference.get();
                                if (delegate != null) {
                                    Context baseContext = delegate.getContext();
                                    if (baseContext != null) {
                                        systemService = baseContext.getSystemService(
                                                Context.LOCALE_SERVICE);
                                        break;
                                    }
                                }
                            }
                            if (systemService != null) {
                                LocaleList localeList =
                                        CompatDelegate.LocaleManagerCalls.getApplicationLocales(systemService);
                                currentLocales =
                                        new LocaleListHolder(new PlatformLocaleList(localeList));
                            } else {
                                currentLocales = LocaleListHolder.EMPTY;
                            }
                        } else {
                            // Otherwise the in-memory stored locales are used, with null treated
                            // as empty.
                            currentLocales = CompatDelegate.storedAppLocales;
                            if (currentLocales == null) {
                                currentLocales = LocaleListHolder.EMPTY;
                            }
                        }
                        // Stored locales are copied only when the app has none set, so an existing
                        // system choice is not overwritten.
                        if (currentLocales.locales.isEmpty()) {
                            String storedDelegateLocales = LocaleStorage.readLocales(context);
                            Object systemService = context.getSystemService(
                                    Context.LOCALE_SERVICE);
                            if (systemService != null) {
                                CompatDelegate.LocaleManagerCalls.setApplicationLocales(systemService,
                                        CompatDelegate.LocaleLists.forLanguageTags(storedDelegateLocales));
                            }
                        }
                        // The component is enabled even when the service was unavailable.
                        context.getPackageManager().setComponentEnabledSetting(componentName,
                                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                                PackageManager.DONT_KILL_APP);
                    }
                }
                // Reached on every kind 0 run, whether or not a sync took place.
                CompatDelegate.localeSyncDone = true;
                return;
            }
            default: {
                ProfileInstaller.writeProfile(context);
            }
        }
    }

    /**
     * The context is kept for the whole run and is used for the package manager, locale service
     * and profile calls.
     */
    public StartupTask(Context context, final int kind) {
        this.kind = kind;
        this.context = context;
    }
}
