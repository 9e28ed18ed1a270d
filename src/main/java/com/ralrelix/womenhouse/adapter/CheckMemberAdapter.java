/*
 * Lists members from CheckModle with a name, a phone number and a checkbox whose state is written
 * back into the item's check flag. When isSingle is true, checking one member unchecks all others
 * and redraws the list; otherwise each box toggles independently. Callers read the selection from
 * the check flags in mData.
 */
package com.ralrelix.womenhouse.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.modle.CheckModle;

import java.util.List;

/**
 * 成员选择adapter，支持单选/多选
 */
public class CheckMemberAdapter extends BaseQuickAdapter<CheckModle, BaseViewHolder> {
    private Context context;
    /**
     * Fixed when the adapter is built; it selects the single-choice branch in changeCheck.
     */
    private boolean isSingle;

    public CheckMemberAdapter(Context context, List<CheckModle> data, boolean isSingle) {
        super(R.layout.item_check_member, data);
        this.context = context;
        this.isSingle = isSingle;
    }

    public void refresh(List<CheckModle> newlist) {
        mData = newlist;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, CheckModle item) {
        holder.setText(R.id.tv1, item.getMemName());
        holder.setText(R.id.tv2, item.getMemPhone());
        CheckBox cb = holder.getView(R.id.cb);
        // 先移除旧监听，避免复用时回调到上一条数据
        cb.setOnCheckedChangeListener(null);
        // The model's flag is applied while no listener is attached, so restoring the state of a
        // recycled row does not count as a user change.
        cb.setChecked(item.isCheck());
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                changeCheck(isChecked,item);
            }
        });
    }

    /**
     * For example, in single mode with members X and Y where X is checked, checking Y sets every
     * flag false, then sets Y true. Unchecking Y then leaves nobody selected.
     */
    private void changeCheck(boolean isChecked,CheckModle item){
        if(isSingle){
            if(isChecked){
                for(int i =0;i<mData.size();i++){
                    mData.get(i).setCheck(false);
                }
            }
            item.setCheck(isChecked);
            // Redraws all rows so that boxes cleared in the loop above stop showing as checked;
            // the multiple-choice branch needs no redraw because only the tapped box changed.
            notifyDataSetChanged();
        }else{
            item.setCheck(isChecked);
        }
    }
}
