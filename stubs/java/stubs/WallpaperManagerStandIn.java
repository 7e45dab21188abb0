package stubs;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's wallpaper service under Robolectric, which the app's galleries call.
 * Robolectric 4.18.1's own WallpaperManager shadow needs a class that Android 15 lacks, so this
 * one takes its place (robolectric.properties): it keeps each wallpaper that is set, lock and home
 * apart.
 */
@Implements(WallpaperManager.class)
public class WallpaperManagerStandIn {
    private final Map<Integer, Bitmap> wallpapers = new HashMap<>();

    @Implementation
    protected int setBitmap(Bitmap bitmap, Rect visibleCropHint, boolean allowBackup, int which) {
        for (int flag : new int[]{WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK}) {
            if ((which & flag) != 0) {
                wallpapers.put(flag, bitmap);
            }
        }
        return wallpapers.size();
    }

    /** The wallpaper last set for FLAG_SYSTEM or FLAG_LOCK, or null. */
    public Bitmap getBitmap(int which) {
        return wallpapers.get(which);
    }
}
