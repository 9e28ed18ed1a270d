/*
 * Abstract untitled dialog that lists the names of the given beans. A tap closes it and passes the
 * tapped bean to afterSelect, which subclasses implement.
 */
package com.ralrelix.womenhouse.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选列表对话框，选中后回调 afterSelect
 */
public abstract class SingleSelectDialog extends Dialog {

    public SingleSelectDialog(Context context, final List<DictArrayBean> list) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Names are taken once at construction, and a tap maps back to the bean by the same
        // position, so the two stay aligned only while list is unchanged.
        List<String> names = new ArrayList<>();
        for (DictArrayBean bean : list) {
            names.add(bean.getName());
        }
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                afterSelect(list.get(position));
            }
        });
        setContentView(listView);
    }

    /**
     * The same as isShowing under another name.
     */
    public boolean isShown() {
        return isShowing();
    }

    public abstract void afterSelect(DictArrayBean dictArrayBean);

    /**
     * Minimal item that carries only a display name.
     */
    public static class DictArrayBean {
        private String name;

        public DictArrayBean(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
