/*
 * Wraps a PlatformLocaleList in a public final field; EMPTY holds the platform's empty locale
 * list.
 */
package locale;

import android.os.LocaleList;

public final class LocaleListHolder {
    public static final LocaleListHolder EMPTY =
            new LocaleListHolder(new PlatformLocaleList(LocaleList.getEmptyLocaleList()));

    public final PlatformLocaleList locales;

    public LocaleListHolder(PlatformLocaleList locales) {
        this.locales = locales;
    }
}
