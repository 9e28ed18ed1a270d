/*
 * Checks two pieces of the face-filter SDK. The first is a two-slot frame-buffer queue: it moves
 * on only when a frame is handed over with a semaphore, and it blocks until the semaphore of the
 * slot it returns to is released. The second is the direction detector: four accelerometer
 * readings must map to four directions, each reported once to the listener, while a detector
 * created with true stays at direction 1.
 */
package com.ralrelix.womenhouse.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.util.Pair;

import com.lemon.faceu.openglfilter.detect.DirectionDetector;
import com.lemon.faceu.openglfilter.gpuimage.base.FixedFrameBufferQueue;
import com.ralrelix.womenhouse.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

/** The face-filter SDK's frame-buffer queue (on Robolectric's GL shadows) and its direction detector (on its sensor shadows). */
@RunWith(AppTestRunner.class)
public class FaceFilterTest {

    @Test
    public void queueMovesOnOnlyWhenAFrameIsHandedOverAndWaitsUntilItIsFree() throws Exception {
        // The queue holds two buffers, and init sets them up at 64 by 64 before any id is handed
        // out.
        FixedFrameBufferQueue queue = new FixedFrameBufferQueue(2);
        queue.init(64, 64);
        // The pair's second element is the texture id that markCurrentTextureBeenUsed takes.
        Pair<Integer, Integer> first = queue.getFrameBufferId();
        // Marking with a null semaphore does not hand the frame over, so the next call returns the
        // same pair.
        queue.markCurrentTextureBeenUsed(first.second, null);
        assertEquals(first, queue.getFrameBufferId());

        final Semaphore inUse = new Semaphore(0);
        // With a semaphore, the frame counts as handed over and the queue moves to the other
        // buffer.
        queue.markCurrentTextureBeenUsed(first.second, inUse);
        Pair<Integer, Integer> second = queue.getFrameBufferId();
        assertNotEquals(first, second);
        // A semaphore created with one permit leaves the second buffer free. The next call wraps
        // to the first buffer, whose semaphore still has none.
        queue.markCurrentTextureBeenUsed(second.second, new Semaphore(1));

        final AtomicBoolean released = new AtomicBoolean();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException ignored) {
                }
                released.set(true);
                inUse.release();
            }
        }).start();
        assertEquals(first, queue.getFrameBufferId());
        assertTrue(released.get());
    }

    @Test
    public void deviceAngleMapsToFourDirectionsUnlessOrientationIsFixed() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSensors = shadowOf(sensors);
        // A shadow accelerometer is registered before start, so the detector has a sensor to
        // listen to.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowSensors.addSensor(accelerometer);

        DirectionDetector detector = new DirectionDetector(false);
        final List<Integer> angles = new ArrayList<>();
        detector.setListener(new DirectionDetector.DirectionListener() {
            @Override
            public void onAngleChanged(int angle) {
                angles.add(angle);
            }
        });
        detector.start();
        // accelerometer readings for device angles 90°, 180°, 270° and 0°
        float[][] gravity = {{-9.8f, 0, 0}, {0, -9.8f, 0}, {9.8f, 0, 0}, {0, 9.8f, 0}};
        // The expected directions for the four readings: 90° gives 2, 180° gives 3, 270° gives 0,
        // and 0° gives 1.
        int[] directions = {2, 3, 0, 1};
        for (int i = 0; i < gravity.length; i++) {
            // Each event is delivered at once, so the direction can be checked right after each
            // send.
            shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, gravity[i]).build());
            assertEquals(directions[i], detector.getDirection());
        }
        // Each of the four readings changes the angle, so the listener is called exactly four
        // times.
        assertEquals(4, angles.size());
        detector.stop();

        // With true, the 90° reading still leaves the direction at 1, the value for 0°.
        DirectionDetector fixed = new DirectionDetector(true);
        fixed.start();
        shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, gravity[0]).build());
        assertEquals(1, fixed.getDirection());
    }
}
