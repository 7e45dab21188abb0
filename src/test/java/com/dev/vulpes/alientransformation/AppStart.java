/*
 * Resolves a screen class by simple name in this test's package and drives it through setup. It
 * then walks the decor view tree depth first, parents before children, printing every visible
 * non-empty text.
 */
package com.dev.vulpes.alientransformation;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The README's start: opens NewMenu, or the screen named by -Dscreen, under Robolectric and
 * prints the texts the screen shows. The build leaves it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        // Gives every media source a 250 ms duration and no preparation delay, so any player a
        // screen sets up finds media info.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(250, 0));
        String screen = System.getProperty("screen", "NewMenu");
        // An unknown screen name throws ClassNotFoundException; a class that is not an Activity
        // throws ClassCastException from asSubclass.
        Class<? extends Activity> type = Class.forName(getClass().getPackage().getName() + "." + screen)
                .asSubclass(Activity.class);
        // setup drives the activity through create, start, post-create, resume and becoming
        // visible before the tree is read.
        Activity activity = Robolectric.buildActivity(type).setup().get();
        System.out.println("== " + screen);
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // isShown is false when the view or any ancestor is hidden, so a hidden group's whole
        // subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        // Buttons and other TextView subclasses are printed too; empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
