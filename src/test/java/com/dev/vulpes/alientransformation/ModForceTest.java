/*
 * Robolectric tests that drive the force screen with the Screens helpers. Swipes change the level,
 * its number and its image. A tap plays the transformation and keeps the screen locked until its
 * timers bring it back. A pause and resume must leave touches working, and Back opens the modes
 * menu. Each test opens a fresh activity, so no state carries from one test to the next.
 */
package com.dev.vulpes.alientransformation;

import static com.dev.vulpes.alientransformation.Screens.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ModForceTest {
    @Test
    public void swipesStepTheLevelWithWrapAround() {
        ModForce mode = open(ModForce.class);
        assertEquals("Force Mod", text(mode, R.id.textBaslik));
        // A leftward 300 px swipe raises the level by one, to 2, and the number text and the force
        // image follow it.
        swipe(mode.touchLayout, -300, 0);
        assertEquals(2, mode.level);
        assertEquals("2", mode.numberText.getText().toString());
        assertEquals(R.drawable.force_2, background(mode.forceImage));
        // Two rightward swipes go from 2 to 1 and then wrap below the lowest level to 10, which
        // makes 10 the top level.
        swipe(mode.touchLayout, 300, 0);
        swipe(mode.touchLayout, 300, 0);
        assertEquals(10, mode.level);
        assertEquals(R.drawable.force_10, background(mode.forceImage));
    }

    @Test
    public void tapPlaysTheTransformationSlidesAwayAndComesBackReady() {
        ModForce mode = open(ModForce.class);
        tap(mode.touchLayout);
        assertFalse(mode.ready);
        assertTrue(mode.transformationPlayer.isPlaying());
        assertEquals(250, lastVibration());
        // 2100 ms of main-looper time lets the image slide off to y -2000 and the box switch to
        // the clock background.
        idle(2100);
        assertEquals(-2000f, mode.forceImage.getY(), 0f);
        assertEquals(R.drawable.force_green_clock, background(mode.boxLayout));
        // A tap while ready is false must not start the sequence again.
        tap(mode.touchLayout);
        assertFalse("no second activation while it runs", mode.ready);
        // Another 9400 ms, 11500 ms in all, ends the run: ready is true again, the image is back
        // at y 0 and the clock-open sound plays.
        idle(9400);
        assertTrue(mode.ready);
        assertEquals(0f, mode.forceImage.getY(), 0f);
        assertEquals(R.drawable.force_green2, background(mode.boxLayout));
        assertTrue(mode.clockOpenPlayer.isPlaying());
    }

    @Test
    public void afterLeavingAndComingBackSwipesAndTapsStillPlay() {
        ActivityController<ModForce> screen = launch(ModForce.class, null);
        ModForce mode = screen.get();
        // After the pause and resume, a swipe must still play the clock sound and a tap the
        // transformation sound.
        screen.pause().resume();
        swipe(mode.touchLayout, -300, 0);
        assertEquals(2, mode.level);
        assertTrue(mode.clockPlayer.isPlaying());
        tap(mode.touchLayout);
        assertTrue(mode.transformationPlayer.isPlaying());
    }

    @Test
    public void backOpensTheModesMenu() {
        ModForce mode = open(ModForce.class);
        mode.onBackPressed();
        assertMovesTo(mode, MenuMods.class);
    }
}
