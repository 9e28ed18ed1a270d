/*
 * Shows a camera barcode scanner and forwards any scan whose text carries a "uri=" marker to
 * SignActivity. ButterKnife.bind in onCreate fills scanner_view through the matching _ViewBinding
 * class, so it has to run before initView configures the view. The completion listener checks the
 * decoded text, and onResume and onPause start and stop the scanner along with the activity's
 * lifecycle.
 */
package com.ralrelix.womenhouse.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.mylhyl.zxing.scanner.OnScannerCompletionListener;
import com.mylhyl.zxing.scanner.ScannerView;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.util.Tips;

public class ScanBarCodeActivity extends BaseActivity {

    ScannerView scanner_view;

    private Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_scan_barcode, 1, 0);
        setTitle("签到", "", 0);
        bind = ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        scanner_view.setLaserFrameBoundColor(getResources().getColor(R.color.main));
        scanner_view.setLaserFrameTopMargin(70);
        scanner_view.setLaserColor(getResources().getColor(R.color.main));
        OnScannerCompletionListener listener = new OnScannerCompletionListener() {
            @Override
            public void OnScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode) {
                //展示一下这个条形码的结果
                String text = rawResult.getText();
                Tips.e(rawResult.toString());
                String[] split = text.split("uri=");
                if (split.length <= 1) {
                    Tips.showToast(getApplicationContext(), "请重新签到");
                } else {
                    startActivity(new Intent(ScanBarCodeActivity.this, SignActivity.class).putExtra("rawResultText", text));
                    // Closing the scanner here means Back from SignActivity does not return to it.
                    finish();
                }
            }
        };
        scanner_view.setOnScannerCompletionListener(listener);
    }


    @Override
    protected void onResume() {
        //相机初始化的代码可以放到 onResume() 也可以放到 initview()
        scanner_view.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        //必须释放相机，否则其他应用无法使用相机
        scanner_view.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears scanner_view through the binding once the activity is gone.
        bind.unbind();
    }
}
