package com.ralrelix.womenhouse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrelix.womenhouse.activity.MainActivity;
import com.ralrelix.womenhouse.db.PreferenceManager;
import com.squareup.okhttp.Dispatcher;
import com.zhy.http.okhttp.OkHttpUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

/** What the app's tests share (the stand-in backend is started by {@link AppTestRunner}). */
public final class TestEnv {

    private TestEnv() {
    }

    /** Runs the main looper until the condition holds; HTTP callbacks land there. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 30000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting for the app");
                }
                idle();
                Thread.sleep(10);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs what the main looper has queued (ButterKnife lets the next tap through only then). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until no request is under way and the callbacks of those that ended have run, again if
     * those callbacks asked for more (a list that then shows its end asks for its next page).
     */
    public static void settle() {
        Dispatcher requests = OkHttpUtils.getInstance().getOkHttpClient().getDispatcher();
        do {
            waitFor(() -> requests.getRunningCallCount() + requests.getQueuedCallCount() == 0);
            idle();
        } while (requests.getRunningCallCount() + requests.getQueuedCallCount() > 0);
    }

    /**
     * A user's tap, then until the answers it asks for have come. The step before has run the main
     * looper (ButterKnife lets a next tap through only then); running it again here could lay a list
     * out anew and recycle the row just found.
     */
    public static void click(View view) {
        view.performClick();
        settle();
    }

    /** Taps {@code view} until {@code page} starts the next screen (the page needs its detail first). */
    public static void clickUntilStarted(Activity page, View view) {
        waitFor(() -> {
            click(view);
            return shadowOf(page).peekNextStartedActivity() != null;
        });
    }

    /**
     * Waits until {@code from} starts {@code cls} (passing over other intents, such as permission
     * requests), then runs it until the answers it asked for have come (acting sooner, a late answer
     * would overwrite what the action showed).
     */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        return started(from, cls).get();
    }

    /** As {@link #next}, handing back the controller (to pause and resume the screen). */
    public static <T extends Activity> ActivityController<T> started(Activity from, Class<T> cls) {
        Intent[] intent = new Intent[1];
        waitFor(() -> {
            for (Intent i; intent[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                intent[0] = i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName()) ? i : null;
            }
            return intent[0] != null;
        });
        ActivityController<T> started = Robolectric.buildActivity(cls, intent[0]).setup();
        settle();
        return started;
    }

    /** Taps {@code button}, takes the gallery in its dialog, picks a picture and crops it; waits for the upload. */
    public static void uploadPicture(Activity screen, int button) {
        click(screen.findViewById(button));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/1")));
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888)));
        waitFor(() -> "图片上传成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Logged in as the app keeps the user after login. */
    public static void login(String uuid, String role) {
        PreferenceManager.putStringByName("uuid", uuid);
        PreferenceManager.putStringByName("currentRole", role);
    }

    /** Logged in, with the nickname the login stores. */
    public static void login(String uuid, String role, String nickname) {
        login(uuid, role);
        PreferenceManager.putStringByName("NICKNAME", nickname);
    }

    /** The main screen on the tab of the bottom radio button {@code radioId}. */
    public static MainActivity main(int radioId) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab(main, radioId);
        return main;
    }

    /** Picks the main screen's tab of the bottom radio button {@code radioId}; returns the view of the fragment it shows. */
    public static View tab(MainActivity main, int radioId) {
        click(main.findViewById(radioId));
        for (Fragment fragment : main.getSupportFragmentManager().getFragments())
            if (!fragment.isHidden() && fragment.getView() != null)
                return fragment.getView();
        throw new AssertionError("no tab shown");
    }

    /** Waits for the shown fragment of {@code type} under {@code fm} (child fragments too) to have its view. */
    public static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        Fragment[] found = new Fragment[1];
        waitFor(() -> (found[0] = shown(fm, type)) != null);
        return type.cast(found[0]);
    }

    private static Fragment shown(FragmentManager fm, Class<?> type) {
        for (Fragment f : fm.getFragments()) {
            Fragment inner = type.isInstance(f) && !f.isHidden() && f.getView() != null ? f
                    : f.isAdded() ? shown(f.getChildFragmentManager(), type) : null;
            if (inner != null)
                return inner;
        }
        return null;
    }

    /** The list (rv_list) of the shown fragment of {@code type} under {@code fm}, once it is there. */
    public static RecyclerView list(FragmentManager fm, Class<? extends Fragment> type) {
        return fragment(fm, type).getView().findViewById(R.id.rv_list);
    }

    /**
     * Waits until a row of {@code list} shows {@code text} and returns the row. The answers under way
     * come first, so that none of them shows other data in the row handed back.
     */
    public static View row(RecyclerView list, String text) {
        return row(list, row -> shows(row, text));
    }

    /** Waits for the row of {@code list} whose view {@code id} shows {@code text}. */
    public static View row(RecyclerView list, int id, String text) {
        return row(list, row -> row.findViewById(id) != null && text.equals(text(row, id)));
    }

    private static View row(RecyclerView list, Predicate<View> match) {
        settle();
        View[] found = new View[1];
        waitFor(() -> (found[0] = shownRow(list, match)) != null);
        return found[0];
    }

    /** The row of {@code list} that shows {@code text} now, or null. */
    public static View shownRow(RecyclerView list, String text) {
        return shownRow(list, row -> shows(row, text));
    }

    /** All rows laid out at once, the first that matches. */
    private static View shownRow(RecyclerView list, Predicate<View> match) {
        layOutAllRows(list);
        for (int i = 0; i < list.getChildCount(); i++)
            if (match.test(list.getChildAt(i)))
                return list.getChildAt(i);
        return null;
    }

    /** The row at {@code position} of the adapter, all rows laid out at once (once the answers under way have come). */
    public static View rowAt(RecyclerView list, int position) {
        settle();
        layOutAllRows(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void layOutAllRows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
    }

    /**
     * Waits for the first row that {@code match}es, scrolling the list a screen (480×800) at a time as
     * a user does: a long list asks for its next page only once scrolled to its end.
     */
    public static View scrollToRow(RecyclerView list, Predicate<RecyclerView.ViewHolder> match) {
        settle();
        View[] found = new View[1];
        waitFor(() -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount() && found[0] == null; i++) {
                list.scrollToPosition(i);
                list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 480, 800);
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                if (holder != null && match.test(holder)) {
                    found[0] = holder.itemView;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** As {@link #scrollToRow}, for the row with a text view whose text contains {@code part}. */
    public static View scrollToRowContaining(RecyclerView list, String part) {
        return scrollToRow(list, holder -> containing(holder.itemView, part) != null);
    }

    /** The text view under {@code root} whose text contains {@code part}, or null. */
    public static TextView containing(View root, String part) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(part))
            return (TextView) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = containing(((ViewGroup) root).getChildAt(i), part);
            if (found != null)
                return found;
        }
        return null;
    }

    /** The items the list's adapter (a BaseQuickAdapter) holds. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> items(RecyclerView list) {
        return ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    /** Whether {@code view} or a view under it shows {@code text} (spaces around it aside). */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView)
            return text.equals(((TextView) view).getText().toString().trim());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            if (shows(((ViewGroup) view).getChildAt(i), text))
                return true;
        return false;
    }

    /** The text of the text view {@code id} under {@code root}. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }
}
