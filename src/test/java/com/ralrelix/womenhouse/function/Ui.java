package com.ralrelix.womenhouse.function;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.TestEnv;
import com.ralrelix.womenhouse.activity.MainActivity;
import com.ralrelix.womenhouse.db.PrefUtils;
import com.ralrelix.womenhouse.fagment.FunctionItemTabInFindFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Steps the official-activity tests share: the user's role, finding lists and their rows. */
final class Ui {

    private Ui() {
    }

    /** Logged in as the app keeps it after login. */
    static void login(String uuid, String role) {
        PrefUtils.putString(RuntimeEnvironment.getApplication(), "uuid", uuid);
        PrefUtils.putString(RuntimeEnvironment.getApplication(), "currentRole", role);
    }

    /** The find tab's official-activities list (in {@code main}), once it shows {@code title}. */
    static RecyclerView findList(MainActivity main, String title) {
        main.findViewById(R.id.rb_main_find).performClick();
        TestEnv.waitFor(() -> fragment(main.getSupportFragmentManager(), FunctionItemTabInFindFragment.class) != null);
        return list(fragment(main.getSupportFragmentManager(), FunctionItemTabInFindFragment.class).getView(), title);
    }

    static <T extends Fragment> T fragment(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f))
                return cls.cast(f);
            T inner = fragment(f.getChildFragmentManager(), cls);
            if (inner != null)
                return inner;
        }
        return null;
    }

    /** The first RecyclerView under {@code root}, once it shows a row holding {@code text}. */
    static RecyclerView list(View root, String text) {
        TestEnv.waitFor(() -> {
            RecyclerView rv = first(root, RecyclerView.class);
            return rv != null && row(rv, text) != null;
        });
        return first(root, RecyclerView.class);
    }

    /** Clicks the row of a list that shows {@code text}. */
    static void click(RecyclerView list, String text) {
        View row = row(list, text);
        assertNotNull("no row " + text, row);
        row.performClick();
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

    /** Clicks {@code view} until it starts the next screen (the page needs its detail first). */
    static void clickWhenLoaded(Activity page, View view) {
        TestEnv.waitFor(() -> {
            view.performClick();
            return shadowOf(page).peekNextStartedActivity() != null;
        });
    }

    /** Lets the main looper run what is posted (e.g. re-enabling debounced clicks). */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++)
            if (text.isEmpty() ? list.getChildAt(i) instanceof ViewGroup : has(list.getChildAt(i), text))
                return list.getChildAt(i);
        return null;
    }

    private static boolean has(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim()))
            return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            if (has(((ViewGroup) v).getChildAt(i), text))
                return true;
        return false;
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
