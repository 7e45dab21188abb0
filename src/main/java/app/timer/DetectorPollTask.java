/*
 * Plays the detector's radar sound, then reposts itself on the detector's handler after pulseDelay
 * ms, so it repeats until something removes it from that handler.
 */
package app.timer;

import com.dev.vulpes.alientransformation.ModDetector;

public final class DetectorPollTask implements Runnable {
    public final ModDetector detector;

    public DetectorPollTask(ModDetector detector) {
        this.detector = detector;
    }

    @Override
    public final void run() {
        this.detector.radarSound.start();
        if (this.detector.vibraEnabled) {
        }
        this.detector.handler.postDelayed(this, this.detector.pulseDelay);
    }
}
