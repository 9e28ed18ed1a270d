/*
 * Backs a menu list whose layouts and binding come from a subclass, and turns a tap on entry index
 * 0 to 6 into an action: intro page, notices, registration, live list, map, sharing or the
 * activity chat room. getLayoutID doubles as the view type, which onCreateViewHolder inflates as a
 * layout resource. Registration first checks the stored uuid and the wfMember role, then asks the
 * server through HttpFunction.validateEcroll. The callback stores the answer in isJoinedEvent and
 * dispatches on the action field, so these two fields carry state from the click to the response.
 */
package com.ralrelix.womenhouse.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.activity.EventRegistationActivity;
import com.ralrelix.womenhouse.activity.FunctionGonggaoActivity;
import com.ralrelix.womenhouse.activity.FunctionIntroActivity;
import com.ralrelix.womenhouse.activity.FunctionTaskTabActivity;
import com.ralrelix.womenhouse.activity.LoginActivity;
import com.ralrelix.womenhouse.activity.TextActivity;
import com.ralrelix.womenhouse.adapter.holder.MenuViewHolder;
import com.ralrelix.womenhouse.common.AppContext;
import com.ralrelix.womenhouse.db.PrefUtils;
import com.ralrelix.womenhouse.db.PreferenceManager;
import com.ralrelix.womenhouse.http.HttpFunction;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.live.LiveListActivity;
import com.ralrelix.womenhouse.map.MapOnlyActivity;
import com.ralrelix.womenhouse.modle.FunctionIntroNoticeModel;
import com.ralrelix.womenhouse.tencent.qcloud.timchat.ui.ChatActivity;
import com.ralrelix.womenhouse.util.LoginIf;
import com.ralrelix.womenhouse.util.Tips;
import com.ralrelix.womenhouse.util.share.ShareContent;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MenuAdapter extends RecyclerView.Adapter<MenuViewHolder> {
    private Activity activity;

    private String projectId;
    private List<FunctionIntroNoticeModel.WfnoticesBean> projectNotice;
    private String latitude;
    private String longitude;
    /**
     * Records which menu action is waiting on the enrollment check. The callback reads it when the
     * response arrives, not when the request is sent.
     */
    private String action = "";
    /**
     * Holds the result of the latest enrollment check and keeps its previous value if a response
     * cannot be parsed.
     */
    private boolean isJoinedEvent = false;
    private String intro;
    private String roomId;

    public MenuAdapter(Activity activity, String intro, String projectId, List<FunctionIntroNoticeModel.WfnoticesBean> projectNotice, String latitude, String longitude,String roomId) {
        this.activity = activity;
        this.intro = intro;
        this.projectId = projectId;
        this.projectNotice = projectNotice;

        this.latitude = latitude;
        this.longitude = longitude;
        this.roomId = roomId;
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType here is the layout resource id returned by getLayoutID, so each distinct layout
        // gets its own holder pool.
        return new MenuViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(viewType, parent, false));
    }

    public abstract void onBindView(MenuViewHolder menuViewHolder, int i);

    @Override
    public int getItemViewType(int position) {
        return getLayoutID(position);
    }

    public abstract int getLayoutID(int i);

    public abstract boolean clickable();

    public void onItemClick(View view, int i) {
        // The login test reads uuid through PreferenceManager, while isJoinedEvent sends the uuid
        // read through PrefUtils.
        String uuid = PreferenceManager.getStringByName("uuid");
        switch (i) {
            case 0:
                Intent intent = new Intent(activity, FunctionIntroActivity.class);
                intent.putExtra("title", "活动介绍");
                intent.putExtra("intro", intro);
                activity.startActivity(intent);
                break;
            case 1:
                intent = new Intent(activity, FunctionGonggaoActivity.class);
                intent.putExtra("title", "活动公告");
                // The cast needs the notice list passed to the constructor to be a Serializable
                // implementation such as ArrayList; otherwise it throws ClassCastException.
                intent.putExtra("projectNotice", (Serializable) projectNotice);
                activity.startActivity(intent);
                break;
            case 2:
                // Set before any check so the enrollment callback knows to open registration.
                // Members go on to the server check, while other logged-in roles only get a toast.
                action = "1";
                if (uuid == null || uuid.isEmpty()) {
                    toLogin();
                } else {
                    String currentRole = PrefUtils.getString(activity, "currentRole", "");
                    if ("wfMember".equals(currentRole)) {
                        isJoinedEvent();
                    } else {
                        Tips.showToast(activity, "会员帐号可以进行活动报名");
                    }
                }
                break;
            case 3:
                intent = new Intent(activity, LiveListActivity.class);
                intent.putExtra("projectId", projectId);
                intent.putExtra("type", "0");
                activity.startActivity(intent);
                break;
            case 4:
                // Both coordinates must be non-empty and not exactly 0 to open the map. For
                // example, a latitude of 0 shows the no-address toast instead.
                if (latitude.isEmpty() || "0".equals(latitude) || longitude.isEmpty() || "0".equals(longitude)) {
                    Tips.showToast(activity,"该活动暂不提供地址");
                }else{
                    intent = new Intent(activity,MapOnlyActivity.class);
                    intent.putExtra("latitude",latitude);
                    intent.putExtra("longitude",longitude);
                    activity.startActivity(intent);
                }
                break;
            case 5:
                ShareContent shareContent = new ShareContent();
                shareContent.shareApp(activity);
                break;
            case 6://活动聊天室
                toChat();
                break;
            default:
                Toast.makeText(activity, "default", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void toChat() {
        // Opening the chat room depends on the chat SDK login, not on the stored uuid that
        // registration checks.
        boolean loggedInTim = LoginIf.getInstance().isLoggedInTim();
        if (loggedInTim) {
            startChatActivity();
        } else {
            toLogin();
        }
    }

    private void startChatActivity() {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(TIMConversationType.Group);
        // roomId from the constructor is used as the group conversation id.
        chatInfo.setId(roomId);
        chatInfo.setChatName("活动聊天室");
        Intent intent = new Intent(AppContext.getContext(), ChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        // The application context is not an activity, and Android requires FLAG_ACTIVITY_NEW_TASK
        // to start an activity from such a context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getContext().startActivity(intent);
    }

    private void toLogin() {
        Tips.showToast(activity, activity.getString(R.string.reLogin));
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }


    private void isJoinedEvent() {
        Tips.showProgress(activity, "加载中...");
        String ecrollId = PrefUtils.getString(activity, "uuid", "");
        MyStringCallBack callBack = new MyStringCallBack() {
            @Override
            public void onResponseM(String jsonStr) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(jsonStr);
                    // The joined flag becomes true when the response's state field is the string
                    // false. A missing field gives an empty string and therefore false.
                    isJoinedEvent = "false".equals(jsonObject.optString("state"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Dispatch runs even after a parse failure, using whatever isJoinedEvent held
                // before. An action with no matching case does nothing.
                switch (action) {
                    case "1":
                        toJoin();
                        break;
                    case "4":
                        toTask();
                        break;
                }
            }
        };
        callBack.setActivity(activity);
        HttpFunction.validateEcroll(ecrollId, projectId, callBack);
    }

    private void toJoin() {
        // Users who have already joined see a text page with the success message instead of the
        // registration form.
        if (isJoinedEvent) {
            Intent intent = new Intent(activity, TextActivity.class);
            intent.putExtra("content", "您已经报名成功");
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, EventRegistationActivity.class);
            intent.putExtra("projectId", projectId);
            activity.startActivity(intent);
        }
    }

    private void toTask() {
        // Task tabs open only for joined users; others get a toast asking them to register first.
        if (isJoinedEvent) {
            Intent intent = new Intent(activity, FunctionTaskTabActivity.class);
            intent.putExtra("projectId", projectId);
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, "请先报名该活动", Toast.LENGTH_SHORT).show();
        }
    }

}
