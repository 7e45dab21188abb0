/*
 * Robolectric tests of the DNA mode's timeline. An intro clip plays with a flickering bar. About
 * 4.1 s in, the DNA view appears with its second sound and a voice clip. About 7.5 s in, the
 * screen moves to the classic mode, or to the modes menu once a first language is stored. A pause
 * in the main part releases a player and holds back the redirect until resume; a pause during the
 * intro starts the intro over on resume.
 */
package com.dev.vulpes.alientransformation;

import static com.dev.vulpes.alientransformation.Screens.*;
import static org.junit.Assert.*;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ModDNATest {
    @Test
    public void introFlickersThenShowsTheDnaWithItsSoundsThenOpensClassic() {
        ModDNA mode = open(ModDNA.class);
        assertEquals("DNA Replication", text(mode, R.id.textBaslik));
        assertTrue(mode.yayInTro.isPlaying());
        // At 500 ms the first DNA sound plays and the speaking view is up; the bar shows one of
        // its two flicker images.
        idle(500);
        assertTrue(mode.dnaAudioPlayer.isPlaying());
        int bar = background(mode.line9Layout);
        assertTrue(bar == R.drawable.bac_welcome || bar == R.drawable.bac_welcome_black);
        assertEquals(View.VISIBLE, mode.iLSpeak.getVisibility());
        assertEquals(View.GONE, mode.iLDna.getVisibility());

        // At 4100 ms the speaking view gives way to the DNA view, and the second DNA sound and the
        // voice clip play.
        idle(3600);
        assertEquals(View.GONE, mode.iLSpeak.getVisibility());
        assertEquals(View.VISIBLE, mode.iLDna.getVisibility());
        assertTrue(mode.dnaAudioPlayer2.isPlaying());
        assertTrue(mode.yayMain.isPlaying());
        assertTrue("the clip starts half a second in", mode.yayMain.getCurrentPosition() >= 500);
        assertEquals(R.drawable.bac_welcome_black, background(mode.line1Layout));
        assertEquals(R.drawable.bac_welcome, background(mode.line2Layout));
        assertEquals(R.drawable.bac_welcome_black, background(mode.line22Layout));
        assertEquals(R.drawable.bac_welcome, background(mode.line32Layout));

        // The redirect comes after 7100 ms but by 7500 ms.
        idle(3000);
        assertFalse(mode.isFinishing());
        idle(400);
        assertMovesTo(mode, ModClasic.class);
    }

    @Test
    public void withAFirstLanguageStoredItEndsOnTheModesMenuAndAPauseOnlyDelaysIt() {
        // boolFirstLangKey skips the intro clip, and voiceKey false skips the voice clip.
        settings().edit().putBoolean("boolFirstLangKey", true).putBoolean("voiceKey", false).commit();
        ModDNA mode = open(ModDNA.class);
        assertNull(mode.yayInTro);
        idle(7700);
        assertNull("no voice clip with voice off", mode.yayMain);
        assertMovesTo(mode, MenuMods.class);

        ActivityController<ModDNA> screen = launch(ModDNA.class, null);
        mode = screen.get();
        // Paused 4100 ms in, once the main part has started.
        idle(4100);
        screen.pause();
        // The pause releases and clears the second DNA player.
        assertNull(mode.dnaAudioPlayer2);
        idle(4000);
        assertFalse("the redirect was cancelled", mode.isFinishing());
        screen.resume();
        // After resume, the redirect still comes within 3700 ms.
        idle(3700);
        assertMovesTo(mode, MenuMods.class);
    }

    @Test
    public void aPauseDuringTheIntroRunsTheIntroAgainOnResume() {
        ActivityController<ModDNA> screen = launch(ModDNA.class, null);
        ModDNA mode = screen.get();
        idle(500);
        screen.pause();
        // 5000 ms while paused never reach the DNA view.
        idle(5000);
        assertEquals(View.GONE, mode.iLDna.getVisibility());
        screen.resume();
        // Resume plays the intro again: its first sound by 500 ms, then the DNA view 3600 ms
        // later.
        idle(500);
        assertTrue(mode.dnaAudioPlayer.isPlaying());
        idle(3600);
        assertEquals(View.VISIBLE, mode.iLDna.getVisibility());
        assertTrue(mode.dnaAudioPlayer2.isPlaying());
    }

    @Test
    public void backOpensTheModesMenu() {
        ModDNA mode = open(ModDNA.class);
        mode.onBackPressed();
        assertMovesTo(mode, MenuMods.class);
    }
}
