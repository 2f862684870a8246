/*
 * Polls the condition up to 100 times. Each round advances the paused main looper by 100 ms and
 * sleeps 20 ms of real time so that other threads can post results. If the condition still does
 * not hold after the last round, the test fails.
 */
package ringtone.justinbieberringtone;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the paused main looper while background threads (AsyncTask, Picasso) do their work. */
final class Idle {

    static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
