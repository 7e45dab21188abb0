/*
 * Wraps an android.os.LocaleList and answers only whether it is empty.
 */
package locale;

import android.os.LocaleList;

public final class PlatformLocaleList {
    private final LocaleList localeList;

    public PlatformLocaleList(LocaleList localeList) {
        this.localeList = localeList;
    }

    public boolean isEmpty() {
        return localeList.isEmpty();
    }
}
