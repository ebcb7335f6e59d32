package com.zalsavel.activity.mapactivity;

import static com.zalsavel.activity.AppState.await;
import static com.zalsavel.activity.AppState.idle;
import static com.zalsavel.activity.Screens.back;
import static com.zalsavel.activity.Screens.choose;
import static com.zalsavel.activity.Screens.listOf;
import static com.zalsavel.activity.Screens.open;
import static com.zalsavel.activity.Screens.text;
import static com.zalsavel.activity.mapactivity.MapSearchTest.awaitMap;
import static com.zalsavel.activity.mapactivity.MapSearchTest.bubble;
import static com.zalsavel.activity.mapactivity.MapSearchTest.child;
import static com.zalsavel.activity.mapactivity.MapSearchTest.mapTab;
import static com.zalsavel.activity.mapactivity.MapSearchTest.pick;
import static com.zalsavel.activity.mapactivity.MapSearchTest.section;
import static com.zalsavel.activity.mapactivity.MapSearchTest.tapMarker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityGroup;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import com.zalsavel.activity.R;
import com.zalsavel.activity.ShiquActivity;
import com.zalsavel.activity.ZiShiquActivity;
import com.zalsavel.activity.tiaojian.DitFanWeiActivity;
import com.zalsavel.activity.tiaojian.DitFanWeiXinfangActivity;
import com.zalsavel.activity.tiaojian.MapXinfangTiaoJianActivity;
import com.zalsavel.activity.tiaojian.TiaoJiandtActivity;
import com.zalsavel.activity.xinfang.XinfangXiangxi;
import com.zalsavel.common.CommonCanshu;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 19: the map tab of the new-house section (ShopLocationXfActivity) around my position, 望京花园 in 北京
 * (stubs/data/projects.json: 望京花园新区 0.67 km away, 望京SOHO府 1.04 km, 望京新城 1.67 km), and its list.
 */
@RunWith(RobolectricTestRunner.class)
public class NewHouseMapTest {

    @Before
    public void setUp() {
        MapSearchTest.reset();
    }

    @After
    public void tearDown() {
        MapSearchTest.putBack();
    }

    /** The titles of the list's rows. */
    static List<String> titles(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (row.findViewById(R.id.qqt1) != null) {
                out.add(text(row, R.id.qqt1));
            }
        }
        return out;
    }

    /** The section's map tab with the radius set to 2 km: the three projects around my position. */
    static ShopLocationXfActivity threeProjects(ActivityGroup group) throws InterruptedException {
        ShopLocationXfActivity map = mapTab(group);
        awaitMap(map, "搜索结果:约有0个新房");
        pick(map, DitFanWeiActivity.class, R.id.button1, R.id.listv1, 2);
        awaitMap(map, "搜索结果:约有3个新房", "新房", "新房", "新房");
        return map;
    }

    @Test
    public void newHouseMapRadiusBubbleAndList() throws Exception {
        ActivityGroup group = section(R.id.button_xinfang);
        ShopLocationXfActivity map = threeProjects(group);

        tapMarker(map, 0);
        View bubble = bubble(map);
        assertEquals(View.VISIBLE, bubble.getVisibility());
        assertEquals(Arrays.asList("望京花园新区", "均价：58000元 /㎡"), Arrays.asList(text(bubble, R.id.t1), text(bubble, R.id.t3)));
        bubble.performClick();
        Intent detail = shadowOf(map).getNextStartedActivity();
        assertEquals(XinfangXiangxi.class.getName(), detail.getComponent().getClassName());
        assertEquals("689", detail.getStringExtra("id"));

        map.findViewById(R.id.button_list).performClick();
        idle();
        DTXinfangListActivity list = child(group, "view_house_list");
        assertEquals("该区域约有3个新房", text(list, R.id.tv));
        assertEquals(Arrays.asList("望京花园新区", "望京SOHO府", "望京新城"), titles(listOf(list, R.id.ditlist)));
        shadowOf(listOf(list, R.id.ditlist)).performItemClick(1);
        assertEquals("684", shadowOf(list).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void newHouseMapFilterAskedFromTheListComesBackToTheMap() throws Exception {
        ActivityGroup group = section(R.id.button_xinfang);
        ShopLocationXfActivity map = threeProjects(group);
        map.findViewById(R.id.button_list).performClick();
        idle();
        DTXinfangListActivity list = child(group, "view_house_list");

        // 朝阳区-望京, 一室: of the three, only 望京花园新区 has one-room flats.
        list.findViewById(R.id.button_tiaojianmain).performClick();
        MapXinfangTiaoJianActivity filter = open(list, MapXinfangTiaoJianActivity.class);
        choose(filter, ShiquActivity.class, R.id.relative_one, "朝阳区");
        choose(filter, ZiShiquActivity.class, R.id.relative_two, "望京");
        pick(filter, DitFanWeiXinfangActivity.class, R.id.relative_four, R.id.listv1, 1);
        filter.findViewById(R.id.button1).performClick();
        back(list, filter);
        ListView rows = listOf(list, R.id.ditlist);
        await("the filtered list", () -> titles(rows).equals(Arrays.asList("望京花园新区")));
        assertEquals("该区域约有1个新房", text(list, R.id.tv));
        assertTrue(text(list, R.id.textview_gd), text(list, R.id.textview_gd).startsWith("朝阳区-望京"));
        // The map, kept behind the list, shows the same one project.
        awaitMap(map, "搜索结果:约有1个新房", "新房");
    }

    @Test
    public void rentModeOfTheMapFiltersThatNoScreenStartsPicksTheRentalTypeAndResetsTheRent() throws Exception {
        MapXinfangTiaoJianActivity filter = Robolectric.buildActivity(MapXinfangTiaoJianActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MapXinfangTiaoJianActivity.class).putExtra("zufang", "zufang").putExtra("mapOrlist", "map"))
                .setup().get();
        pick(filter, DitFanWeiXinfangActivity.class, R.id.user_selector_formzf, R.id.listv1, 1);
        assertEquals(CommonCanshu.zufangfs[1], text(filter, R.id.inputzf));

        // 重置 then 查询 asks with no rent range, as if none had been chosen.
        assertEquals(resetSummary(0, 0), resetSummary(2, 4));
    }

    /** The map filter's (TiaoJiandtActivity's) summary in rent mode after 重置 with a stored rent range. */
    private static String resetSummary(int from, int to) {
        CommonCanshu.setI1(from);
        CommonCanshu.setI2(to);
        TiaoJiandtActivity rent = Robolectric.buildActivity(TiaoJiandtActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), TiaoJiandtActivity.class).putExtra("resaleORrent", "2")).setup().get();
        rent.findViewById(R.id.tbutton2).performClick();
        assertEquals("不限", text(rent, R.id.input1));
        rent.findViewById(R.id.button1).performClick();
        return CommonCanshu.TextTiSHI_MAP.toString();
    }
}
