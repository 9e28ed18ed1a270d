/*
 * Draws a custom chat message inside a chat message view group by inflating a layout with one text
 * view, then adding it to the parent. The view shows the message text, or a fallback string when
 * data is null. Tapping it opens the message's link through an ACTION_VIEW browsable intent
 * started from AppContext.
 */
package com.ralrelix.womenhouse.tencent.qcloud.timchat.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.common.AppContext;
import com.ralrelix.womenhouse.tencent.qcloud.timchat.utils.CustomMessage;
import com.ralrelix.womenhouse.util.Tips;

/**
 * 自定义消息处理
 */
public class CustomHelloTIMUIController {

    private static final String TAG = CustomHelloTIMUIController.class.getSimpleName();

    public static void onDraw(ICustomMessageViewGroup parent, final CustomMessage data) {
        // 把自定义消息view添加到聊天消息展示ViewGroup
        Context context = AppContext.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // 导入布局
        View view = inflater.inflate(R.layout.tim_test_custom_message_layout1, null, false);
        parent.addMessageContentView(view);
        TextView textView = view.findViewById(R.id.test_custom_message_tv);
        // A null message still gets a view: it shows fallback text, and a tap only logs and toasts
        // instead of launching anything.
        if (null == data) {
            textView.setText("不支持的自定义消息");
        } else {
            textView.setText(data.text);
        }
        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击事件处理
                if (null == data) {
                    Tips.e("Do what?");
                    ToastUtil.toastShortMessage("不支持的自定义消息");
                    return;
                }
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // The link string is used unchanged as the intent's data URI.
                Uri content_url = Uri.parse(data.link);
                intent.setData(content_url);
                // Clearing the component and selector leaves the target to be resolved from the
                // action, category and URI alone.
                intent.setComponent(null);
                intent.setSelector(null);
                // Android requires NEW_TASK when startActivity is called from a context that is
                // not an Activity, which AppContext's context may not be.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.getContext().startActivity(intent);
            }
        });
    }
}
