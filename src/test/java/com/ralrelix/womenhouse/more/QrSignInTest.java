/*
 * Tests QR sign-in: a code is decoded by the scanner view on the scan screen. A code such as the
 * first test's, with a project and a uri part, opens the sign-in screen showing the code's full
 * text and the member's stored name and phone, and the scan screen finishes. Other text gives a
 * toast asking the user to sign in again, and the scan screen stays open. qr draws the code as a
 * black and white bitmap.
 */
package com.ralrelix.womenhouse.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mylhyl.zxing.scanner.ScannerView;
import com.ralrelix.womenhouse.AppTestRunner;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.TestEnv;
import com.ralrelix.womenhouse.activity.ScanBarCodeActivity;
import com.ralrelix.womenhouse.activity.SignActivity;
import com.ralrelix.womenhouse.db.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** QR sign-in at an event: the scanner hands a scanned code to the sign-in screen. */
@RunWith(AppTestRunner.class)
public class QrSignInTest {

    @Test
    public void scannedCodeReachesSignInScreenWithItsText() throws Exception {
        // The sign-in screen shows the name and phone stored under these keys.
        PreferenceManager.putStringByName("MEM_NAME", "李梅");
        PreferenceManager.putStringByName("MEM_PHONE", "13800000001");
        ScanBarCodeActivity scan = Robolectric.buildActivity(ScanBarCodeActivity.class).setup().get();
        String code = "project=春季招聘会 uri=sign/p42";
        // decode returns true when a code was found in the frame.
        assertTrue(((ScannerView) scan.findViewById(R.id.scanner_view)).decode(qr(code)));

        SignActivity sign = TestEnv.next(scan, SignActivity.class);
        // The scan screen finishes once it hands the code on.
        assertTrue(scan.isFinishing());
        assertEquals(code, TestEnv.text(sign, R.id.txt_project_info));
        assertEquals("李梅", TestEnv.text(sign, R.id.user_name));
        assertEquals("13800000001", TestEnv.text(sign, R.id.user_phonenum));
    }

    @Test
    public void codeWithoutSignInAddressAsksToScanAgain() throws Exception {
        ScanBarCodeActivity scan = Robolectric.buildActivity(ScanBarCodeActivity.class).setup().get();
        ((ScannerView) scan.findViewById(R.id.scanner_view)).decode(qr("just a poster"));
        // Lets the toast be posted before it is read.
        TestEnv.idle();

        assertEquals("请重新签到", ShadowToast.getTextOfLatestToast());
        // Nothing is started and the scan screen stays open to scan again.
        assertNull(shadowOf(scan).getNextStartedActivity());
        assertFalse(scan.isFinishing());
    }

    /** A camera frame showing the QR code of {@code text}. */
    private static Bitmap qr(String text) throws Exception {
        java.util.Map<com.google.zxing.EncodeHintType, Object> hints = new java.util.HashMap<>();
        // UTF-8 lets the Chinese project name be encoded.
        hints.put(com.google.zxing.EncodeHintType.CHARACTER_SET, "UTF-8");
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200, hints);
        Bitmap frame = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // One pixel per matrix cell: a set cell is black and the rest are white, for a 200 by 200
        // frame.
        for (int x = 0; x < 200; x++)
            for (int y = 0; y < 200; y++)
                frame.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
        return frame;
    }
}
