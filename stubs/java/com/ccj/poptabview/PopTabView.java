/*
 * Stand-in for PopTabView (no registry serves the library): a row of filter tabs, each opening a
 * drop-down list of its entries' names (filterType 2: a linked two-level list of entries and their
 * child entries). A chosen entry goes to the OnPopTabSetListener through the ResultLoader.
 * Single choice only, as the app asks.
 */
package com.ccj.poptabview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ccj.poptabview.base.BaseFilterTabBean;
import com.ccj.poptabview.listener.OnPopTabSetListener;
import com.ccj.poptabview.loader.ResultLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PopTabView extends LinearLayout {
    private OnPopTabSetListener listener;
    private ResultLoader resultLoader;
    private PopupWindow popup;

    public PopTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnPopTabSetListener(OnPopTabSetListener listener) {
        this.listener = listener;
    }

    public void setResultLoader(ResultLoader resultLoader) {
        this.resultLoader = resultLoader;
    }

    public void addFilterItem(final String title, final List<? extends BaseFilterTabBean> data, final int filterType, int singleOrMultiply) {
        final int index = getChildCount();
        final TextView tab = new TextView(getContext());
        tab.setText(title + " ▾");
        tab.setGravity(Gravity.CENTER);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        tab.setPadding(pad, pad, pad, pad);
        tab.setOnClickListener(v -> showFilter(index, title, tab, data, filterType == 2));
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    private void showFilter(int index, String title, TextView tab, List<? extends BaseFilterTabBean> data, boolean linked) {
        LinearLayout content = new LinearLayout(getContext());
        content.setBackgroundColor(Color.WHITE);
        ListView entries = newList(data, content);
        if (linked) {
            ListView children = newList(new ArrayList<BaseFilterTabBean>(), content);
            entries.setOnItemClickListener((parent, view, position, id) -> {
                List<BaseFilterTabBean> tabs = data.get(position).getTabs();
                if (tabs == null || tabs.isEmpty()) {
                    choose(index, title, tab, data.get(position));
                } else {
                    children.setAdapter(namesOf(tabs));
                    children.setOnItemClickListener((p, v, childPosition, i) -> choose(index, title, tab, tabs.get(childPosition)));
                }
            });
        } else {
            entries.setOnItemClickListener((parent, view, position, id) -> choose(index, title, tab, data.get(position)));
        }
        popup = new PopupWindow(content, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        popup.showAsDropDown(this);
    }

    private ListView newList(List<? extends BaseFilterTabBean> beans, LinearLayout content) {
        ListView list = new ListView(getContext());
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(namesOf(beans));
        content.addView(list, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return list;
    }

    private ArrayAdapter<String> namesOf(List<? extends BaseFilterTabBean> beans) {
        List<String> names = new ArrayList<>();
        for (BaseFilterTabBean bean : beans) {
            names.add(bean.getTab_name());
        }
        return new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_activated_1, names);
    }

    @SuppressWarnings("unchecked")
    private void choose(int index, String title, TextView tab, BaseFilterTabBean chosen) {
        popup.dismiss();
        tab.setText(chosen.getTab_name() + " ▾");
        List<BaseFilterTabBean> selected = Collections.singletonList(chosen);
        listener.onPopTabSet(index, title, resultLoader.getResultParams(selected), resultLoader.getResultShowValues(selected));
    }
}
