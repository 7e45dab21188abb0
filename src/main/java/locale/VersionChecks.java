/*
 * Tells whether the device runs API level 33 or later.
 */
package locale;

import android.os.Build;

public final class VersionChecks {
    private VersionChecks() {
    }

    public static boolean isAtLeastT() {
        return Build.VERSION.SDK_INT >= 33;
    }
}
