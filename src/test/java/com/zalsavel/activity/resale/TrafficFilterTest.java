package com.zalsavel.activity.resale;

import static com.zalsavel.activity.AppState.await;
import static com.zalsavel.activity.AppState.idle;
import static com.zalsavel.activity.Screens.back;
import static com.zalsavel.activity.Screens.column;
import static com.zalsavel.activity.Screens.home;
import static com.zalsavel.activity.Screens.loadedList;
import static com.zalsavel.activity.Screens.more;
import static com.zalsavel.activity.Screens.open;
import static com.zalsavel.activity.Screens.search;
import static com.zalsavel.activity.Screens.stations;
import static com.zalsavel.activity.Screens.tapRow;
import static com.zalsavel.activity.Screens.text;
import static com.zalsavel.activity.Screens.texts;
import static com.zalsavel.activity.resale.ListFilterTest.unsigned;
import static com.zalsavel.activity.resale.ResaleSearchTest.filter;
import static com.zalsavel.activity.resale.ResaleSearchTest.list;
import static com.zalsavel.activity.resale.ResaleSearchTest.section;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;
import com.zalsavel.activity.DiTie2Activity;
import com.zalsavel.activity.DiTieActivity;
import com.zalsavel.activity.GJlist1Activity;
import com.zalsavel.activity.R;
import com.zalsavel.activity.tiaojian.MainTiaoJianActivity;
import com.zalsavel.common.CommonCanshu;
import com.zalsavel.common.CommonUrl;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 7: on the filter screen's subway tab, DiTieActivity lists the city's lines (stubs/data/lines.json) and
 * DiTie2Activity a line's stations; on the bus tab, GJlist1Activity finds bus lines by what is typed and
 * DiTie2Activity lists a line's stops. The list that comes back holds only the listings near the line or station
 * (the backend's trafficIdList), and its title names it.
 */
@RunWith(RobolectricTestRunner.class)
public class TrafficFilterTest {

    @Test
    public void lineStationBusLineAndStopGiveTheListingsNearThem() throws Exception {
        esfqueryActivity list = list(section(home("北京", 1), R.id.button_resale));
        more(list, 20);

        // Subway: the whole 13号线, asked from offset 0 even after page 2 of the city.
        MainTiaoJianActivity filter = filter(list);
        filter.findViewById(R.id.button_subway).performClick();
        filter.findViewById(R.id.relative_one).performClick();
        DiTieActivity lines = open(filter, DiTieActivity.class);
        assertEquals(Arrays.asList("1号线", "13号线", "10号线", "14号线"), texts(loadedList(lines, R.id.listsq)));
        tapRow(lines.findViewById(R.id.listsq), "13号线");
        back(filter, lines);
        assertEquals(Arrays.asList("13号线", "不限"),
                Arrays.asList(text(filter, R.id.text_one_content), text(filter, R.id.text_two_content)));
        search(list, filter);
        assertEquals("13号线", text(list, R.id.tv1));
        assertEquals("12套", text(list, R.id.text10));
        assertEquals("华清园 1室1厅 业主自住", column(list, R.id.qqt1).get(0));

        // A station of that line.
        filter = filter(list);
        DiTie2Activity stations = stations(filter);
        assertEquals("13号线", text(stations, R.id.tv1));
        assertEquals(Arrays.asList("知春路", "五道口", "望京西", "芍药居", "东直门"), texts(loadedList(stations, R.id.listsq)));
        tapRow(stations.findViewById(R.id.listsq), "望京西");
        back(filter, stations);
        assertEquals(10203, CommonCanshu.seqId);
        assertEquals("望京西", text(filter, R.id.text_two_content));
        search(list, filter);
        assertEquals("13号线-望京西", text(list, R.id.tv1));
        assertEquals(Arrays.asList("望京花园 2室1厅 南北通透", "望京花园 1室1厅 学区房", "望京花园 4室2厅 急售"),
                column(list, R.id.qqt1));
        assertEquals("http://mapi.housing.example/searchResale/select/?qt=search&wt=json&fq=trafficIdList:10203"
                + "&fq=cityId:1&start=0&rows=10&fq=price:[+*+TO+*]&fq=area:[*+TO+*]&fq=beds:*&fq=type:*&fq=decoration:*",
                unsigned(CommonUrl.geturldt1(CommonCanshu.seqId + "", "1", 0, 10, "二手房")));

        // Bus: the lines whose name starts with what is typed, then a stop of the chosen one.
        filter = filter(list);
        filter.findViewById(R.id.button_bus).performClick();
        filter.findViewById(R.id.relative_one).performClick();
        GJlist1Activity buses = open(filter, GJlist1Activity.class);
        ((TextView) buses.findViewById(R.id.edittext)).setText("30");
        assertEquals(Arrays.asList("300路--中关村—国贸桥", "307路--五道口—望京"), texts(loadedList(buses, R.id.lvv)));
        tapRow(buses.findViewById(R.id.lvv), "307路--五道口—望京");
        back(filter, buses);
        assertEquals("307路", text(filter, R.id.text_one_content));
        stations = stations(filter);
        assertEquals(Arrays.asList("五道口", "芍药居", "望京西园"), texts(loadedList(stations, R.id.listsq)));
        tapRow(stations.findViewById(R.id.listsq), "望京西园");
        back(filter, stations);
        assertEquals("望京西园", text(filter, R.id.text_two_content));
        search(list, filter);
        assertEquals("307路-望京西园", text(list, R.id.tv1));
        assertEquals("6套", text(list, R.id.text10));
        assertEquals(Arrays.asList("望京花园 2室1厅 南北通透", "望京花园 1室1厅 学区房", "方恒家园 3室2厅 随时看房",
                "方恒家园 3室2厅 近地铁", "方恒家园 3室2厅 交通便利", "望京花园 4室2厅 急售"), column(list, R.id.qqt1));
    }

    @Test
    public void aCityWithoutSubwayAndABusNameWithoutLinesSaySo() throws Exception {
        esfqueryActivity list = list(section(home("上海", 2), R.id.button_rent));
        MainTiaoJianActivity filter = filter(list);
        filter.findViewById(R.id.button_bus).performClick();
        filter.findViewById(R.id.relative_one).performClick();
        GJlist1Activity buses = open(filter, GJlist1Activity.class);
        ((TextView) buses.findViewById(R.id.edittext)).setText("9");
        await("the toast", () -> "你好，该城市没有该路公交".equals(ShadowToast.getTextOfLatestToast()));
        // Left before a search's answer is handed over: the answer finds the screen gone.
        filter.findViewById(R.id.relative_one).performClick();
        ActivityController<GJlist1Activity> left = Robolectric.buildActivity(GJlist1Activity.class,
                shadowOf(filter).getNextStartedActivityForResult().intent).setup();
        PausedExecutorService search = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(search);
        ((TextView) left.get().findViewById(R.id.edittext)).setText("30");
        search.runAll();
        ShadowPausedAsyncTask.overrideExecutor(null);
        left.pause().stop().destroy();
        idle();

        // 广州 has no subway lines in the data.
        list = list(section(home("广州", 3), R.id.button_resale));
        filter = filter(list);
        filter.findViewById(R.id.button_subway).performClick();
        filter.findViewById(R.id.relative_one).performClick();
        DiTieActivity lines = open(filter, DiTieActivity.class);
        await("the toast", () -> "你好，该城市没有地铁".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, ((ListView) lines.findViewById(R.id.listsq)).getAdapter());
    }
}
