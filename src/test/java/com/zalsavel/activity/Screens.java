package com.zalsavel.activity;

import static com.zalsavel.activity.AppState.await;
import static com.zalsavel.activity.AppState.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.zalsavel.activity.resale.PullDownView;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * What the tests do on the app's screens, as the system and the user would: read the texts views show, create the
 * activity a screen starts (for a result too, then hand the result back), tap list rows and the filter screens'
 * pickers, log in; the home screen with a city chosen, and the section lists (a PullDownView's list, paged).
 */
public final class Screens {
    private Screens() {
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The texts of a view's text views, a list's those of its rows; a no-break space is read as a space. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof ListView) {
            ListView l = (ListView) v;
            for (int i = 0; i < l.getAdapter().getCount(); i++) {
                out.addAll(texts(l.getAdapter().getView(i, null, l)));
            }
        } else if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString().replace('\u00a0', ' '));
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** The activity an intent starts, of the given class, created the way the system would create it. */
    public static <T extends Activity> T start(Intent next, Class<T> type) {
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The activity from started last, created the way the system would create it. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        return start(shadowOf(from).getNextStartedActivity(), type);
    }

    /** The activity that from started for a result, created the way the system would create it. */
    public static <T extends Activity> T open(Activity from, Class<T> type) {
        IntentForResult started = shadowOf(from).peekNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }

    /** Hands what the opened activity finished with back to from, as the system would. */
    public static void back(Activity from, Activity opened) {
        assertTrue(opened.isFinishing());
        IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        shadowOf(from).receiveResult(started.intent, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
        idle();
    }

    /** Taps the row of a list whose text (in any of its text views) is the given one. */
    public static void tapRow(ListView list, String row) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (texts(list.getAdapter().getView(i, null, list)).contains(row)) {
                shadowOf(list).performItemClick(i);
                return;
            }
        }
        throw new AssertionError("no row " + row + " in " + texts(list));
    }

    /** A picker that answers on the tap of a row (ShiquActivity, ZiShiquActivity): the row showing that text. */
    public static void choose(Activity from, Class<? extends Activity> type, int opener, String row) {
        from.findViewById(opener).performClick();
        Activity picker = open(from, type);
        tapRow((ListView) picker.findViewById(R.id.listsq), row);
        back(from, picker);
    }

    /** On a filter screen: the district of that name. */
    public static void district(Activity filter, String name) {
        choose(filter, ShiquActivity.class, R.id.relative_one, name);
    }

    /** A one-list picker (the filter screens' rooms, types and the like, a list's sort) and its row, confirmed. */
    public static void pick(Activity from, Class<? extends Activity> type, int opener, String choice) {
        from.findViewById(opener).performClick();
        Activity picker = open(from, type);
        tapRow((ListView) picker.findViewById(R.id.listv1), choice);
        picker.findViewById(R.id.tbutton1).performClick();
        back(from, picker);
    }

    /** A two-list picker (price, area): lower and upper bound, confirmed. */
    public static void range(Activity filter, Class<? extends Activity> type, int opener, String lower, String upper) {
        filter.findViewById(opener).performClick();
        Activity picker = open(filter, type);
        tapRow((ListView) picker.findViewById(R.id.listv1), lower);
        tapRow((ListView) picker.findViewById(R.id.listv2), upper);
        picker.findViewById(R.id.tbutton1).performClick();
        back(filter, picker);
    }

    /** A screen's list, once it has its adapter. */
    public static ListView loadedList(Activity screen, int id) throws InterruptedException {
        ListView list = screen.findViewById(id);
        await("the list of " + screen.getClass().getSimpleName(), () -> list.getAdapter() != null);
        return list;
    }

    /** On a filter screen's subway tab: the line of that name. */
    public static void line(Activity filter, String name) throws InterruptedException {
        filter.findViewById(R.id.relative_one).performClick();
        DiTieActivity lines = open(filter, DiTieActivity.class);
        tapRow(loadedList(lines, R.id.listsq), name);
        back(filter, lines);
    }

    /** On a filter screen: the picker of the chosen line's stations (or stops). */
    public static DiTie2Activity stations(Activity filter) {
        filter.findViewById(R.id.relative_two).performClick();
        return open(filter, DiTie2Activity.class);
    }

    /** On a filter screen: its subway tab, a line and a station of it. */
    public static void subway(Activity filter, String line, String station) throws InterruptedException {
        filter.findViewById(R.id.button_subway).performClick();
        line(filter, line);
        DiTie2Activity stations = stations(filter);
        tapRow(loadedList(stations, R.id.listsq), station);
        back(filter, stations);
    }

    /** Types into the login fields of MoreActivity or LoginActivity (same ids) and taps 登录. */
    public static void logIn(Activity screen, String name, String password) {
        ((EditText) screen.findViewById(R.id.edit_name)).setText(name);
        ((EditText) screen.findViewById(R.id.edit_password)).setText(password);
        screen.findViewById(R.id.btn_signin).performClick();
    }

    /** The home screen with a city chosen earlier (kept in the cityInfos preferences, as BACK keeps it). */
    public static MainActivity home(String city, int id) {
        RuntimeEnvironment.getApplication().getSharedPreferences("cityInfos", 0).edit()
                .putString("cityname", city).putInt("cityid", id).commit();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return home;
    }

    /** The list a PullDownView holds. */
    public static ListView listOf(Activity screen, int pullDownView) {
        return ((PullDownView) screen.findViewById(pullDownView)).getListView();
    }

    /** The rows of a section's list screen (its PullDownView listsq). */
    public static ListView rows(Activity list) {
        return listOf(list, R.id.listsq);
    }

    public static BaseAdapter adapter(ListView rows) {
        ListAdapter a = rows.getAdapter();
        return (BaseAdapter) (a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a);
    }

    /** Waits until the list shows a first page other than the one it showed before. */
    public static void loaded(Activity list, BaseAdapter before) throws InterruptedException {
        ListView rows = rows(list);
        await("the list", () -> rows.getAdapter() != null && adapter(rows) != before);
    }

    /** The texts of one view of every row the list shows. */
    public static List<String> column(Activity list, int id) {
        return column(rows(list), id);
    }

    public static List<String> column(ListView rows, int id) {
        BaseAdapter a = adapter(rows);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < a.getCount(); i++) {
            out.add(text(a.getView(i, null, rows), id));
        }
        return out;
    }

    /** 更多 at the foot of the list, then the grown list. */
    public static void more(Activity list, int rows) throws InterruptedException {
        ListView view = rows(list);
        view.getAdapter().getView(view.getAdapter().getCount() - 1, null, view).performClick();
        await(rows + " rows", () -> adapter(view).getCount() == rows);
    }

    /** 查询 on the filter screen, then the list the backend gives for it. */
    public static void search(Activity list, Activity filter) throws InterruptedException {
        search(list, filter, null);
    }

    /** The same, where a result is given checking that the filter screen gives it. */
    public static void search(Activity list, Activity filter, Integer result) throws InterruptedException {
        BaseAdapter before = adapter(rows(list));
        filter.findViewById(R.id.button1).performClick();
        if (result != null) {
            assertEquals((int) result, shadowOf(filter).getResultCode());
        }
        back(list, filter);
        loaded(list, before);
    }
}
