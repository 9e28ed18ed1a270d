/*
 * Runs the app's start by hand and prints the text the main screen shows. The splash video's
 * completion listener is called directly, TestEnv.next follows the started intents to
 * AppStartActivity and then MainActivity, and the looper runs three more seconds so late answers
 * can fill the screen. Then print walks the view tree depth first.
 */
package com.ralrelix.womenhouse;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.ralrelix.womenhouse.activity.AppStartActivity;
import com.ralrelix.womenhouse.activity.MainActivity;
import com.ralrelix.womenhouse.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * Starts the program (README: "Start"): the stand-in backend, then the launcher activity, on to
 * MainActivity, and prints what its screen shows. Not a test: surefire runs it only when named.
 */
@RunWith(AppTestRunner.class)
public class Launch {

    @Test
    public void start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf((VideoView) splash.findViewById(R.id.video)).getOnCompletionListener().onCompletion(null);
        MainActivity main = TestEnv.next(TestEnv.next(splash, AppStartActivity.class), MainActivity.class);
        // The deadline is fixed once, outside the lambda; waitFor keeps idling the main looper
        // until it passes.
        long shown = System.currentTimeMillis() + 3000;
        TestEnv.waitFor(() -> System.currentTimeMillis() > shown);
        System.out.println("== " + main.getClass().getSimpleName() + " ==");
        print(main.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A view that is not VISIBLE is skipped along with everything under it, so text inside a
        // hidden parent is never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
