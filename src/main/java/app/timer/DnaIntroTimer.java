/*
 * Drives the DNA screen intro. For four seconds it redraws 32 line views as a random on/off
 * pattern every 100 ms, with a tick sound each time, and then settles them into one fixed pattern.
 * On finish it swaps the speaking view for the faded-in DNA view and plays an end sound. When
 * voice is on it also plays a language-specific clip, then hands over to ActivityRedirectTimer,
 * which leaves the screen 3.6 s later. All state it touches lives on the ModDNA instance passed
 * in, including yayMain and secondaryTimer, which it writes.
 */
package app.timer;

import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.view.View;

import com.dev.vulpes.alientransformation.ModDNA;
import com.dev.vulpes.alientransformation.R;

import java.util.Random;

public final class DnaIntroTimer extends CountDownTimer {
    public final ModDNA dna;

    /**
     * Runs 4000 ms with 100 ms ticks, so onTick redraws the pattern roughly forty times before
     * onFinish; every callback reads and writes the screen's state through dna.
     */
    public DnaIntroTimer(ModDNA dna) {
        super(4000, 100);
        this.dna = dna;
    }

    /**
     * Runs once when the countdown ends, after the last onTick, so the fixed pattern set below is
     * what stays on screen rather than the last random frame.
     */
    @Override
    public final void onFinish() {
        // Hides the speaking view and shows the DNA view before the sounds start, so the fade-in
        // and the end sound begin together.
        dna.iLSpeak.setVisibility(View.GONE);
        dna.iLDna.setVisibility(View.VISIBLE);
        dna.iLDna.startAnimation(dna.fadeInAnimation);
        // The alternate sound marks the end of the flicker, while dnaAudioPlayer is the per-tick
        // sound.
        dna.dnaAudioPlayer2.start();
        // The voice clip plays only when voice is enabled. languageIndex 1 to 4 picks one of four
        // recordings, and any other value leaves yayMain as it was before this call.
        if (dna.voiceEnabled) {
            if (dna.languageIndex == 1) {
                dna.yayMain = MediaPlayer.create(dna.getApplicationContext(), R.raw.sden_wl3);
            } else if (dna.languageIndex == 2) {
                dna.yayMain = MediaPlayer.create(dna.getApplicationContext(), R.raw.sdes_wl3);
            } else if (dna.languageIndex == 3) {
                dna.yayMain = MediaPlayer.create(dna.getApplicationContext(), R.raw.sdtr_wl3);
            } else if (dna.languageIndex == 4) {
                dna.yayMain = MediaPlayer.create(dna.getApplicationContext(), R.raw.sdin_wl3);
            }

            // Skips the first 500 ms of the chosen clip before playing it.
            dna.yayMain.seekTo(500);
            dna.yayMain.start();
        }
        dna.line1Layout.setBackgroundResource(R.drawable.bac_welcome_black);
        dna.line2Layout.setBackgroundResource(R.drawable.bac_welcome);
        dna.line3Layout.setBackgroundResource(R.drawable.bac_welcome);
        dna.line4Layout.setBackgroundResource(R.drawable.bac_welcome_black);
        dna.line5Layout.setBackgroundResource(R.drawable.bac_welcome_black);
        dna.line6Layout.setBackgroundResource(R.drawable.bac_welcome_black);
        dna.line7Layout.setBackgroundResource(R.drawable.bac_welcome);
        dna.line8Layout.setBackgroundResource(R.drawable.bac_welcome);
        dna.line9Layout.setBackgroundResource(R.drawable.bac_welcome);
        dna.line10Layout.setBackgroundResource(R.drawable.bac_welcome);
        dna.line11Layout.setBackgroundResource(R.drawable.bac_welcome);
        dna.line12Layout.setBackgroundResource(R.drawable.bac_welcome_black);
        dna.line13Layout.setBackgroundResource(R.drawable.bac_welcome_black);
        dna.line14Layout.setBackgroundResource(R.drawable.bac_welcome_black);
        dna.line15Layout.setBackgroundResource(R.drawable.bac_welcome_black);
        dna.line16Layout.setBackgroundResource(R.drawable.bac_welcome_black);
        dna.line17Layout.setBackgroundResource(R.drawable.bac_welcome_black);
        dna.line18Layout.setBackgroundResource(R.drawable.bac_welcome_black);
        dna.line19Layout.setBackgroundResource(R.drawable.bac_welcome_black);
        dna.line20Layout.setBackgroundResource(R.drawable.bac_welcome_black);
        dna.line21Layout.setBackgroundResource(R.drawable.bac_welcome_black);
        dna.line22Layout.setBackgroundResource(R.drawable.bac_welcome_black);
        dna.line23Layout.setBackgroundResource(R.drawable.bac_welcome);
        dna.line24Layout.setBackgroundResource(R.drawable.bac_welcome);
        dna.line25Layout.setBackgroundResource(R.drawable.bac_welcome_black);
        dna.line26Layout.setBackgroundResource(R.drawable.bac_welcome);
        dna.line27Layout.setBackgroundResource(R.drawable.bac_welcome);
        dna.line28Layout.setBackgroundResource(R.drawable.bac_welcome);
        dna.line29Layout.setBackgroundResource(R.drawable.bac_welcome);
        dna.line30Layout.setBackgroundResource(R.drawable.bac_welcome);
        dna.line31Layout.setBackgroundResource(R.drawable.bac_welcome);
        dna.line32Layout.setBackgroundResource(R.drawable.bac_welcome);
        // The redirect timer is kept in secondaryTimer and started last, so its 3.6 s delay counts
        // from when the final pattern is in place.
        dna.secondaryTimer = new ActivityRedirectTimer(dna);
        dna.secondaryTimer.start();
    }

    /**
     * Runs at each 100 ms tick while the countdown is live; each call draws a fresh pattern and
     * neither reads nor keeps anything from earlier ticks.
     */
    @Override
    public final void onTick(long timeLeft) {
        // Plays the per-tick sound at the start of every redraw, so it sounds about every 100 ms
        // while the countdown runs.
        this.dna.dnaAudioPlayer.start();
        // One random bit per line; the array has 33 slots so that index i maps straight to line
        // i's layout for i from 1 to 32, and slot 0 is filled but matched by no branch below.
        boolean[] binaries = new boolean[33];
        // A new Random on each tick, so each redraw is independent of the previous one.
        Random random = new Random();
        for (int i = 0; i < binaries.length; i++) {
            // nextBoolean gives true and false with equal odds, so on average about sixteen of the
            // 32 lines show bac_welcome in a given frame.
            binaries[i] = random.nextBoolean();
        }
        // Each pass matches at most one of the branches below. For example, i = 5 with binaries[5]
        // true sets line5Layout to bac_welcome, and false sets bac_welcome_black. Because the draw
        // and the apply are separate loops, all 33 values exist before any view changes.
        for (int i = 0; i < binaries.length; i++) {
            boolean binary = binaries[i];
            // Every branch follows the same rule, true to bac_welcome and false to
            // bac_welcome_black; adding a line view means adding a branch and growing the array.
            if (i == 1) {
                if (binary) {
                    this.dna.line1Layout.setBackgroundResource(R.drawable.bac_welcome);
                } else {
                    this.dna.line1Layout.setBackgroundResource(R.drawable.bac_welcome_black);
                }
            }
            if (i == 2) {
                if (binary) {
                    this.dna.line2Layout.setBackgroundResource(R.drawable.bac_welcome);
                } else {
                    this.dna.line2Layout.setBackgroundResource(R.drawable.bac_welcome_black);
                }
            }
            if (i == 3) {
                if (binary) {
                    this.dna.line3Layout.setBackgroundResource(R.drawable.bac_welcome);
                } else {
                    this.dna.line3Layout.setBackgroundResource(R.drawable.bac_welcome_black);
                }
            }
            if (i == 4) {
                if (binary) {
                    this.dna.line4Layout.setBackgroundResource(R.drawable.bac_welcome);
                } else {
                    this.dna.line4Layout.setBackgroundResource(R.drawable.bac_welcome_black);
                }
            }
            if (i == 5) {
                if (binary) {
                    this.dna.line5Layout.setBackgroundResource(R.drawable.bac_welcome);
                } else {
                    this.dna.line5Layout.setBackgroundResource(R.drawable.bac_welcome_black);
                }
            }
            if (i == 6) {
                if (binary) {
                    this.dna.line6Layout.setBackgroundResource(R.drawable.bac_welcome);
                } else {
                    this.dna.line6Layout.setBackgroundResource(R.drawable.bac_welcome_black);
                }
            }
            if (i == 7) {
                if (binary) {
                    this.dna.line7Layout.setBackgroundResource(R.drawable.bac_welcome);
                } else {
                    this.dna.line7Layout.setBackgroundResource(R.drawable.bac_welcome_black);
                }
            }
            if (i == 8) {
                if (binary) {
                    this.dna.line8Layout.setBackgroundResource(R.drawable.bac_welcome);
                } else {
                    this.dna.line8Layout.setBackgroundResource(R.drawable.bac_welcome_black);
                }
            }
            if (i == 9) {
                if (binary) {
                    this.dna.line9Layout.setBackgroundResource(R.drawable.bac_welcome);
                } else {
                    this.dna.line9Layout.setBackgroundResource(R.drawable.bac_welcome_black);
                }
            }
            if (i == 10) {
                if (binary) {
                    this.dna.line10Layout.setBackgroundResource(R.drawable.bac_welcome);
                } else {
                    this.dna.line10Layout.setBackgroundResource(R.drawable.bac_welcome_black);
                }
            }
            if (i == 11) {
                if (binary) {
                    this.dna.line11Layout.setBackgroundResource(R.drawable.bac_welcome);
                } else {
                    this.dna.line11Layout.setBackgroundResource(R.drawable.bac_welcome_black);
                }
            }
            if (i == 12) {
                if (binary) {
                    this.dna.line12Layout.setBackgroundResource(R.drawable.bac_welcome);
                } else {
                    this.dna.line12Layout.setBackgroundResource(R.drawable.bac_welcome_black);
                }
            }
            if (i == 13) {
                if (binary) {
                    this.dna.line13Layout.setBackgroundResource(R.drawable.bac_welcome);
                } else {
                    this.dna.line13Layout.setBackgroundResource(R.drawable.bac_welcome_black);
                }
            }
            if (i == 14) {
                if (binary) {
                    this.dna.line14Layout.setBackgroundResource(R.drawable.bac_welcome);
                } else {
                    this.dna.line14Layout.setBackgroundResource(R.drawable.bac_welcome_black);
                }
            }
            if (i == 15) {
                if (binary) {
                    this.dna.line15Layout.setBackgroundResource(R.drawable.bac_welcome);
                } else {
                    this.dna.line15Layout.setBackgroundResource(R.drawable.bac_welcome_black);
                }
            }
            if (i == 16) {
                if (binary) {
                    this.dna.line16Layout.setBackgroundResource(R.drawable.bac_welcome);
                } else {
                    this.dna.line16Layout.setBackgroundResource(R.drawable.bac_welcome_black);
                }
            }
            if (i == 17) {
                if (binary) {
                    this.dna.line17Layout.setBackgroundResource(R.drawable.bac_welcome);
                } else {
                    this.dna.line17Layout.setBackgroundResource(R.drawable.bac_welcome_black);
                }
            }
            if (i == 18) {
                if (binary) {
                    this.dna.line18Layout.setBackgroundResource(R.drawable.bac_welcome);
                } else {
                    this.dna.line18Layout.setBackgroundResource(R.drawable.bac_welcome_black);
                }
            }
            if (i == 19) {
                if (binary) {
                    this.dna.line19Layout.setBackgroundResource(R.drawable.bac_welcome);
                } else {
                    this.dna.line19Layout.setBackgroundResource(R.drawable.bac_welcome_black);
                }
            }
            if (i == 20) {
                if (binary) {
                    this.dna.line20Layout.setBackgroundResource(R.drawable.bac_welcome);
                } else {
                    this.dna.line20Layout.setBackgroundResource(R.drawable.bac_welcome_black);
                }
            }
            if (i == 21) {
                if (binary) {
                    this.dna.line21Layout.setBackgroundResource(R.drawable.bac_welcome);
                } else {
                    this.dna.line21Layout.setBackgroundResource(R.drawable.bac_welcome_black);
                }
            }
            if (i == 22) {
                if (binary) {
                    this.dna.line22Layout.setBackgroundResource(R.drawable.bac_welcome);
                } else {
                    this.dna.line22Layout.setBackgroundResource(R.drawable.bac_welcome_black);
                }
            }
            if (i == 23) {
                if (binary) {
                    this.dna.line23Layout.setBackgroundResource(R.drawable.bac_welcome);
                } else {
                    this.dna.line23Layout.setBackgroundResource(R.drawable.bac_welcome_black);
                }
            }
            if (i == 24) {
                if (binary) {
                    this.dna.line24Layout.setBackgroundResource(R.drawable.bac_welcome);
                } else {
                    this.dna.line24Layout.setBackgroundResource(R.drawable.bac_welcome_black);
                }
            }
            if (i == 25) {
                if (binary) {
                    this.dna.line25Layout.setBackgroundResource(R.drawable.bac_welcome);
                } else {
                    this.dna.line25Layout.setBackgroundResource(R.drawable.bac_welcome_black);
                }
            }
            if (i == 26) {
                if (binary) {
                    this.dna.line26Layout.setBackgroundResource(R.drawable.bac_welcome);
                } else {
                    this.dna.line26Layout.setBackgroundResource(R.drawable.bac_welcome_black);
                }
            }
            if (i == 27) {
                if (binary) {
                    this.dna.line27Layout.setBackgroundResource(R.drawable.bac_welcome);
                } else {
                    this.dna.line27Layout.setBackgroundResource(R.drawable.bac_welcome_black);
                }
            }
            if (i == 28) {
                if (binary) {
                    this.dna.line28Layout.setBackgroundResource(R.drawable.bac_welcome);
                } else {
                    this.dna.line28Layout.setBackgroundResource(R.drawable.bac_welcome_black);
                }
            }
            if (i == 29) {
                if (binary) {
                    this.dna.line29Layout.setBackgroundResource(R.drawable.bac_welcome);
                } else {
                    this.dna.line29Layout.setBackgroundResource(R.drawable.bac_welcome_black);
                }
            }
            if (i == 30) {
                if (binary) {
                    this.dna.line30Layout.setBackgroundResource(R.drawable.bac_welcome);
                } else {
                    this.dna.line30Layout.setBackgroundResource(R.drawable.bac_welcome_black);
                }
            }
            if (i == 31) {
                if (binary) {
                    this.dna.line31Layout.setBackgroundResource(R.drawable.bac_welcome);
                } else {
                    this.dna.line31Layout.setBackgroundResource(R.drawable.bac_welcome_black);
                }
            }
            if (i == 32) {
                if (binary) {
                    this.dna.line32Layout.setBackgroundResource(R.drawable.bac_welcome);
                } else {
                    this.dna.line32Layout.setBackgroundResource(R.drawable.bac_welcome_black);
                }
            }
        }
    }
}
