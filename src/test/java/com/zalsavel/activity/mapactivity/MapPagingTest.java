package com.zalsavel.activity.mapactivity;

import static com.zalsavel.activity.AppState.await;
import static com.zalsavel.activity.mapactivity.MapSearchTest.awaitMap;
import static com.zalsavel.activity.mapactivity.MapSearchTest.child;
import static com.zalsavel.activity.Screens.listOf;
import static com.zalsavel.activity.mapactivity.MapSearchTest.mapTab;
import static com.zalsavel.activity.mapactivity.MapSearchTest.markers;
import static com.zalsavel.activity.mapactivity.MapSearchTest.rows;
import static com.zalsavel.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import com.zalsavel.activity.MainActivity;
import com.zalsavel.activity.R;
import com.zalsavel.common.CommonCanshu;
import com.zalsavel.stubs.LocationSetting;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Jobs 18 and 19, paging: 500 m around my position in 上海 张江 (121.600, 31.190) hold 20 estates with a resale
 * listing each (张江花苑1-20区) and 20 new-house projects (张江新城1-20期) in stubs/data, so the map's 下一页 and
 * the list's 更多 each bring a last page of ten.
 */
@RunWith(RobolectricTestRunner.class)
public class MapPagingTest {

    @Before
    public void setUp() {
        MapSearchTest.reset();
        System.setProperty(LocationSetting.PROPERTY, "31.190,121.600,上海市,上海市浦东新区张江");
    }

    @After
    public void tearDown() {
        MapSearchTest.putBack();
    }

    /** Home with 上海 chosen and my position located, then a section button: the section's group. */
    static ActivityGroup section(int button) throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("cityInfos", 0).edit()
                .putString("cityname", "上海").putInt("cityid", 2).commit();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        await("the location fix", () -> CommonCanshu.lat != 0);
        home.findViewById(button).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        return (ActivityGroup) Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    static String[] labels(int n, String label) {
        return Collections.nCopies(n, label).toArray(new String[0]);
    }

    /** 列表 on the map: the list screen its group embeds. */
    static <T extends Activity> T list(ActivityGroup group, Activity map) {
        map.findViewById(R.id.button_list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return child(group, "view_house_list");
    }

    /** Taps the list's 更多 footer. */
    static void more(ListView list) {
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
    }

    /** How many different names the list's rows show. */
    static int distinct(List<String> names) {
        return new HashSet<>(names).size();
    }

    @Test
    public void resaleMapsNextPageBringsTheLastTenAndGoes() throws Exception {
        ShopLocationActivity map = mapTab(section(R.id.button_resale));
        awaitMap(map, "搜索结果:约有20个小区", labels(10, "1"));
        map.findViewById(R.id.bt1).performClick();
        awaitMap(map, "搜索结果:约有20个小区", labels(20, "1"));
        assertEquals(View.GONE, map.findViewById(R.id.bt1).getVisibility());
    }

    @Test
    public void estateListFromTheMapPagesToTheMapsCountAndStops() throws Exception {
        ActivityGroup group = section(R.id.button_resale);
        ShopLocationActivity map = mapTab(group);
        awaitMap(map, "搜索结果:约有20个小区", labels(10, "1"));
        DTXiaoquListActivity list = list(group, map);
        ListView rows = listOf(list, R.id.ditlist);
        assertEquals(10, rows(rows).size());
        more(rows);
        await("20 estates", () -> rows(rows).size() == 20);
        assertEquals(20, distinct(rows(rows).stream().map(r -> r.get(0)).collect(Collectors.toList())));
        assertEquals("no 更多 past the last page", 0, rows.getFooterViewsCount());
        // The map behind the list draws the ten the list brought.
        assertEquals(20, markers(map).size());
    }

    @Test
    public void newHouseMapsNextPageBringsTheLastTenAndGoes() throws Exception {
        ShopLocationXfActivity map = mapTab(section(R.id.button_xinfang));
        awaitMap(map, "搜索结果:约有20个新房", labels(10, "新房"));
        map.findViewById(R.id.bt1).performClick();
        awaitMap(map, "搜索结果:约有20个新房", labels(20, "新房"));
        assertEquals(View.GONE, map.findViewById(R.id.bt1).getVisibility());
    }

    @Test
    public void newHouseListFromTheMapShowsEachPageItBringsAndStops() throws Exception {
        ActivityGroup group = section(R.id.button_xinfang);
        ShopLocationXfActivity map = mapTab(group);
        awaitMap(map, "搜索结果:约有20个新房", labels(10, "新房"));
        DTXinfangListActivity list = list(group, map);
        ListView rows = listOf(list, R.id.ditlist);
        assertEquals(10, NewHouseMapTest.titles(rows).size());
        more(rows);
        await("20 projects", () -> NewHouseMapTest.titles(rows).size() == 20);
        assertEquals(20, distinct(NewHouseMapTest.titles(rows)));
        assertEquals("no 更多 past the last page", 0, rows.getFooterViewsCount());

        // A pull to refresh empties the shown list until the first page is back.
        list.onRefresh();
        assertEquals(0, NewHouseMapTest.titles(rows).size());
        await("the first page again", () -> NewHouseMapTest.titles(rows).size() == 10);
    }
}
