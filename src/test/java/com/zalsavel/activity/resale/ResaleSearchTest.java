package com.zalsavel.activity.resale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.zalsavel.activity.MainActivity;
import com.zalsavel.activity.R;
import com.zalsavel.activity.rent.RentMainActivity;
import com.zalsavel.activity.tiaojian.MainTiaoJianActivity;
import com.zalsavel.bean.QxinxiBean;
import com.zalsavel.common.CommonCanshu;
import com.zalsavel.common.CommonFangfa;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 4: home (a city chosen) → 二手房 → ResaleMainActivity, whose list tab (esfqueryActivity) shows the city's
 * resale listings from the backend replacement (stubs/data/listings.csv: 北京 has 24), paged by 更多.
 * The static helpers here serve the other list tests of this package too (rent, filters, traffic, keyword,
 * saved searches).
 */
@RunWith(RobolectricTestRunner.class)
public class ResaleSearchTest {

    @Before
    public void setUp() {
        CommonCanshu.picture = true;
    }

    // ------------------------------------------------------------------ helpers

    static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("waited in vain for " + what);
    }

    /** The home screen with a city chosen earlier (kept in the cityInfos preferences, as BACK keeps it). */
    static MainActivity home(String city, int id) {
        RuntimeEnvironment.getApplication().getSharedPreferences("cityInfos", 0).edit()
                .putString("cityname", city).putInt("cityid", id).commit();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** 二手房 (button_resale) or 租房 (button_rent) on the home screen: the section, its list tab loaded. */
    static Activity section(MainActivity home, int button) throws InterruptedException {
        home.findViewById(button).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        Class<? extends Activity> type = button == R.id.button_rent ? RentMainActivity.class : ResaleMainActivity.class;
        assertEquals(type.getName(), next.getComponent().getClassName());
        Activity group = Robolectric.buildActivity(type, next).setup().get();
        // The count shows once the first page is in, also when it is empty.
        await("the first page", () -> text(list(group), R.id.text10).endsWith("套"));
        return group;
    }

    /** The section's list tab: the child the group embeds as "view_house". */
    static esfqueryActivity list(Activity group) {
        return (esfqueryActivity) ((android.app.ActivityGroup) group).getLocalActivityManager().getActivity("view_house");
    }

    static ListView rows(esfqueryActivity list) {
        return ((PullDownView) list.findViewById(R.id.listsq)).getListView();
    }

    static BaseAdapter adapter(ListView rows) {
        ListAdapter a = rows.getAdapter();
        return (BaseAdapter) (a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a);
    }

    /** Waits until the list shows a first page other than the one it showed before. */
    static void loaded(esfqueryActivity list, BaseAdapter before) throws InterruptedException {
        ListView rows = rows(list);
        await("the list", () -> rows.getAdapter() != null && adapter(rows) != before);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The texts of one view of every row the list shows. */
    static List<String> column(esfqueryActivity list, int id) {
        ListView rows = rows(list);
        BaseAdapter a = adapter(rows);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < a.getCount(); i++) {
            out.add(text(a.getView(i, null, rows), id));
        }
        return out;
    }

    /** The activity that from started for a result, created the way the system would create it. */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        IntentForResult started = shadowOf(from).peekNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }

    /** Hands what the opened activity finished with back to from, as the system would. */
    static void back(Activity from, Activity opened) {
        assertTrue(opened.isFinishing());
        IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        shadowOf(from).receiveResult(started.intent, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row of a list whose text (in any of its text views) is the given one. */
    static void tapRow(ListView list, String row) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (texts(list.getAdapter().getView(i, null, list)).contains(row)) {
                shadowOf(list).performItemClick(i);
                return;
            }
        }
        throw new AssertionError("no row " + row + " in " + texts(list));
    }

    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof ListView) {
            ListView l = (ListView) v;
            for (int i = 0; i < l.getAdapter().getCount(); i++) {
                out.addAll(texts(l.getAdapter().getView(i, null, l)));
            }
        } else if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** 更多 at the foot of the list, then the grown list. */
    static void more(esfqueryActivity list, int rows) throws InterruptedException {
        ListView view = rows(list);
        view.getAdapter().getView(view.getAdapter().getCount() - 1, null, view).performClick();
        await(rows + " rows", () -> adapter(view).getCount() == rows);
    }

    /** 条件 on the list: the filter screen. */
    static MainTiaoJianActivity filter(esfqueryActivity list) {
        list.findViewById(R.id.button_tiaojianmain).performClick();
        return open(list, MainTiaoJianActivity.class);
    }

    /** 查询 on the filter screen, then the list the backend gives for it. */
    static void search(esfqueryActivity list, MainTiaoJianActivity filter) throws InterruptedException {
        BaseAdapter before = adapter(rows(list));
        filter.findViewById(R.id.button1).performClick();
        back(list, filter);
        loaded(list, before);
    }

    // ------------------------------------------------------------------ the job

    @Test
    public void resaleListingsOfTheCityPagedWithTheCount() throws Exception {
        esfqueryActivity list = list(section(home("北京", 1), R.id.button_resale));
        assertEquals("北京", text(list, R.id.tv1));
        assertEquals("24套", text(list, R.id.text10));
        assertEquals(10, column(list, R.id.qqt1).size());
        ListView rows = rows(list);
        View first = adapter(rows).getView(0, null, rows);
        assertEquals(Arrays.asList("中关村南园 3室2厅 采光好", "671万", "北|3室2厅|普通住宅|111㎡", "60450元 /㎡", "今天"),
                Arrays.asList(text(first, R.id.qqt1), text(first, R.id.qqt5), text(first, R.id.qqt4),
                        text(first, R.id.qqt2), text(first, R.id.qqt8)));
        // The photo comes from the backend and replaces the placeholder.
        await("the photo", () -> first.findViewById(R.id.image_moren).getVisibility() == View.GONE);

        // 更多: offset 10, then 20; the last page brings the remaining 4 and no further 更多.
        more(list, 20);
        assertEquals("知春里小区 2室1厅 精装拎包入住", column(list, R.id.qqt1).get(10));
        more(list, 24);
        assertEquals("中关村南园 2室1厅 近地铁", column(list, R.id.qqt1).get(23));
        assertEquals(0, rows.getFooterViewsCount());

        // No-picture mode: the rows have no picture frame.
        CommonCanshu.picture = false;
        assertEquals(View.GONE, adapter(rows).getView(0, null, rows).findViewById(R.id.frame2).getVisibility());
    }

    // ------------------------------------------------------------------ the rules it rests on

    @Test
    public void theParserReadsAPageAndItsTotalAndAnEmptyOrBrokenAnswerAsNothing() {
        List<QxinxiBean> page = CommonFangfa.jsonjiexi("{\"response\":{\"numFound\":24,\"start\":10,\"docs\":["
                + "{\"id\":10011,\"sourceId\":3,\"title\":\"t\",\"price\":380,\"area\":85,\"flatType\":\"2室1厅\","
                + "\"estateName\":\"知春里小区\",\"distName\":\"海淀区\",\"blockName\":\"中关村\","
                + "\"latLon\":\"39.976,116.34\",\"photoTiny\":\"http://static.example/pic/l10011_t.png\",\"jishou\":true}]}}");
        assertEquals(24, CommonFangfa.numFound);
        QxinxiBean one = page.get(0);
        assertEquals(Arrays.asList("10011", "3", "380", "85", "知春里小区", "中关村", "39.976", "116.34", "true"),
                Arrays.asList(one.getId() + "", one.getSourceId() + "", one.getPrice() + "", one.getArea(),
                        one.getEstateName(), one.getBlockName(), one.getLatLon_0(), one.getLatLon_1(), one.isJishou() + ""));
        assertEquals(0, CommonFangfa.jsonjiexi("{\"response\":{\"numFound\":0,\"start\":0,\"docs\":[]}}").size());
        assertEquals(0, CommonFangfa.numFound);
        // A cut-off answer counts as no listings, with no total left over from the last page.
        assertEquals(0, CommonFangfa.jsonjiexi("{\"response\":{\"numFound\":24,\"docs\":[{\"id\":").size());
        assertEquals(0, CommonFangfa.numFound);
    }

    @Test
    public void aCityWithoutListingsGetsTheNoResultNotice() throws Exception {
        esfqueryActivity list = list(section(home("广州", 3), R.id.button_resale));
        assertEquals("0套", text(list, R.id.text10));
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        assertEquals("对不起，没有符合条件的数据", shadowOf(notice).getMessage().toString());
        assertEquals(null, rows(list).getAdapter());
    }

    /** No way to the backend: every connection goes to a closed port. Returns the selector to put back. */
    static ProxySelector offline() throws Exception {
        ProxySelector normal = ProxySelector.getDefault();
        int closed;
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        Proxy nowhere = new Proxy(Proxy.Type.SOCKS, new InetSocketAddress("127.0.0.1", closed));
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(nowhere);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
            }
        });
        return normal;
    }

    @Test
    public void withoutTheBackendTheListSaysTheRequestFailed() throws Exception {
        MainActivity home = home("北京", 1);
        ProxySelector normal = offline();
        try {
            home.findViewById(R.id.button_rent).performClick();
            Activity group = Robolectric.buildActivity(RentMainActivity.class,
                    shadowOf(home).getNextStartedActivity()).setup().get();
            await("the toast", () -> "网络请求失败".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("", text(list(group), R.id.text10));
            assertEquals(null, rows(list(group)).getAdapter());
        } finally {
            ProxySelector.setDefault(normal);
        }
    }
}
