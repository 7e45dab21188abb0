/*
 * Robolectric tests for the update screen. Each of the first three touches plays the tap sound and
 * applies a stronger shake animation to the box. The fourth touch turns touch off, shows an
 * Updating toast and spins the box until the force screen opens. A pause during the spin holds the
 * move until resume, and Back opens the modes menu.
 */
package com.dev.vulpes.alientransformation;

import static com.dev.vulpes.alientransformation.Screens.*;
import static org.junit.Assert.*;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ModUpdateTest {
    @Test
    public void fourthTouchUpdatesSpinsTheBoxAndOpensForce() {
        ModUpdate mode = open(ModUpdate.class);
        tap(mode.touchLayout);
        // assertSame compares against the activity's own Animation fields, so each touch must
        // apply the animation prepared for that step.
        assertSame(mode.shakeFastAnimation, mode.boxLayout.getAnimation());
        swipe(mode.touchLayout, 0, -300);
        assertSame(mode.shakeFast2Animation, mode.boxLayout.getAnimation());
        swipe(mode.touchLayout, 0, 300);
        assertSame(mode.shakeFast3Animation, mode.boxLayout.getAnimation());
        assertTrue(mode.tapPlayer.isPlaying());
        assertTrue(mode.touchEnabled);

        tap(mode.touchLayout);
        assertFalse(mode.touchEnabled);
        assertTrue(mode.finishPlayer.isPlaying());
        assertEquals(R.drawable.force_green_clock, background(mode.boxLayout));
        // The toast has a custom view, so its text is read from its textLang TextView rather than
        // with getTextOfLatestToast.
        assertEquals("Updating", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.textLang)).getText().toString());
        tap(mode.touchLayout);
        // tapCount stops at 4: further touches neither count nor restart the finish.
        assertEquals("touches after the fourth are ignored", 4, mode.tapCount);

        // After 1000 ms the rotation angle has grown, and by 4600 ms in all the box is back at 0
        // rotation and the force screen has been started.
        idle(1000);
        assertTrue("the box spun", mode.rotationAngle > 0);
        idle(3600);
        assertEquals(0f, mode.boxLayout.getRotation(), 0f);
        assertMovesTo(mode, ModForce.class);
    }

    @Test
    public void afterLeavingAndComingBackTheTapsAndAStoppedFinishGoOn() {
        ActivityController<ModUpdate> screen = launch(ModUpdate.class, null);
        ModUpdate mode = screen.get();
        screen.pause().resume();
        tap(mode.touchLayout);
        assertTrue(mode.tapPlayer.isPlaying());
        for (int i = 0; i < 3; i++) {
            tap(mode.touchLayout);
        }
        // Paused after the fourth touch: 4000 ms of idling must not finish the screen, and the
        // 4600 ms after resume complete the move.
        screen.pause();
        idle(4000);
        assertFalse(mode.isFinishing());
        screen.resume();
        idle(4600);
        assertMovesTo(mode, ModForce.class);
    }

    @Test
    public void backOpensTheModesMenu() {
        ModUpdate mode = open(ModUpdate.class);
        mode.onBackPressed();
        assertMovesTo(mode, MenuMods.class);
    }
}
