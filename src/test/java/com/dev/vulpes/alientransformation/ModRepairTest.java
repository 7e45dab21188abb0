/*
 * Robolectric tests for the repair screen. Taps and vertical swipes on ltouch step the box
 * background from rp2 to rp5. The next tap starts a spin that ends by opening the force screen.
 * Pausing during the spin holds it until resume, and Back opens the modes menu.
 */
package com.dev.vulpes.alientransformation;

import static com.dev.vulpes.alientransformation.Screens.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ModRepairTest {
    @Test
    public void tapsAndVerticalSwipesRepairStepByStepThenForceOpens() {
        ModRepair mode = open(ModRepair.class);
        assertEquals("Repair", text(mode, R.id.textBaslik));
        tap(mode.ltouch);
        assertEquals(R.drawable.rp2, background(mode.box));
        assertTrue(mode.up.isPlaying());
        swipe(mode.ltouch, 0, -300);
        assertEquals(R.drawable.rp3, background(mode.box));
        // A horizontal swipe must leave the background as it was, so only taps and up or down
        // swipes advance the repair.
        swipe(mode.ltouch, 300, 0);
        assertEquals("a sideways swipe repairs nothing", R.drawable.rp3, background(mode.box));
        swipe(mode.ltouch, 0, 300);
        assertEquals(R.drawable.rp4, background(mode.box));
        tap(mode.ltouch);
        assertEquals(R.drawable.rp5, background(mode.box));

        // The fifth input finishes the repair: aktif turns false, and after 100 ms the ok sound
        // and the clock background appear with the box already turning.
        tap(mode.ltouch);
        assertFalse(mode.aktif);
        idle(100);
        assertTrue(mode.ok.isPlaying());
        assertEquals(R.drawable.force_green_clock, background(mode.box));
        assertTrue("the box spins", mode.degree > 0);
        // A tap during the spin must not push stage past 5.
        tap(mode.ltouch);
        assertEquals(5, mode.stage);
        // After 5000 ms the box has settled back to 0 degrees, a 400 ms vibration has fired and
        // the force screen has been started.
        idle(5000);
        assertEquals(0f, mode.box.getRotation(), 0f);
        assertEquals(400, lastVibration());
        assertMovesTo(mode, ModForce.class);
    }

    @Test
    public void afterLeavingAndComingBackTheRepairAndAStoppedSpinGoOn() {
        ActivityController<ModRepair> screen = launch(ModRepair.class, null);
        ModRepair mode = screen.get();
        screen.pause().resume();
        tap(mode.ltouch);
        assertEquals(R.drawable.rp2, background(mode.box));
        assertTrue(mode.up.isPlaying());
        for (int i = 0; i < 4; i++) {
            tap(mode.ltouch);
        }
        // Paused after five inputs: 6000 ms of idling must not finish the screen, so the spin
        // waits for resume and then needs 5600 ms more to move on.
        screen.pause();
        idle(6000);
        assertFalse(mode.isFinishing());
        screen.resume();
        idle(5600);
        assertMovesTo(mode, ModForce.class);
    }

    @Test
    public void backOpensTheModesMenu() {
        ModRepair mode = open(ModRepair.class);
        mode.onBackPressed();
        assertMovesTo(mode, MenuMods.class);
    }
}
