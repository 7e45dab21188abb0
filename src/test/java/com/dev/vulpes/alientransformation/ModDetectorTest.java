/*
 * Robolectric tests of the detector mode, driven by fake sensors. Magnetometer readings set a
 * signal bar and a label. Once the scan ends after about 4 s, they also set a species image, label
 * and pulse interval. Each draw moves the radar view's sweep angle. An accelerometer jolt moves to
 * the classic mode with the keyShake extra, and Back then goes there too. Leaving before the scan
 * ends stops the follow-up sound and toasts.
 */
package com.dev.vulpes.alientransformation;

import static com.dev.vulpes.alientransformation.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ModDetectorTest {
    private ShadowSensorManager sensors;
    private Sensor magnetometer;
    private Sensor accelerometer;

    @Before
    public void addSensors() {
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE);
        sensors = shadowOf(manager);
        magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(magnetometer);
        sensors.addSensor(accelerometer);
    }

    /**
     * Delivers one reading to every listener registered for the given sensor.
     */
    private void send(Sensor sensor, float x, float y, float z) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensor).setValues(new float[]{x, y, z}).build());
    }

    @Test
    public void readingsSetTheBarAndAfterTheScanTheAlienAndThePulse() {
        ModDetector mode = open(ModDetector.class);
        assertEquals("Scanning", mode.statusLabel.getText().toString());
        // (30, 40, 0) has length 50, which sets the bar to 36; the later (50, 0, 0) has the same
        // length.
        send(magnetometer, 30, 40, 0);
        assertEquals(36, mode.signalBar.getProgress());
        assertEquals("36", mode.metalLabel.getText().toString());
        assertEquals("no alien before the scan ends", View.GONE, mode.imageFrame1.getVisibility());

        // The scan ends within 4100 ms; only after that do readings pick a species and its image.
        idle(4100);
        assertTrue(mode.scanFinished);
        send(magnetometer, 50, 0, 0);
        assertEquals("Highbreed", mode.statusLabel.getText().toString());
        assertEquals(View.VISIBLE, mode.imageFrame1.getVisibility());
        assertEquals(View.GONE, mode.radarFrame.getVisibility());
        assertEquals(R.drawable.dt_highb, background(mode.imageFrame1));
        // An 800 ms pulse at this strength; the reading 120 gives 250 ms, and the weak 10 gives
        // 1500 ms with the radar shown again.
        assertEquals(800, mode.pulseDelay);

        send(magnetometer, 84, 0, 0);
        assertEquals("84 takes the step of 85", 70, mode.signalBar.getProgress());
        send(magnetometer, 120, 0, 0);
        assertEquals(100, mode.signalBar.getProgress());
        assertEquals("Vilgax", mode.statusLabel.getText().toString());
        assertEquals(250, mode.pulseDelay);
        send(magnetometer, 10, 0, 0);
        assertEquals(1, mode.signalBar.getProgress());
        assertEquals("Low Signal", mode.statusLabel.getText().toString());
        assertEquals(View.VISIBLE, mode.radarFrame.getVisibility());
        assertEquals(1500, mode.pulseDelay);
    }

    @Test
    public void radarSweepsAndPulses() {
        ModDetector mode = open(ModDetector.class);
        float angle = mode.radarView.sweepAngle;
        mode.radarView.draw(new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(200, 200, android.graphics.Bitmap.Config.ARGB_8888)));
        // One draw lowers sweepAngle by exactly 0.5 and starts the radar sound.
        assertEquals(angle - 0.5f, mode.radarView.sweepAngle, 0f);
        assertTrue(mode.radarSound.isPlaying());
    }

    @Test
    public void aShakeOpensClassicWithTheShakeKeyAndBackThenGoesThereToo() {
        ModDetector mode = open(ModDetector.class);
        // About 9.81 on z is gravity alone and is not a shake; 25 on the next line is.
        send(accelerometer, 0, 0, 9.81f);
        assertFalse("a phone at rest is no shake", mode.shaken);
        send(accelerometer, 0, 0, 25);
        Intent shake = assertMovesTo(mode, ModClasic.class);
        assertTrue(shake.getBooleanExtra("keyShake", false));

        // Once shaken, Back also moves to classic with keyShake set and with voiceKey false.
        mode.onBackPressed();
        Intent back = assertMovesTo(mode, ModClasic.class);
        assertTrue(back.getBooleanExtra("keyShake", false));
        assertFalse(back.getBooleanExtra("voiceKey", true));
    }

    @Test
    public void leavingBeforeTheScanEndsPlaysAndShowsNothingMore() {
        // Voice is on, so a completed scan would create the follow-up player.
        settings().edit().putBoolean("voiceKey", true).commit();
        ActivityController<ModDetector> screen = launch(ModDetector.class, null);
        ModDetector mode = screen.get();
        mode.onBackPressed();
        // Back and then the full teardown both happen before the scan's 4100 ms elapse.
        screen.pause().stop().destroy();
        int toasts = ShadowToast.shownToastCount();
        idle(4100);
        assertNull(mode.followUpPlayer);
        // After the teardown there is no follow-up player and no new toast.
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void backWithoutAShakeOpensTheModesMenu() {
        ModDetector mode = open(ModDetector.class);
        // Without a shake, Back goes to the modes menu.
        mode.onBackPressed();
        assertMovesTo(mode, MenuMods.class);
    }
}
