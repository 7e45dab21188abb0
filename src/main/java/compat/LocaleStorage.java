/*
 * Reads the app's stored locale tags from a private file as a single trimmed line.
 */
package compat;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The app-locale tags the app keeps in one private file, such as "es" or "tr,en-US".
 */
public final class LocaleStorage {
    private static final String FILE_NAME = "app_locales";

    private LocaleStorage() {
    }

    /**
     * Returns "" when the app has stored no locales.
     */
    public static String readLocales(Context context) {
        // openFileInput throws FileNotFoundException, which is an IOException, when the file is
        // missing, so both a missing file and a read failure end in the catch.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.openFileInput(FILE_NAME), StandardCharsets.UTF_8))) {
            String tags = reader.readLine();
            // Only the first line is read; an empty file yields a null line.
            return tags == null ? "" : tags.trim();
        } catch (IOException e) {
            return "";
        }
    }
}
