package com.zalsavel.activity.xinfang;

import static com.zalsavel.activity.AppState.await;
import static com.zalsavel.activity.AppState.idle;
import static com.zalsavel.activity.AppState.offline;
import static com.zalsavel.activity.Screens.adapter;
import static com.zalsavel.activity.Screens.back;
import static com.zalsavel.activity.Screens.column;
import static com.zalsavel.activity.Screens.district;
import static com.zalsavel.activity.Screens.follow;
import static com.zalsavel.activity.Screens.home;
import static com.zalsavel.activity.Screens.loaded;
import static com.zalsavel.activity.Screens.more;
import static com.zalsavel.activity.Screens.open;
import static com.zalsavel.activity.Screens.range;
import static com.zalsavel.activity.Screens.rows;
import static com.zalsavel.activity.Screens.search;
import static com.zalsavel.activity.Screens.subway;
import static com.zalsavel.activity.Screens.tapRow;
import static com.zalsavel.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.zalsavel.activity.MainActivity;
import com.zalsavel.activity.R;
import com.zalsavel.activity.Screens;
import com.zalsavel.activity.tiaojian.DitFanWeiXinfangActivity;
import com.zalsavel.activity.tiaojian.DitZuJinXinfangActivity;
import com.zalsavel.activity.tiaojian.XinfangTiaojianActivity;
import com.zalsavel.common.CommonCanshu;
import com.zalsavel.common.CommonUrl;
import java.net.ProxySelector;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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

    /** 新房 on the home screen: the section, with its list tab loaded. */
    static XinfangMainActivity section(MainActivity home) throws InterruptedException {
        home.findViewById(R.id.button_xinfang).performClick();
        XinfangMainActivity group = follow(home, XinfangMainActivity.class);
        loaded(list(group), null);
        return group;
    }

    static xfqueryActivity list(XinfangMainActivity group) {
        return (xfqueryActivity) group.getLocalActivityManager().getActivity("view_house");
    }

    /** On the filter screen: a one-list picker (房型, 交房, 开盘, 产权, also the sort list) and its row. */
    static void pick(Activity from, int row, String choice) {
        Screens.pick(from, DitFanWeiXinfangActivity.class, row, choice);
    }

    static XinfangTiaojianActivity filter(xfqueryActivity list) {
        list.findViewById(R.id.button_tiaojianmain).performClick();
        return open(list, XinfangTiaojianActivity.class);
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
        more(list, 12);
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
        pick(list, R.id.button1, "均价从高到低");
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
        idle();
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

        range(filter, DitZuJinXinfangActivity.class, R.id.relative_three, "1万以上", "1.5万以下");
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
        search(list, filter, 4);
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
        more(list, 12);

        XinfangTiaojianActivity filter = filter(list);
        subway(filter, "1号线", "国贸");
        assertEquals("国贸", text(filter.getWindow().getDecorView(), R.id.text_two_content));
        search(list, filter, 2);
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
