/*
 * Shows CheckModle names as checkboxes and writes each tick back into the model's check flag, so
 * the flags in mData hold the current selection. In single mode, a tick clears every other item
 * and redraws the list, which gives radio-button behaviour. In multiple mode, only the tapped item
 * changes.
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
 * 复选列表adapter，支持单选/多选
 */
public class CheckAdapter extends BaseQuickAdapter<CheckModle, BaseViewHolder> {
    private Context context;
    /**
     * Chosen at construction and never changed; it decides which branch changeCheck takes.
     */
    private boolean isSingle;

    public CheckAdapter(Context context, List<CheckModle> data, boolean isSingle) {
        super(R.layout.item_org_belong_checkbox, data);
        this.context = context;
        this.isSingle = isSingle;
    }

    public void refresh(List<CheckModle> newlist) {
        mData = newlist;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, CheckModle item) {
        holder.setText(R.id.cb, item.getName());
        CheckBox cb = holder.getView(R.id.cb);
        // 先移除旧监听，避免复用时回调到上一条数据
        cb.setOnCheckedChangeListener(null);
        // The state is set before the new listener is attached, so binding a row does not fire
        // changeCheck.
        cb.setChecked(item.isCheck());
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                changeCheck(isChecked,item);
            }
        });
    }

    /**
     * For example, with A checked and B unchecked in single mode, ticking B clears A, sets B and
     * redraws. Unticking the only checked item clears just that item, so having no selection is
     * allowed.
     */
    private void changeCheck(boolean isChecked,CheckModle item){
        if(isSingle){
            if(isChecked){
                for(int i =0;i<mData.size();i++){
                    mData.get(i).setCheck(false);
                }
            }
            item.setCheck(isChecked);
            // A full redraw is needed so the other visible checkboxes show their cleared state;
            // multiple mode skips it because the tapped box already shows its new state.
            notifyDataSetChanged();
        }else{
            item.setCheck(isChecked);
        }
    }
}
