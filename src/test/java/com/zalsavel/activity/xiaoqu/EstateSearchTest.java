package com.zalsavel.activity.xiaoqu;

import static com.zalsavel.activity.AppState.await;
import static com.zalsavel.activity.AppState.idle;
import static com.zalsavel.activity.Screens.adapter;
import static com.zalsavel.activity.Screens.back;
import static com.zalsavel.activity.Screens.column;
import static com.zalsavel.activity.Screens.follow;
import static com.zalsavel.activity.Screens.home;
import static com.zalsavel.activity.Screens.loaded;
import static com.zalsavel.activity.Screens.more;
import static com.zalsavel.activity.Screens.open;
import static com.zalsavel.activity.Screens.pick;
import static com.zalsavel.activity.Screens.rows;
import static com.zalsavel.activity.Screens.search;
import static com.zalsavel.activity.Screens.tapRow;
import static com.zalsavel.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.zalsavel.activity.DiTie2Activity;
import com.zalsavel.activity.GJlist1Activity;
import com.zalsavel.activity.MainActivity;
import com.zalsavel.activity.R;
import com.zalsavel.activity.ShiquActivity;
import com.zalsavel.activity.ZiShiquActivity;
import com.zalsavel.activity.tiaojian.DitFanWeiActivity;
import com.zalsavel.activity.tiaojian.DitZuJinActivity;
import com.zalsavel.activity.tiaojian.XiaoquTiaojianActivity;
import com.zalsavel.bean.XiaoquList;
import com.zalsavel.common.CommonCanshu;
import com.zalsavel.common.CommonFangfa;
import com.zalsavel.common.CommonUrl;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Job 14: the estate section (home → 小区): the city's estates from the backend replacement (stubs/data/estates.csv:
 * 北京 has 11, so a second page), filtered, sorted, searched by keyword and bus stop, and the section's saved
 * searches and favourites tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class EstateSearchTest {

    /** What the home screen does not reset: the estate price and sort conditions, the picked stations. */
    @Before
    public void setUp() {
        CommonCanshu.USER_ID = null;
        CommonCanshu.picture = true;
        CommonCanshu.setDiti1(0);
        CommonCanshu.setDiti2(0);
        CommonCanshu.setDtpxdi(0);
        CommonCanshu.list1 = CommonCanshu.list1_bus = null;
        CommonCanshu.list2 = CommonCanshu.list2_bus = null;
        CommonCanshu.arg2 = CommonCanshu.arg2_bus = 0;
        CommonCanshu.mapone = false;
    }

    // ------------------------------------------------------------------ helpers (also used by EstateDetailTest)

    /** 小区 on the home screen: the section, with its list tab loaded. */
    static XiaoquMainActivity section(MainActivity home) throws InterruptedException {
        home.findViewById(R.id.button_xiaoqu).performClick();
        XiaoquMainActivity group = follow(home, XiaoquMainActivity.class);
        loaded(list(group), null);
        return group;
    }

    static XiaoquListActivity list(XiaoquMainActivity group) {
        return (XiaoquListActivity) group.getLocalActivityManager().getActivity("view_house");
    }

    static View row(Activity list, int i) {
        ListView rows = rows(list);
        return adapter(rows).getView(i, null, rows);
    }

    static ListView loadedList(Activity screen, int id) throws InterruptedException {
        ListView list = screen.findViewById(id);
        await("the list of " + screen.getClass().getSimpleName(), () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    static XiaoquTiaojianActivity filter(XiaoquListActivity list) {
        list.findViewById(R.id.button_tiaojianmain).performClick();
        return open(list, XiaoquTiaojianActivity.class);
    }

    // ------------------------------------------------------------------ the job

    @Test
    public void eachMoreAddsAWholePageUntilTheLastShowsTheRest() throws Exception {
        XiaoquListActivity list = list(section(home("上海", 2)));
        assertEquals("25个", text(list, R.id.text10));
        assertEquals(10, column(list, R.id.xqtitle).size());
        more(list, 20);
        more(list, 25);
    }

    @Test
    public void estatesOfTheCityPagedFilteredSortedSearchedAndSavedSearchesRerunAndCleared() throws Exception {
        XiaoquMainActivity group = section(home("北京", 1));
        XiaoquListActivity list = list(group);
        assertEquals("北京", text(list, R.id.tv1));
        assertEquals("11个", text(list, R.id.text10));
        assertEquals(10, column(list, R.id.xqtitle).size());
        View first = row(list, 0);
        assertEquals(Arrays.asList("望京花园", "朝阳区望京街1号", "52937元/㎡", "1.25%"), Arrays.asList(text(first, R.id.xqtitle),
                text(first, R.id.t2), text(first, R.id.dbt2), text(first, R.id.dbt4)));
        assertEquals("http://static.example/pic/e5001_s.png", first.findViewById(R.id.xqimage).getTag());
        // 更多 at the foot of the list brings page 2: the one estate left, with no price yet.
        ListView rows = rows(list);
        more(list, 11);
        View last = row(list, 10);
        assertEquals(Arrays.asList("北新桥小区", "待定", "-0.2%"),
                Arrays.asList(text(last, R.id.xqtitle), text(last, R.id.dbt2), text(last, R.id.dbt4)));

        // 筛选: 朝阳区, its block 望京 (the block list is titled with the district).
        XiaoquTiaojianActivity filter = filter(list);
        filter.findViewById(R.id.relative_one).performClick();
        ShiquActivity districts = open(filter, ShiquActivity.class);
        tapRow(loadedList(districts, R.id.listsq), "朝阳区");
        back(filter, districts);
        filter.findViewById(R.id.relative_two).performClick();
        ZiShiquActivity blocks = open(filter, ZiShiquActivity.class);
        assertEquals("朝阳区", text(blocks, R.id.tv1));
        tapRow(loadedList(blocks, R.id.listsq), "望京");
        back(filter, blocks);
        search(list, filter, 1);
        assertEquals("朝阳区-望京", text(list, R.id.tv1));
        assertEquals(Arrays.asList("望京花园", "方恒家园"), column(list, R.id.xqtitle));

        // 排序: 均价从低到高.
        BaseAdapter before = adapter(rows);
        pick(list, DitFanWeiActivity.class, R.id.button1, "均价从低到高");
        loaded(list, before);
        assertEquals(Arrays.asList("方恒家园", "望京花园"), column(list, R.id.xqtitle));
        assertEquals("均价", text(list, R.id.button1));

        // A keyword and an average price of 50000元以上, in the same order.
        filter = filter(list);
        filter.findViewById(R.id.button_search).performClick();
        ((TextView) filter.findViewById(R.id.edittext)).setText("朝阳");
        pick(filter, DitZuJinActivity.class, R.id.xqlin3, "50000元以上");
        assertEquals("50000元以上", text(filter, R.id.xqinput3));
        search(list, filter, 4);
        assertEquals("朝阳", text(list, R.id.tv1));
        assertEquals("50000元以上", text(list, R.id.textview_gd));
        assertEquals(Arrays.asList("望京花园", "国贸嘉园"), column(list, R.id.xqtitle));

        // A bus stop: 307路 at 五道口.
        filter = filter(list);
        filter.findViewById(R.id.button_bus).performClick();
        filter.findViewById(R.id.relative_one).performClick();
        GJlist1Activity buses = open(filter, GJlist1Activity.class);
        ((TextView) buses.findViewById(R.id.edittext)).setText("307");
        tapRow(loadedList(buses, R.id.lvv), "307路--五道口—望京");
        back(filter, buses);
        filter.findViewById(R.id.relative_two).performClick();
        DiTie2Activity stops = open(filter, DiTie2Activity.class);
        tapRow(loadedList(stops, R.id.listsq), "五道口");
        back(filter, stops);
        search(list, filter, 3);
        assertEquals("307路-五道口", text(list, R.id.tv1));
        assertEquals(Arrays.asList("华清园"), column(list, R.id.xqtitle));

        // 历史: the bus stop and the block searches, newest first; a tap runs one again in the list tab.
        group.findViewById(R.id.button_history).performClick();
        XiaoquHistoryActivity history = (XiaoquHistoryActivity) group.getLocalActivityManager().getActivity("view_history");
        ListView saved = history.findViewById(R.id.lsjllist);
        assertEquals(2, saved.getAdapter().getCount());
        View bus = saved.getAdapter().getView(0, null, saved);
        assertEquals(Arrays.asList("307路", "五道口", "『50000元以上』『均价从低到高』"),
                Arrays.asList(text(bus, R.id.t1), text(bus, R.id.t2), text(bus, R.id.t21)));
        View block = saved.getAdapter().getView(1, null, saved);
        assertEquals(Arrays.asList("朝阳区", "望京", "『均价从低到高』"),
                Arrays.asList(text(block, R.id.t1), text(block, R.id.t2), text(block, R.id.t21)));
        shadowOf(saved).performItemClick(1);
        idle();
        XiaoquListActivity rerun = list(group);
        loaded(rerun, null);
        assertEquals(Arrays.asList("方恒家园", "望京花园"), column(rerun, R.id.xqtitle));
        assertFalse(group.findViewById(R.id.button_house).isEnabled());

        group.findViewById(R.id.button_history).performClick();
        history = (XiaoquHistoryActivity) group.getLocalActivityManager().getActivity("view_history");
        shadowOf((ListView) history.findViewById(R.id.lsjllist)).performItemClick(0);
        idle();
        rerun = list(group);
        loaded(rerun, null);
        assertEquals(Arrays.asList("华清园"), column(rerun, R.id.xqtitle));

        group.findViewById(R.id.button_history).performClick();
        history = (XiaoquHistoryActivity) group.getLocalActivityManager().getActivity("view_history");
        history.findViewById(R.id.buttonsc).performClick();
        assertEquals(View.VISIBLE, history.findViewById(R.id.tishitext).getVisibility());
        assertEquals(View.GONE, history.findViewById(R.id.lsjllist).getVisibility());
    }

    // ------------------------------------------------------------------ the rules it rests on

    /** A request as the app sends it, without the signature (random, key). */
    static String unsigned(String url) {
        return url.replaceFirst("&random=\\d+&key=\\w+$", "").replace("http://mapi.housing.example", "");
    }

    @Test
    public void theUrlOfAnEstateConditionTakesTheBlockThenTheDistrictThenTheCityWithPriceAndOrder() {
        CommonCanshu.cityid = 1;
        CommonCanshu.setDiti1(8);
        CommonCanshu.setDtpxdi(2);
        String tail = "&start=10&rows=10&sort=resaleAvgPrice+desc&fq=resaleAvgPrice:[50000+TO+*]";
        assertEquals("/searchCommunity/select/?wt=json&fq=blockId:100102" + tail,
                unsigned(CommonUrl.xiaoqu("1001", "100102", null, 10, 10)));
        assertEquals("/searchCommunity/select/?wt=json&q=*:*&fq=distId:1001" + tail,
                unsigned(CommonUrl.xiaoqu("1001", "null", null, 10, 10)));
        assertEquals("/searchCommunity/select/?wt=json&fq=cityId:1" + tail,
                unsigned(CommonUrl.xiaoqu("", null, null, 10, 10)));
        // A line without a station: the line's id stands in for the station.
        CommonCanshu.ditieid = 102;
        assertEquals("/searchCommunity/select/?qt=search&wt=json&fq=trafficIdList:102&fq=cityId:1" + tail,
                unsigned(CommonUrl.xiaoquditie("0", "1", 10, 10)));
        assertEquals("/searchCommunity/select/?qt=search&wt=json&fq=trafficIdList:10202&fq=cityId:1" + tail,
                unsigned(CommonUrl.xiaoquditie("10202", "1", 10, 10)));
        // The keyword goes in raw, before the price range, which is closed.
        assertEquals("/searchCommunity/select/?qt=searchKeyword&wt=json&fq=cityId:1&start=0&rows=10"
                + "&sort=resaleAvgPrice+desc&q=望京&fq=resaleAvgPrice:[50000+TO+*]",
                unsigned(CommonUrl.Searchesf("1", 0, 10, "望京", "小区")));
    }

    @Test
    public void theEstateParserReadsTheDocsAndTheTotalAndForgetsTheTotalOnABadAnswer() {
        CommonCanshu.cityid = 1;
        List<XiaoquList> estates = CommonFangfa.xqjsonjiexi(CommonUrl.downloadText(CommonUrl.xiaoqu(null, "100301", null, 0, 2)));
        assertEquals(4, CommonFangfa.numFound);
        assertEquals(2, estates.size());
        XiaoquList e = estates.get(0);
        assertEquals(Arrays.asList("5008", "东直门新城", "东城区东直门外大街42号", "东城区", "东直门", "2000", "63006", "0.01", "3", "2",
                "http://static.example/pic/e5008_s.png", "0"), Arrays.asList(e.getEstateId(), e.getEstateName(), e.getAddress(),
                e.getDistName(), e.getBlockName(), e.getCompletion(), e.getResaleAvgPrice(), e.getResaleAvgRate(),
                e.getResaleCount(), e.getRentCount(), e.getPhotoURL(), e.getSourceId()));
        // Absent keys stay null; a body that is no answer (the request failed) gives no estates and a total of 0.
        estates = CommonFangfa.xqjsonjiexi("{\"response\":{\"numFound\":1,\"docs\":[{\"estateId\":7}]}}");
        assertEquals(Arrays.asList("7", null, null), Arrays.asList(estates.get(0).getEstateId(), estates.get(0).getEstateName(),
                estates.get(0).getPhotoURL()));
        assertTrue(CommonFangfa.xqjsonjiexi("").isEmpty());
        assertEquals(0, CommonFangfa.numFound);
    }

    @Test
    public void aSearchWithoutEstatesSaysSoAndCountsNone() throws Exception {
        XiaoquListActivity list = list(section(home("沈阳", 6)));
        XiaoquTiaojianActivity filter = filter(list);
        filter.findViewById(R.id.button_search).performClick();
        ((TextView) filter.findViewById(R.id.edittext)).setText("望京");
        filter.findViewById(R.id.button1).performClick();
        back(list, filter);
        await("the notice", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("对不起，没有符合条件的数据", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertEquals("0个", text(list, R.id.text10));
    }

    @Test
    public void conditionsTheMapTabLeftWhileTheSectionWasAwayReloadTheList() throws Exception {
        MainActivity home = home("北京", 1);
        home.findViewById(R.id.button_xiaoqu).performClick();
        ActivityController<XiaoquMainActivity> section = Robolectric.buildActivity(XiaoquMainActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        XiaoquListActivity list = list(section.get());
        loaded(list, null);
        BaseAdapter before = adapter(rows(list));
        int shown = before.getCount();
        // The reload's download is held, so the rows shown meanwhile can be checked.
        PausedExecutorService download = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(download);
        // The map tab's filter screen (over the section) sets a price range, as MapXiaoquTiaojianActivity leaves it.
        section.pause();
        CommonCanshu.setDiti1(8);
        CommonCanshu.TextTiSHI_common = new StringBuffer("50000元以上");
        CommonCanshu.tiaojian_maporlist = "50000元以上";
        section.resume();
        idle();
        download.runAll();
        // Until its result is posted, the shown list keeps its rows.
        assertEquals(shown, adapter(rows(list)).getCount());
        loaded(list, before);
        assertEquals("6个", text(list, R.id.text10));
        assertEquals("50000元以上", text(list, R.id.textview_gd));
    }
}
