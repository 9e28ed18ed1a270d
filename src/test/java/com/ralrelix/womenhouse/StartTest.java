/*
 * Checks the start sequence against the backend's version answer. A test sets VersionApi to the
 * version it needs, builds SplashActivity or AppStartActivity, and waits on the main looper for
 * the next activity or the update dialog. The @After step puts the version back because the
 * backend lives outside the sandboxes and keeps its state from test to test. The last test checks
 * that recreating MainActivity starts nothing.
 */
package com.ralrelix.womenhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.VideoView;

import backend.VersionApi;

import com.ralrelix.womenhouse.activity.AppStartActivity;
import com.ralrelix.womenhouse.activity.MainActivity;
import com.ralrelix.womenhouse.activity.SplashActivity;
import com.ralrelix.womenhouse.fagment.HomeLstAndBannerFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The start: splash video, version check against the backend, then the main screen. */
@RunWith(AppTestRunner.class)
public class StartTest {

    @After
    public void resetVersion() {
        // Without this reset, a test that raised the version would leave an update dialog waiting
        // for the next test.
        VersionApi.setVersion(1);
    }

    @Test
    public void launcherReachesMainScreenAfterVersionCheck() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf((VideoView) splash.findViewById(R.id.video)).getOnCompletionListener().onCompletion(null);
        AppStartActivity start = TestEnv.next(splash, AppStartActivity.class);

        MainActivity main = TestEnv.next(start, MainActivity.class);
        // No AlertDialog here means the version check offered no update.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_main_content) instanceof HomeLstAndBannerFragment);
    }

    @Test
    public void newerVersionOffersUpdateThatCanWait() {
        // One version ahead: the dialog appears, and tapping its negative button still lets the
        // start go on to MainActivity.
        VersionApi.setVersion(2);
        AppStartActivity start = Robolectric.buildActivity(AppStartActivity.class).setup().get();
        AlertDialog dialog = updateDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestEnv.next(start, MainActivity.class);
    }

    @Test
    public void versionTwoAheadForcesUpdate() {
        // Two versions ahead: the negative button is GONE, so the update cannot be put off.
        VersionApi.setVersion(3);
        Robolectric.buildActivity(AppStartActivity.class).setup();
        AlertDialog dialog = updateDialog();
        assertEquals(android.view.View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void recreatedScreenDoesNotRestartTheApp() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Intents started during setup are cleared first, so anything found after recreate can
        // only come from the recreation.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        main.recreate();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static AlertDialog updateDialog() {
        // The dialog appears only after the version request's callback runs on the main looper, so
        // the latest dialog is polled instead of read once.
        TestEnv.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return (AlertDialog) dialog;
    }
}
