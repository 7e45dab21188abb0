/*
 * Robolectric tests of the classic transformation mode. Swipes step through ten forms with
 * wrap-around, and a tap plays a transformation that locks the screen until a timer restores it.
 * The redKey setting picks between the normal and the red form, and a swipe aborts a running
 * transformation. A launch with the keyShake extra counts up by itself and transforms without
 * voice. Time moves only through idle, so sums of idle steps pin the delays.
 */
package com.dev.vulpes.alientransformation;

import static com.dev.vulpes.alientransformation.Screens.*;
import static org.junit.Assert.*;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ModClasicTest {
    @Test
    public void swipesWrapAroundTheTenForms() {
        ModClasic mode = open(ModClasic.class);
        assertEquals("Classic Mod", text(mode, R.id.textBaslik));
        // A right swipe (dx 300) from form 1 wraps back to 10, and the left swipe after it wraps
        // 10 forward to 1.
        swipe(mode.touchLayout, 300, 0);
        assertEquals(10, mode.currentIndex);
        assertEquals("10", mode.counterView.getText().toString());
        assertEquals(R.drawable.donusum10, background(mode.transformImage));
        swipe(mode.touchLayout, -300, 0);
        assertEquals(1, mode.currentIndex);
        assertEquals(R.drawable.donusum1, background(mode.transformImage));
    }

    @Test
    public void tapTransformsToTheAlienAndRestoresAfterNineSeconds() {
        // With redKey 1 a tap gives the normal form and its sound; the red test below uses redKey
        // 5.
        settings().edit().putInt("redKey", 1).commit();
        ModClasic mode = open(ModClasic.class);
        // The left swipe moves from form 1 to 2 before the tap, which is why donusum2 is expected.
        swipe(mode.touchLayout, -300, 0);
        tap(mode.touchLayout);
        assertFalse(mode.isReady);
        assertTrue(mode.transformPlayer.isPlaying());
        assertFalse(mode.lowPlayer.isPlaying());
        assertEquals(R.drawable.donusum2, background(mode.transformImage));
        // The transformation vibrates once, for 250 ms.
        assertEquals(250, lastVibration());

        // A second tap during the transformation must not restart it: the restore comes between
        // 9000 and 9300 ms after the first tap.
        tap(mode.touchLayout);
        idle(9000);
        assertFalse("a tap while transforming is ignored", mode.isReady);
        idle(300);
        assertTrue(mode.isReady);
        assertNull(mode.transformImage.getAnimation());
    }

    @Test
    public void redOddsGiveTheRedFormWithTheLowSoundForThreeSeconds() {
        settings().edit().putInt("redKey", 5).commit();
        ModClasic mode = open(ModClasic.class);
        tap(mode.touchLayout);
        assertTrue(mode.lowPlayer.isPlaying());
        assertFalse(mode.transformPlayer.isPlaying());
        assertEquals(R.drawable.donusum1r, background(mode.transformImage));
        // The red form restores within 3300 ms, back to the normal image of the current form.
        idle(3300);
        assertTrue(mode.isReady);
        assertEquals(R.drawable.donusum1, background(mode.transformImage));
    }

    @Test
    public void aSwipeAbortsARunningTransformation() {
        settings().edit().putInt("redKey", 1).commit();
        ModClasic mode = open(ModClasic.class);
        tap(mode.touchLayout);
        swipe(mode.touchLayout, -300, 0);
        assertTrue(mode.isReady);
        // The abort clears longTimer and stops the sound, and the image keeps the form chosen by
        // the swipe, here 2.
        assertNull(mode.longTimer);
        assertFalse(mode.transformPlayer.isPlaying());
        assertEquals(R.drawable.donusum2, background(mode.transformImage));
    }

    @Test
    public void shakeLaunchCountsUpToSixAndTransformsByItself() {
        settings().edit().putInt("redKey", 1).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModClasic.class)
                .putExtra("keyShake", true);
        // The keyShake extra turns voice off for this launch.
        ModClasic mode = open(ModClasic.class, intent);
        assertFalse(mode.voiceEnabled);
        // Within 1600 ms the count climbs from 1 to 6 and the transformation starts by itself.
        idle(1600);
        assertEquals(6, mode.currentIndex);
        assertFalse(mode.isReady);
        assertTrue(mode.transformPlayer.isPlaying());
        assertEquals(R.drawable.donusum6, background(mode.transformImage));
    }

    @Test
    public void afterLeavingAndComingBackTapsAndTheShakeCountdownGoOn() {
        settings().edit().putInt("redKey", 1).commit();
        ActivityController<ModClasic> screen = launch(ModClasic.class, null);
        // A pause and resume must leave taps working.
        screen.pause().resume();
        tap(screen.get().touchLayout);
        assertTrue(screen.get().transformPlayer.isPlaying());

        // Left before it is drawn: drawing runs the whole countdown at once under Robolectric.
        screen = Robolectric.buildActivity(ModClasic.class, new Intent(RuntimeEnvironment.getApplication(),
                ModClasic.class).putExtra("keyShake", true)).create().start().resume().pause();
        ModClasic mode = screen.get();
        // 2000 ms while paused leave the count at 1; after resume, 1600 ms are still enough to
        // reach 6.
        idle(2000);
        assertEquals("the countdown waits while the screen is away", 1, mode.currentIndex);
        screen.resume();
        idle(1600);
        assertEquals(6, mode.currentIndex);
        assertFalse(mode.isReady);
        assertTrue(mode.transformPlayer.isPlaying());
    }

    @Test
    public void backOpensTheModesMenu() {
        ModClasic mode = open(ModClasic.class);
        // Back from a mode screen goes to the modes menu.
        mode.onBackPressed();
        assertMovesTo(mode, MenuMods.class);
    }
}
