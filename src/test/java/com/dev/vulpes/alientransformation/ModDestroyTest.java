package com.dev.vulpes.alientransformation;

import static com.dev.vulpes.alientransformation.Screens.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Robolectric tests of the destruction mode. A first tap zooms the box out and arms it. A second
 * tap runs timed frames with a ticking sound, then a bomb sound, a 400 ms vibration and a move to
 * the repair mode. A further tap skips ahead to the bomb and the move. The title is checked in all
 * four languages.
 */
@RunWith(RobolectricTestRunner.class)
public class ModDestroyTest {
    @Test
    public void secondTapRunsTheDestructionFramesThenOpensRepair() {
        ModDestroy mode = open(ModDestroy.class);
        // The first tap only starts the zoom-out animation and arms detectorReadiness.
        tap(mode.linIDTOUCH);
        assertSame(mode.zoomOutAnimation, mode.idBoxLayout.getAnimation());
        assertTrue(mode.detectorReadiness);

        // The second tap disarms it and starts the frames.
        tap(mode.linIDTOUCH);
        assertFalse(mode.detectorReadiness);
        // Timings from the second tap: imd0 with the tick by 100 ms, imd10 with the bomb by 5100,
        // imd12 by 6100, rp1 with the vibration by 6600, and the move to repair by 7100.
        idle(100);
        assertEquals(R.drawable.imd0, background(mode.idBoxLayout));
        assertTrue(mode.tickPlayer.isPlaying());
        idle(5000);
        assertEquals(R.drawable.imd10, background(mode.idBoxLayout));
        assertTrue(mode.bomb.isPlaying());
        idle(1000);
        assertEquals(R.drawable.imd12, background(mode.idBoxLayout));
        idle(500);
        assertEquals(R.drawable.rp1, background(mode.idBoxLayout));
        assertEquals(400, lastVibration());
        assertFalse(mode.isFinishing());
        idle(500);
        assertMovesTo(mode, ModRepair.class);
    }

    @Test
    public void aTapAfterTheSequenceStartedPlaysTheBombAndOpensRepair() {
        ModDestroy mode = open(ModDestroy.class);
        tap(mode.linIDTOUCH);
        tap(mode.linIDTOUCH);
        // A third tap while the frames run plays the bomb at once and moves to repair without
        // waiting.
        tap(mode.linIDTOUCH);
        assertTrue(mode.bomb.isPlaying());
        idle(10);
        assertTrue("the clip starts 1.1 s in", mode.bomb.getCurrentPosition() >= 1100);
        assertMovesTo(mode, ModRepair.class);
    }

    @Test
    public void afterLeavingAndComingBackTheSecondTapStillRunsTheSequence() {
        ActivityController<ModDestroy> screen = launch(ModDestroy.class, null);
        ModDestroy mode = screen.get();
        // A pause and resume before the taps must keep both steps working.
        screen.pause().resume();
        tap(mode.linIDTOUCH);
        tap(mode.linIDTOUCH);
        idle(100);
        assertEquals(R.drawable.imd0, background(mode.idBoxLayout));
        assertTrue(mode.tickPlayer.isPlaying());
    }

    @Test
    public void titleIsTheDestructionLabelInEachLanguageAndBackGoesToTheMenu() {
        // Titles are indexed by language minus one: iLangKey 1 to 4 gives English, Spanish,
        // Turkish and Hindi.
        String[] titles = {"Destruction", "Destruccion", "İmha Modu", "विनाश मोडू"};
        for (int language = 1; language <= 4; language++) {
            settings().edit().putInt("iLangKey", language).commit();
            assertEquals(titles[language - 1], text(open(ModDestroy.class), R.id.textBaslik));
        }
        ModDestroy mode = open(ModDestroy.class);
        mode.onBackPressed();
        assertMovesTo(mode, MenuMods.class);
    }
}
