package com.zalsavel.activity.xinfang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.zalsavel.activity.DiTie2Activity;
import com.zalsavel.activity.DiTieActivity;
import com.zalsavel.activity.MainActivity;
import com.zalsavel.activity.R;
import com.zalsavel.activity.ShiquActivity;
import com.zalsavel.activity.resale.PullDownView;
import com.zalsavel.activity.tiaojian.DitFanWeiXinfangActivity;
import com.zalsavel.activity.tiaojian.DitZuJinXinfangActivity;
import com.zalsavel.activity.tiaojian.XinfangTiaojianActivity;
import com.zalsavel.common.CommonCanshu;
import com.zalsavel.common.CommonUrl;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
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
import org.robolectric.shadows.ShadowToast;

/**
 * Job 16: the new-house section of 北京, 上海 or 沈阳 (home → 新房): the city's projects from the backend replacement,
 * paged, filtered and sorted, and the section's saved searches. The backend's answers come from
 * stubs/data/projects.json (北京 has 12 projects, so a second page).
 */
@RunWith(RobolectricTestRunner.class)
public class NewHouseSearchTest {

    @Before
    public void setUp() {
        CommonCanshu.USER_ID = null;
        CommonCanshu.picture = true;
    }

    // ------------------------------------------------------------------ helpers (also used by NewHouseDetailTest)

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

    /** 新房 on the home screen: the section, with its list tab loaded. */
    static XinfangMainActivity section(MainActivity home) throws InterruptedException {
        home.findViewById(R.id.button_xinfang).performClick();
        android.content.Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(XinfangMainActivity.class.getName(), next.getComponent().getClassName());
        XinfangMainActivity group = Robolectric.buildActivity(XinfangMainActivity.class, next).setup().get();
        loaded(list(group), null);
        return group;
    }

    static xfqueryActivity list(XinfangMainActivity group) {
        return (xfqueryActivity) group.getLocalActivityManager().getActivity("view_house");
    }

    static ListView rows(xfqueryActivity list) {
        return ((PullDownView) list.findViewById(R.id.listsq)).getListView();
    }

    static BaseAdapter adapter(ListView rows) {
        ListAdapter a = rows.getAdapter();
        return (BaseAdapter) (a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a);
    }

    /** Waits until the list shows a first page other than the one it showed before. */
    static void loaded(xfqueryActivity list, BaseAdapter before) throws InterruptedException {
        ListView rows = rows(list);
        await("the list", () -> rows.getAdapter() != null && adapter(rows) != before);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The texts of one view of every row the list shows. */
    static List<String> column(xfqueryActivity list, int id) {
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
        throw new AssertionError("no row " + row);
    }

    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** On the filter screen: a one-list picker (房型, 交房, 开盘, 产权, also the sort list) and its row. */
    static void pick(Activity from, int row, String choice) {
        from.findViewById(row).performClick();
        DitFanWeiXinfangActivity picker = open(from, DitFanWeiXinfangActivity.class);
        tapRow((ListView) picker.findViewById(R.id.listv1), choice);
        picker.findViewById(R.id.tbutton1).performClick();
        back(from, picker);
    }

    /** On the filter screen: the average price range, lower and upper bound. */
    static void price(XinfangTiaojianActivity filter, String lower, String upper) {
        filter.findViewById(R.id.relative_three).performClick();
        DitZuJinXinfangActivity picker = open(filter, DitZuJinXinfangActivity.class);
        tapRow((ListView) picker.findViewById(R.id.listv1), lower);
        tapRow((ListView) picker.findViewById(R.id.listv2), upper);
        picker.findViewById(R.id.tbutton1).performClick();
        back(filter, picker);
    }

    static void district(XinfangTiaojianActivity filter, String name) {
        filter.findViewById(R.id.relative_one).performClick();
        ShiquActivity districts = open(filter, ShiquActivity.class);
        tapRow((ListView) districts.findViewById(R.id.listsq), name);
        back(filter, districts);
    }

    static XinfangTiaojianActivity filter(xfqueryActivity list) {
        list.findViewById(R.id.button_tiaojianmain).performClick();
        return open(list, XinfangTiaojianActivity.class);
    }

    /** 查询 on the filter screen, then the list the backend gives for it. */
    static void search(xfqueryActivity list, XinfangTiaojianActivity filter) throws InterruptedException {
        BaseAdapter before = adapter(rows(list));
        filter.findViewById(R.id.button1).performClick();
        back(list, filter);
        loaded(list, before);
    }

    // ------------------------------------------------------------------ the job

    @Test
    public void projectsOfTheCityPagedFilteredSortedAndSavedSearchesRerunAndCleared() throws Exception {
        XinfangMainActivity group = section(home("北京", 1));
        xfqueryActivity list = list(group);
        assertEquals("北京", text(list.getWindow().getDecorView(), R.id.tv1));
        assertEquals("12套", text(list.getWindow().getDecorView(), R.id.text10));
        assertEquals(10, column(list, R.id.qqt1).size());
        assertEquals("望京新城", column(list, R.id.qqt1).get(0));
        // 更多 at the foot of the list brings page 2 (pn=2).
        ListView rows = rows(list);
        rows.getAdapter().getView(rows.getAdapter().getCount() - 1, null, rows).performClick();
        await("page 2", () -> adapter(rows).getCount() == 12);
        assertEquals(Arrays.asList("望京花园新区", "CBD御府"), column(list, R.id.qqt1).subList(10, 12));

        // 条件: 朝阳区, 三室 → the district's projects with a three-room plan.
        XinfangTiaojianActivity filter = filter(list);
        district(filter, "朝阳区");
        pick(filter, R.id.relative_four, "三室");
        assertEquals("三室", text(filter.getWindow().getDecorView(), R.id.input2));
        search(list, filter);
        assertEquals("朝阳区", text(list.getWindow().getDecorView(), R.id.tv1));
        assertEquals("三室", text(list.getWindow().getDecorView(), R.id.textview_gd));
        assertEquals(Arrays.asList("望京新城", "望京SOHO府", "CBD御府"), column(list, R.id.qqt1));

        // 排序: 均价从高到低.
        BaseAdapter before = adapter(rows);
        list.findViewById(R.id.button1).performClick();
        DitFanWeiXinfangActivity sort = open(list, DitFanWeiXinfangActivity.class);
        tapRow((ListView) sort.findViewById(R.id.listv1), "均价从高到低");
        sort.findViewById(R.id.tbutton1).performClick();
        back(list, sort);
        loaded(list, before);
        assertEquals(Arrays.asList("CBD御府", "望京SOHO府", "望京新城"), column(list, R.id.qqt1));
        assertEquals(Arrays.asList("96000元 /㎡", "70000元 /㎡", "62000元 /㎡"), column(list, R.id.qqt5));

        // The history tab lists the search; a tap runs it again (as saved: unsorted), 清空 clears the list.
        group.findViewById(R.id.button_history).performClick();
        LiulanHistoryActivity history = (LiulanHistoryActivity) group.getLocalActivityManager().getActivity("view_history");
        ListView saved = history.findViewById(R.id.lsjllist);
        assertEquals(1, saved.getAdapter().getCount());
        View entry = saved.getAdapter().getView(0, null, saved);
        assertEquals("朝阳区", text(entry, R.id.t1));
        assertTrue(text(entry, R.id.t21), text(entry, R.id.t21).contains("『三室』"));
        shadowOf(saved).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        xfqueryActivity rerun = list(group);
        loaded(rerun, null);
        assertEquals(Arrays.asList("望京新城", "望京SOHO府", "CBD御府"), column(rerun, R.id.qqt1));
        assertFalse(group.findViewById(R.id.button_house).isEnabled());

        group.findViewById(R.id.button_history).performClick();
        history = (LiulanHistoryActivity) group.getLocalActivityManager().getActivity("view_history");
        history.findViewById(R.id.buttonsc).performClick();
        assertEquals(View.VISIBLE, history.findViewById(R.id.tishitext).getVisibility());
        assertEquals(View.GONE, history.findViewById(R.id.lsjllist).getVisibility());
    }

    // ------------------------------------------------------------------ the rules it rests on

    /** The list's request as the app builds it from the conditions the filter screen left (region mode). */
    static String regionRequest() {
        return CommonUrl.geturl_xinfang(CommonCanshu.cityid + "", CommonCanshu.sqid, CommonCanshu.blockId, 1, 0, 10, "二手房");
    }

    @Test
    public void everyPickerGoesIntoTheTjConditionsAndChangesTheList() throws Exception {
        xfqueryActivity list = list(section(home("沈阳", 6)));
        assertEquals("3套", text(list.getWindow().getDecorView(), R.id.text10));
        XinfangTiaojianActivity filter = filter(list);

        // The price range can't be confirmed with the lower bound above the upper one.
        filter.findViewById(R.id.relative_three).performClick();
        DitZuJinXinfangActivity range = open(filter, DitZuJinXinfangActivity.class);
        tapRow((ListView) range.findViewById(R.id.listv2), "1万以下");
        tapRow((ListView) range.findViewById(R.id.listv1), "1.5万以上");
        assertFalse(range.findViewById(R.id.tbutton1).isEnabled());
        range.findViewById(R.id.button1).performClick();
        back(filter, range);
        assertEquals("不限", text(filter.getWindow().getDecorView(), R.id.input1));

        price(filter, "1万以上", "1.5万以下");
        pick(filter, R.id.relative_four, "二室");
        pick(filter, R.id.relative_five, "1年内交房");
        pick(filter, R.id.relative_six, "已开盘");
        pick(filter, R.id.relative_seven, "40年产权");
        assertEquals("1万以上--1.5万以下", text(filter.getWindow().getDecorView(), R.id.input1));
        search(list, filter);
        assertEquals("1万以上--1.5万以下,   二室,   1年内交房,   已开盘,   40年产权",
                text(list.getWindow().getDecorView(), R.id.textview_gd));
        assertTrue(regionRequest(), regionRequest().endsWith("?app=1&city=6&tj=hx2_jf5_kp1_cq40_pl1_pu1.5"));
        assertEquals(Collections.singletonList("太原街公馆"), column(list, R.id.qqt1));

        // 重置 clears the pickers; a keyword (result 4) goes first in tj.
        filter = filter(list);
        filter.findViewById(R.id.reset).performClick();
        filter.findViewById(R.id.button_search).performClick();
        ((TextView) filter.findViewById(R.id.edittext)).setText("五里河");
        filter.findViewById(R.id.button1).performClick();
        assertEquals(4, shadowOf(filter).getResultCode());
        BaseAdapter before = adapter(rows(list));
        back(list, filter);
        loaded(list, before);
        assertEquals("?app=1&city=6&tj=kw五里河_hx0_jf0_kp0_cq0_pl0_pu0",
                CommonUrl.geturlgjz_xinfang("6", CommonCanshu.guanjianzi, 1, 0, 10, "二手房").replaceFirst(".*\\?", "?"));
        assertEquals(Collections.singletonList("五里河壹号"), column(list, R.id.qqt1));
        assertEquals("五里河", text(list.getWindow().getDecorView(), R.id.tv1));
    }

    @Test
    public void lineAndStationSearchAfterPageTwoStartsAtPageOne() throws Exception {
        XinfangMainActivity group = section(home("北京", 1));
        xfqueryActivity list = list(group);
        ListView rows = rows(list);
        rows.getAdapter().getView(rows.getAdapter().getCount() - 1, null, rows).performClick();
        await("page 2", () -> adapter(rows).getCount() == 12);

        XinfangTiaojianActivity filter = filter(list);
        filter.findViewById(R.id.button_subway).performClick();
        filter.findViewById(R.id.relative_one).performClick();
        DiTieActivity lines = open(filter, DiTieActivity.class);
        ListView lineList = lines.findViewById(R.id.listsq);
        await("the lines", () -> lineList.getAdapter() != null);
        tapRow(lineList, "1号线");
        back(filter, lines);
        filter.findViewById(R.id.relative_two).performClick();
        DiTie2Activity stations = open(filter, DiTie2Activity.class);
        ListView stationList = stations.findViewById(R.id.listsq);
        await("the stations", () -> stationList.getAdapter() != null);
        tapRow(stationList, "国贸");
        back(filter, stations);
        assertEquals("国贸", text(filter.getWindow().getDecorView(), R.id.text_two_content));
        filter.findViewById(R.id.button1).performClick();
        assertEquals(2, shadowOf(filter).getResultCode());
        BaseAdapter before = adapter(rows);
        back(list, filter);
        loaded(list, before);
        assertEquals("?app=1&city=1&tj=xl101_zd10104_hx0_jf0_kp0_cq0_pl0_pu0", CommonUrl.geturldt1_xinfang(
                "101", CommonCanshu.seqId + "", "1", 1, 0, 10, "二手房").replaceFirst(".*\\?", "?"));
        assertEquals(Arrays.asList("国贸中心公寓", "国贸天阶", "CBD御府"), column(list, R.id.qqt1));
        assertEquals("3套", text(list.getWindow().getDecorView(), R.id.text10));
        assertEquals("1号线-国贸", text(list.getWindow().getDecorView(), R.id.tv1));

        group.findViewById(R.id.button_history).performClick();
        LiulanHistoryActivity history = (LiulanHistoryActivity) group.getLocalActivityManager().getActivity("view_history");
        ListView saved = history.findViewById(R.id.lsjllist);
        View entry = saved.getAdapter().getView(0, null, saved);
        assertEquals(Arrays.asList("1号线", "国贸"), Arrays.asList(text(entry, R.id.t1), text(entry, R.id.t2)));
    }

    /** No way to the backend: every connection goes to a closed port. Returns the selector to put back. */
    static ProxySelector offline() throws Exception {
        ProxySelector normal = ProxySelector.getDefault();
        int closed;
        try (java.net.ServerSocket s = new java.net.ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        Proxy nowhere = new Proxy(Proxy.Type.SOCKS, new InetSocketAddress("127.0.0.1", closed));
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(nowhere);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, java.io.IOException e) {
            }
        });
        return normal;
    }

    @Test
    public void withoutTheBackendTheListSaysTheRequestFailed() throws Exception {
        MainActivity home = home("上海", 2);
        ProxySelector normal = offline();
        try {
            home.findViewById(R.id.button_xinfang).performClick();
            XinfangMainActivity group = Robolectric.buildActivity(XinfangMainActivity.class,
                    shadowOf(home).getNextStartedActivity()).setup().get();
            await("the toast", () -> "网络请求失败".equals(ShadowToast.getTextOfLatestToast()));
            xfqueryActivity list = list(group);
            assertEquals("", text(list.getWindow().getDecorView(), R.id.text10));
            assertEquals(null, rows(list).getAdapter());
        } finally {
            ProxySelector.setDefault(normal);
        }
    }
}
