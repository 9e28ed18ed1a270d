/*
 * Builds simple status views in code for list states: a gray loading label, a black no-data label
 * and a reload image for errors. It also passes replaceNull through to CommonUtils.
 */
package com.ralrelix.womenhouse.common;

import android.app.Activity;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.util.CommonUtils;

public class CommonView {

    /**
     * 加载中
     */
    public static TextView onloadingView(Activity context){
        TextView notice = new TextView(context);

        notice.setText("加载中...");
        // Gravity value 1 is CENTER_HORIZONTAL, so the loading text is centered horizontally only.
        notice.setGravity(1);
        // setPadding takes raw pixels, not dp, so the spacing looks smaller on denser screens.
        notice.setPadding(10, 10, 10, 10);
        notice.setTextColor(Color.parseColor("#888888"));
        return notice;
    }

    /**
     * 无数据
     */
    public static TextView onNoDataView(Activity context){
        TextView notice = new TextView(context);

        notice.setText("暂无数据...");
        // 17 is Gravity.CENTER, which centers the no-data text both ways, unlike the loading view.
        notice.setGravity(17);
        notice.setPadding(10, 10, 10, 10);
        notice.setTextColor(Color.BLACK);
        return notice;
    }

    public static ImageView onloadingErrorView(Activity context){
        ImageView notice = new ImageView(context);
        notice.setImageResource(R.mipmap.reload);
        return notice;
    }

    /**
     * Passes the string to CommonUtils.replaceNull unchanged and returns its result.
     */
    public static String replaceNull(String str){
        return CommonUtils.replaceNull(str);
    }
}
