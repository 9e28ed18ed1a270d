package com.ralrelix.womenhouse.function;

import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.TestEnv;
import com.ralrelix.womenhouse.activity.MainActivity;
import com.ralrelix.womenhouse.fagment.FunctionItemTabInFindFragment;

import org.robolectric.RuntimeEnvironment;

/** Steps the official-activity tests share: finding lists by a row they show, and an activity page's menu. */
final class Ui {

    private Ui() {
    }

    /** The find tab's official-activities list (in {@code main}), once it shows {@code title}. */
    static RecyclerView findList(MainActivity main, String title) {
        TestEnv.tab(main, R.id.rb_main_find);
        return list(TestEnv.fragment(main.getSupportFragmentManager(), FunctionItemTabInFindFragment.class).getView(), title);
    }

    /** The first RecyclerView under {@code root}, once it shows a row holding {@code text}. */
    static RecyclerView list(View root, String text) {
        TestEnv.waitFor(() -> {
            RecyclerView rv = first(root, RecyclerView.class);
            return rv != null && TestEnv.shownRow(rv, text) != null;
        });
        return first(root, RecyclerView.class);
    }

    /** Clicks the row of a list that shows {@code text}. */
    static void click(RecyclerView list, String text) {
        TestEnv.click(TestEnv.row(list, text));
    }

    /** Clicks an entry of an activity page's menu (its title bar's right button), once the page has its detail. */
    static void menu(FragmentActivity page, String entry) {
        TestEnv.waitFor(() -> {
            page.findViewById(R.id.ll_right).performClick();
            return popup() != null && popup().isShowing();
        });
        click(list(popup().getContentView(), entry), entry);
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static <T extends View> T first(View v, Class<T> cls) {
        if (cls.isInstance(v) && v.isShown())
            return cls.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = first(((ViewGroup) v).getChildAt(i), cls);
            if (found != null)
                return found;
        }
        return null;
    }
}
