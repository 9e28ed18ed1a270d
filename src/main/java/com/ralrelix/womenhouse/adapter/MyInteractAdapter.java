/*
 * Binds interaction records to rows of one list layout, showing either a question-style row or a
 * content-style row depending on the mode string in currentType. convert reads currentType on
 * every bind, so after setCurrentType the visible rows change only once the caller calls refresh
 * or a notify method. refresh swaps the backing list by reference and redraws every row.
 */
package com.ralrelix.womenhouse.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.modle.MyInteractModel;

import java.util.List;

public class MyInteractAdapter extends BaseQuickAdapter<MyInteractModel.ResultDataBean, BaseViewHolder> {

    private Context context;
    /**
     * Mode switch read by convert: only the exact value "myAsk" selects the title row, and any
     * other value, null included, selects the content row.
     */
    private String currentType;

    public MyInteractAdapter(Context context, List<MyInteractModel.ResultDataBean> data, String currentType) {
        super(R.layout.item_text_interact_view, data);
        this.context = context;
        this.currentType =currentType;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list show after the next notify.
     */
    public void refresh(List<MyInteractModel.ResultDataBean> mData){
        this.mData = mData;
        notifyDataSetChanged();
    }

    public String getCurrentType() {
        return currentType;
    }

    public void setCurrentType(String currentType) {
        this.currentType = currentType;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyInteractModel.ResultDataBean data) {

        // In question mode the time line joins the publish date and the answer count through the
        // interact_time_re format string.
        if("myAsk".equals(currentType)){
            helper.getView(R.id.tv_content_detail).setVisibility(View.GONE);
            helper.setText(R.id.tv_interact_questioner_time, String.format(context.getResources().getString(R.string.interact_time_re), data.getPubdate(), String.valueOf(data.getAnswerCount())));
            helper.setText(R.id.tv_title,data.getTitle());

        }else {
            helper.getView(R.id.tv_title).setVisibility(View.GONE);
            List<MyInteractModel.ResultDataBean.ContentsBean> list = data.getContents();
            if(list == null || list.size() ==0){
                helper.setText(R.id.tv_content_detail,"");
            }else {
                String content ="";
                // Takes the first content part whose type is "text". For example, parts [image,
                // text "hi", text "yo"] give "hi". With no text part, content stays "" and the
                // check below writes an empty label.
                for (int i = 0; i < list.size(); i++) {
                    if("text".equals(list.get(i).getType())){
                        content = list.get(i).getMediaContent();
                        break;
                    }
                }
                if(content == null || content.isEmpty()){
                    helper.setText(R.id.tv_content_detail,"");
                }else {
                    helper.setText(R.id.tv_content_detail, String.format(context.getResources().getString(R.string.interact_detail), content));
                }
            }
            // In content mode the time line shows the like count (zanCount) in place of the answer
            // count.
            helper.setText(R.id.tv_interact_questioner_time, String.format(context.getResources().getString(R.string.interact_time_zan), data.getPubdate(), String.valueOf(data.getZanCount())));
        }

    }

}
