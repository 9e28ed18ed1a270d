/*
 * Displays the app's installed version name and a check-for-update button. initView reads the
 * version from PackageManager into txtVersionCode once the views are bound. Tapping the button
 * sends no request: it always shows a toast saying the version is current and disables the button.
 */
package com.ralrelix.womenhouse.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrelix.womenhouse.R;

public class UpdateActivity extends BaseActivity {

    private Unbinder bind;
    Button tvCheckUpdate;
    TextView txtVersionCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_check_update, 1, 0);
        setTitle("检查更新", "", 0);
        bind = ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        //获取包管理器
        PackageManager pm = getPackageManager();
        //获取包信息
        PackageInfo packageInfo = null;
        try {
            // Flag 0 asks for the basic package info only, which already includes versionName.
            packageInfo = pm.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        //获取versionName
        String versionName = packageInfo.versionName;
        txtVersionCode.setText(versionName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }

    public void onViewClicked() {
        Toast.makeText(this, "当前已经是最新版本", Toast.LENGTH_SHORT).show();
        tvCheckUpdate.setEnabled(false);
    }
}
