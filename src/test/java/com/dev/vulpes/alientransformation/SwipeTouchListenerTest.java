/*
 * Checks, through ModClasic's touch area, that the larger axis of a fling decides it: mostly
 * horizontal moves step currentIndex, mostly vertical ones do not, and a tap clears isReady.
 */
package com.dev.vulpes.alientransformation;

import static com.dev.vulpes.alientransformation.Screens.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The swipe listener through ModClasic's touch area: each fling goes by its main direction. */
@RunWith(RobolectricTestRunner.class)
public class SwipeTouchListenerTest {
    @Test
    public void flingsGoByTheirMainDirectionAndATapIsATap() {
        ModClasic mode = open(ModClasic.class);
        // With dx -300 against dy 120 the horizontal part wins, so currentIndex steps up to 2.
        swipe(mode.touchLayout, -300, 120);
        assertEquals("mostly left steps up", 2, mode.currentIndex);
        // Both of these swipes have a |dy| of 300 against a |dx| of 120, so neither one changes
        // the index.
        swipe(mode.touchLayout, 120, -300);
        swipe(mode.touchLayout, -120, 300);
        assertEquals("up and down are not left or right", 2, mode.currentIndex);
        swipe(mode.touchLayout, 300, -120);
        assertEquals("mostly right steps down", 1, mode.currentIndex);
        assertTrue(mode.isReady);
        tap(mode.touchLayout);
        assertFalse(mode.isReady);
    }
}
