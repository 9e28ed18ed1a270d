/*
 * Renders chat history entries, choosing each row's layout from the bean's item type. Text, image,
 * voice, video, file and comment types are all registered, but convert fills in content only for
 * type 1 (text), type 2 (image) and type 6 (voice); rows of the other types keep their layout as
 * inflated. Image and voice contents are relative paths appended to Urls.URL_API_HOST. Voice rows
 * reset their frame animation and pass taps on the voice icon to the adapter's child-click
 * callback.
 */
package com.ralrelix.womenhouse.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.http.Urls;
import com.ralrelix.womenhouse.modle.ChatRecordModle;

import java.util.List;

/**
 * 聊天记录详情adapter
 */
public class ChatRecordDetailAdapter extends BaseMultiItemQuickAdapter<ChatRecordModle.ChatArrayBean, BaseViewHolder> {
    private Context context;

    public ChatRecordDetailAdapter(Context context, List<ChatRecordModle.ChatArrayBean> data) {
        super(data);
        addItemType(1,R.layout.item_message_chat_record);//文字
        addItemType(2,R.layout.item_information_img_view);//图片
        addItemType(3,R.layout.item_comment);
        // Voice rows reuse the text-row layout, which is why the voice case below has to switch
        // the icon visible itself.
        addItemType(6,R.layout.item_message_chat_record);//语音
        addItemType(5,R.layout.item_lst_video);//视频
        addItemType(8,R.layout.item_lst_video);//视频
        addItemType(7,R.layout.item_subhead_text_view);//文件
        this.context = context;
    }

    public void refresh(List<ChatRecordModle.ChatArrayBean> newlist) {
        mData = newlist;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    protected void convert(BaseViewHolder holder, ChatRecordModle.ChatArrayBean bean) {
        // The holder's view type is the key the bean supplied, matching one of the addItemType
        // registrations above.
        int itemViewType = holder.getItemViewType();
        switch (itemViewType){
            case 1:
                holder.setText(R.id.txt_chat_content, bean.getMsgContent());
                holder.setText(R.id.sender, bean.getSenderName());
                holder.setText(R.id.txt_create_time, bean.getCreateTime());
                break;
            case 2:
                ImageView imgImg = holder.getView(R.id.iv_information_detail);
                String msg_content = bean.getMsgContent();
                // The message content is treated as a server-relative path; for example,
                // "upload/a.jpg" loads from URL_API_HOST followed by "upload/a.jpg".
                String url = Urls.URL_API_HOST + msg_content;
                Glide.with(context).load(url).into(imgImg);
                break;
            case 6:
                holder.setText(R.id.sender, bean.getSenderName());
                holder.setText(R.id.txt_create_time, bean.getCreateTime());
                ImageView img = holder.getView(R.id.img_voice);
                // The icon is made visible on every bind because this layout is shared with plain
                // text rows.
                img.setVisibility(View.VISIBLE);

                String voc_url= Urls.URL_API_HOST + bean.getMsgContent();
                // The icon's drawable is cast to AnimationDrawable, so the layout must give
                // img_voice a frame animation, or this line throws ClassCastException.
                AnimationDrawable frameAnim = (AnimationDrawable) img.getDrawable();
                frameAnim.stop();
                // Stopping and selecting frame 0 resets a recycled icon that may still be
                // animating from an earlier voice row, so the row starts on its first frame.
                frameAnim.selectDrawable(0);
                // The icon is registered as a clickable child, so the hosting screen receives taps
                // through the adapter's child-click listener.
                holder.addOnClickListener(R.id.img_voice);
                break;

        }
    }
}
