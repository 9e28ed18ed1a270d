/*
 * Shows one group conversation in a list and lets the user send text and revoke their own messages
 * through the IM SDK. Every update rebuilds the list from the conversation's messages via refresh.
 * A refresh runs on resume, when the listener sees a new message for this peer, and after a send
 * or revoke succeeds. The listener is added in onResume and removed in onPause, so live updates
 * stop while the screen is hidden, and the refresh on resume catches up on anything missed.
 */
package com.ralrelix.womenhouse.tencent.qcloud.timchat.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.common.AppContext;
import com.ralrelix.womenhouse.tencent.qcloud.timchat.helper.CustomHelloTIMUIController;
import com.ralrelix.womenhouse.tencent.qcloud.timchat.helper.MessageHandleSaveHandle;
import com.ralrelix.womenhouse.tencent.qcloud.timchat.utils.CustomMessage;
import com.ralrelix.womenhouse.util.Tips;

import java.util.ArrayList;
import java.util.List;

/**
 * 群聊天（直播间的直播、讨论）
 */
public class ChatFragment extends Fragment {

    /**
     * Set in onCreateView from the ChatInfo argument; the listener, refresh, send and revoke all
     * use it, so none may run before the view is created.
     */
    private TIMConversation mConversation;
    private BaseQuickAdapter<TIMMessage, BaseViewHolder> mAdapter;
    private RecyclerView rvChat;
    private EditText edtMsg;
    // 本聊天室有新消息时刷新
    private IMEventListener mIMEventListener = new IMEventListener() {
        @Override
        public void onNewMessages(List<TIMMessage> msgs) {
            // Refreshes at most once per batch: the first message whose conversation peer matches
            // ends the loop, and messages for other chats are ignored.
            for (TIMMessage msg : msgs) {
                if (mConversation.getPeer().equals(msg.getConversation().getPeer())) {
                    refresh();
                    return;
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_room, container, false);
        Bundle arguments = getArguments();
        // Arguments must hold a ChatInfo under chatInfo; its type and id pick the SDK
        // conversation.
        ChatInfo chatInfo = (ChatInfo) arguments.getSerializable("chatInfo");
        mConversation = TIMManager.getInstance().getConversation(chatInfo.getType(), chatInfo.getId());
        // 直播只有创建人和主讲人能发言
        boolean canSendMsg = !arguments.getBoolean("isLive") || arguments.getBoolean("canSendMsg");
        // Missing keys read as false. Example: no isLive key gives true; isLive true with
        // canSendMsg false gives false, which hides the input row. ChatActivity passes no isLive,
        // so its input row stays visible.
        view.findViewById(R.id.ll_chat_input).setVisibility(canSendMsg ? View.VISIBLE : View.GONE);
        edtMsg = view.findViewById(R.id.edt_chat_msg);
        view.findViewById(R.id.btn_chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        rvChat = view.findViewById(R.id.rv_chat);
        rvChat.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new BaseQuickAdapter<TIMMessage, BaseViewHolder>(R.layout.item_chat_room_msg, new ArrayList<TIMMessage>()) {
            @Override
            protected void convert(BaseViewHolder helper, TIMMessage item) {
                helper.setText(R.id.txt_chat_sender, item.getSender());
                final FrameLayout flCustom = helper.getView(R.id.fl_chat_custom);
                // Rows are recycled, so custom views left from the message this holder showed
                // before must be cleared first.
                flCustom.removeAllViews();
                // Only the first element is read: a text element fills the message line, and any
                // other type leaves it blank.
                TIMElem elem = item.getElement(0);
                helper.setText(R.id.txt_chat_msg, elem instanceof TIMTextElem ? ((TIMTextElem) elem).getText() : "");
                if (elem instanceof TIMCustomElem) {
                    // The custom payload bytes are decoded with the platform default charset and
                    // parsed as JSON into CustomMessage before the helper draws its view into the
                    // row.
                    CustomMessage data = new Gson().fromJson(new String(((TIMCustomElem) elem).getData()), CustomMessage.class);
                    CustomHelloTIMUIController.onDraw(new ICustomMessageViewGroup() {
                        @Override
                        public void addMessageContentView(View view) {
                            flCustom.addView(view);
                        }
                    }, data);
                }
            }
        };
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                TIMMessage msg = mAdapter.getItem(position);
                // Returning false leaves the long press unhandled for messages from anyone but the
                // logged-in user, so only one's own messages offer revoke.
                if (!TIMManager.getInstance().getLoginUser().equals(msg.getSender())) {
                    return false;
                }
                revoke(msg);
                return true;
            }
        });
        rvChat.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        TUIKit.addIMEventListener(mIMEventListener);
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        TUIKit.removeIMEventListener(mIMEventListener);
    }

    private void refresh() {
        // Replaces the whole list with the conversation's current messages and redraws every row,
        // then scrolls so the newest is visible.
        mAdapter.getData().clear();
        mAdapter.getData().addAll(mConversation.getMessages());
        mAdapter.notifyDataSetChanged();
        rvChat.scrollToPosition(mAdapter.getItemCount() - 1);
    }

    private void sendText() {
        String text = edtMsg.getText().toString().trim();
        // Input that is empty after trimming is not sent; otherwise the trimmed text is what goes
        // out.
        if (text.isEmpty()) {
            return;
        }
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        final TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        mConversation.sendMessage(msg, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                // The typed text stays in the box on failure, so the user can retry.
                Tips.showToast(AppContext.getContext(), "发送失败 " + code + " " + desc);
            }

            @Override
            public void onSuccess() {
                // Input is cleared only after the send succeeds; the save helper gets the same
                // message wrapped as MessageInfo before the list reloads.
                edtMsg.setText("");
                MessageHandleSaveHandle.afterSendMessage(new MessageInfo(msg));
                refresh();
            }
        });
    }

    /**
     * 长按自己的消息撤回
     */
    private void revoke(final TIMMessage msg) {
        // A single-item list dialog; any tap on it means revoke, so which is ignored.
        new AlertDialog.Builder(getContext()).setItems(new String[]{"撤回"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mConversation.revokeMessage(msg, new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        Tips.showToast(AppContext.getContext(), "撤回失败 " + desc);
                    }

                    @Override
                    public void onSuccess() {
                        // The helper is told the revoked message id, then the list reloads to show
                        // the change.
                        MessageHandleSaveHandle.afterRevokeMsg(msg.getMsgId());
                        refresh();
                    }
                });
            }
        }).show();
    }
}
