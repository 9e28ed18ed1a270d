/*
 * Asks the user for screen-capture permission and relays the answer as a broadcast. onCreate
 * launches the MediaProjectionManager consent intent. onActivityResult packs the result code and
 * the data Intent into an ACTION_REQUEST_SCREEN_CAPTURE broadcast, then closes.
 */
package com.selvalio.ulive.screen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;

public class ScreenCaptureActivity extends Activity {

    public static final String ACTION_REQUEST_SCREEN_CAPTURE = "intent.ACTION_REQUEST_SCREEN_CAPTURE";
    public static final String RESULT_DATA = "extra.RESULT_DATA";
    public static final String RESULT_CODE = "extra.RESULT_CODE";

    private static final int REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MediaProjectionManager manager = (MediaProjectionManager)getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        Intent intent = manager.createScreenCaptureIntent();
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            Intent result = new Intent(ACTION_REQUEST_SCREEN_CAPTURE);
            // setPackage restricts delivery to receivers in this app's own package, which is where
            // the projection data goes.
            result.setPackage(getPackageName());
            result.putExtra(RESULT_CODE, resultCode);
            result.putExtra(RESULT_DATA, data);
            sendBroadcast(result);
        }
        // finish runs for any request code, so the activity closes even after a result it did not
        // ask for.
        finish();
    }
}
