package com.ralrelix.womenhouse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.squareup.okhttp.Dispatcher;
import com.zhy.http.okhttp.OkHttpUtils;

import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

/** What the app's tests share (the stand-in backend is started by {@link AppTestRunner}). */
public final class TestEnv {

    private TestEnv() {
    }

    /** Runs the main looper until the condition holds; HTTP callbacks land there. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 30000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting for the app");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until no request is under way and the callbacks of those that ended have run. */
    public static void settle() {
        Dispatcher requests = OkHttpUtils.getInstance().getOkHttpClient().getDispatcher();
        waitFor(() -> requests.getRunningCallCount() + requests.getQueuedCallCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until {@code from} starts {@code cls} (passing over other intents, such as permission requests), then runs it. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent[] intent = new Intent[1];
        waitFor(() -> {
            for (Intent i; intent[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                intent[0] = i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName()) ? i : null;
            }
            return intent[0] != null;
        });
        return Robolectric.buildActivity(cls, intent[0]).setup().get();
    }
}
