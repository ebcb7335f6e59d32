package com.zalsavel.activity.mapactivity;

import static com.zalsavel.activity.AppState.await;
import static com.zalsavel.activity.AppState.idle;
import static com.zalsavel.activity.Screens.back;
import static com.zalsavel.activity.Screens.choose;
import static com.zalsavel.activity.Screens.home;
import static com.zalsavel.activity.Screens.listOf;
import static com.zalsavel.activity.Screens.open;
import static com.zalsavel.activity.Screens.text;
import static com.zalsavel.activity.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;
import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.map.ItemizedOverlay;
import com.amap.mapapi.map.MapView;
import com.amap.mapapi.map.Overlay;
import com.zalsavel.activity.AppState;
import com.zalsavel.activity.MainActivity;
import com.zalsavel.activity.R;
import com.zalsavel.activity.Screens;
import com.zalsavel.activity.ShiquActivity;
import com.zalsavel.activity.ZiShiquActivity;
import com.zalsavel.activity.rent.RentMainActivity;
import com.zalsavel.activity.resale.ResaleMainActivity;
import com.zalsavel.activity.tiaojian.DitFanWeiActivity;
import com.zalsavel.activity.tiaojian.MapMainTiaoJianActivity;
import com.zalsavel.activity.tiaojian.MapXiaoquTiaojianActivity;
import com.zalsavel.activity.xiaoqu.XiaoquMainActivity;
import com.zalsavel.activity.xiaoqu.XiaoquXiangxi;
import com.zalsavel.bean.GlobleDituBeanQ;
import com.zalsavel.common.CommonCanshu;
import com.zalsavel.stubs.LocationSetting;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 18: the map tab of the resale, rent and estate sections (ShopLocationActivity) around my position, 望京花园
 * in 北京 (stubs/data: 望京花园 has 3 resale and 2 rent listings, 方恒家园 1.27 km away 3 and 2). The
 * static helpers serve the new-house map and the one-place tests of this package too.
 */
@RunWith(RobolectricTestRunner.class)
public class MapSearchTest {

    /** My position: 望京花园 (39.994, 116.466). */
    static final String WANGJING = "39.994,116.466,北京市,北京市朝阳区望京街1号";

    @Before
    public void setUp() {
        reset();
    }

    @After
    public void tearDown() {
        putBack();
    }

    // ------------------------------------------------------------------ helpers

    /** The map-side state the app keeps for the life of its process (home's onResume resets the rest). */
    static void reset() {
        System.setProperty(LocationSetting.PROPERTY, WANGJING);
        CommonCanshu.picture = true;
        CommonCanshu.lon = 0;
        CommonCanshu.lat = 0;
        CommonCanshu.setDi(0);
        CommonCanshu.BUTTON_POSITION_MAP = 1;
        CommonCanshu.sqming2_x = 0.0;
        CommonCanshu.sqming2_y = 0.0;
        CommonCanshu.zuobianbianhua = false;
        CommonCanshu.quyu_subway_bus = "";
        CommonCanshu.mapone = true;
        CommonCanshu.kongzhi_map = false;
        CommonCanshu.setDiti1(0);
        CommonCanshu.setDiti2(0);
        GlobleDituBeanQ.setDttzq(null);
    }

    /** Leaves no position, no map condition and no list district behind for other tests. */
    static void putBack() {
        reset();
        CommonCanshu.sqming = null;
        CommonCanshu.sqid = null;
        CommonCanshu.sqming2 = null;
        CommonCanshu.sqid2 = null;
        CommonCanshu.zqname2 = null;
        CommonCanshu.blockId2 = null;
        System.clearProperty(LocationSetting.PROPERTY);
    }

    /** Home with 北京 chosen earlier and my position located, then a section button: the section's group. */
    static ActivityGroup section(int button) throws InterruptedException {
        MainActivity home = home("北京", 1);
        await("the location fix", () -> CommonCanshu.lat != 0);
        home.findViewById(button).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        Class<? extends Activity> type = Arrays.asList(ResaleMainActivity.class, RentMainActivity.class,
                XiaoquMainActivity.class, com.zalsavel.activity.xinfang.XinfangMainActivity.class).stream()
                .filter(c -> c.getName().equals(next.getComponent().getClassName())).findFirst().get();
        return (ActivityGroup) Robolectric.buildActivity(type, next).setup().get();
    }

    /** The section's map tab (地图): the child the group embeds as "view_map". */
    static <T extends Activity> T mapTab(ActivityGroup group) {
        group.findViewById(R.id.button_map).performClick();
        idle();
        return child(group, "view_map");
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T child(ActivityGroup group, String id) {
        return (T) group.getLocalActivityManager().getActivity(id);
    }

    static MapView mapView(Activity map) {
        return map.findViewById(R.id.map_view);
    }

    /** The layer of the search result's markers (one per estate or project). */
    static ItemizedOverlay<?> markerLayer(Activity map) {
        for (Overlay o : mapView(map).getOverlays()) {
            if (o instanceof ShopLocationActivity.HelloItemizedOverlay
                    || o instanceof ShopLocationXfActivity.HelloItemizedOverlay) {
                return (ItemizedOverlay<?>) o;
            }
        }
        return null;
    }

    /** The labels of the markers the map shows. */
    static List<String> markers(Activity map) {
        List<String> out = new ArrayList<>();
        ItemizedOverlay<?> layer = markerLayer(map);
        for (int i = 0; layer != null && i < layer.size(); i++) {
            out.add(layer.getItem(i).getTitle());
        }
        return out;
    }

    /** Waits until the map's result line reads so and its markers carry these labels. */
    static void awaitMap(Activity map, String result, String... labels) throws InterruptedException {
        try {
            await(result + " " + Arrays.asList(labels), () -> text(map, R.id.textview).equals(result)
                    && markers(map).equals(Arrays.asList(labels)) && !loading(map));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + ", the map shows " + text(map, R.id.textview) + " " + markers(map));
        }
    }

    /** Whether the map's loading dialog still shows. */
    static boolean loading(Activity map) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return d != null && d.isShowing();
    }

    static void touch(MapView view, int action, Point at, long down) {
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at.x, at.y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    /** A finger tap on the marker of point i (a little above the point: the marker stands on it). */
    static void tapMarker(Activity map, int i) {
        MapView view = mapView(map);
        Point at = view.getProjection().toPixels(markerLayer(map).getItem(i).getPoint(), null);
        at.y -= 5;
        long down = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, at, down);
        touch(view, MotionEvent.ACTION_UP, at, down);
        idle();
    }

    /** A long press on the map at the pixel of a point. */
    static void longPress(Activity map, GeoPoint p) {
        MapView view = mapView(map);
        Point at = view.getProjection().toPixels(p, null);
        long down = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, at, down);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        touch(view, MotionEvent.ACTION_UP, at, down);
        idle();
    }

    /** The bubble over a marker (layout mviewdt), added to the map view. */
    static View bubble(Activity map) {
        return (View) mapView(map).findViewById(R.id.sss).getParent();
    }

    /** Picks row i of a list screen's list and confirms (确定): DitFanWeiActivity and the like. */
    static void pick(Activity from, Class<? extends Activity> type, int opener, int list, int row) {
        from.findViewById(opener).performClick();
        Activity picker = open(from, type);
        ListView rows = picker.findViewById(list);
        shadowOf(rows).performItemClick(row);
        picker.findViewById(R.id.tbutton1).performClick();
        back(from, picker);
    }

    /** The rows of a list: the texts of each. */
    static List<List<String>> rows(ListView list) {
        List<List<String>> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (row.findViewById(R.id.t1) != null) {
                out.add(texts(row));
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ the job

    @Test
    public void resaleMapAroundMyPositionRadiusMarkersBubble() throws Exception {
        ShopLocationActivity map = mapTab(section(R.id.button_resale));
        // 500 m around my position: 望京花园 alone, its marker labelled with its 3 resale listings.
        awaitMap(map, "搜索结果:约有1个小区", "3");
        assertEquals("500米", text(map, R.id.button1));

        // The radius: 2 km takes in 方恒家园 as well.
        pick(map, DitFanWeiActivity.class, R.id.button1, R.id.listv1, 2);
        awaitMap(map, "搜索结果:约有2个小区", "3", "3");
        assertEquals("2公里", text(map, R.id.button1));

        // Tapping 方恒家园's marker shows its bubble; tapping the bubble opens its resale listings.
        tapMarker(map, 1);
        View bubble = bubble(map);
        assertEquals(View.VISIBLE, bubble.getVisibility());
        assertEquals("方恒家园", text(bubble, R.id.t1));
        assertEquals("约有3套房源", text(bubble, R.id.t4));
        bubble.performClick();
        Intent listings = shadowOf(map).getNextStartedActivity();
        assertEquals(DituzforesflistActivity.class.getName(), listings.getComponent().getClassName());
        assertEquals("5002", listings.getStringExtra("estateId"));
        assertEquals("1", listings.getStringExtra("resaleORrent"));
        DituzforesflistActivity inside = Robolectric.buildActivity(DituzforesflistActivity.class, listings).setup().get();
        ListView rows = listOf(inside, R.id.listsq);
        await("方恒家园's listings", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3);
    }

    // ------------------------------------------------------------------ the rules it rests on

    @Test
    public void markersCountTheListingsOfTheSectionsKind() throws Exception {
        // Rent: the marker counts 望京花园's 2 rent listings.
        ShopLocationActivity rent = mapTab(section(R.id.button_rent));
        awaitMap(rent, "搜索结果:约有1个小区", "2");
        tapMarker(rent, 0);
        assertEquals("约有2套房源", text(bubble(rent), R.id.t4));
        bubble(rent).performClick();
        assertEquals("2", shadowOf(rent).getNextStartedActivity().getStringExtra("resaleORrent"));

        // Estates: resale and rent together, both told in the bubble, which opens the estate itself.
        ShopLocationActivity estates = mapTab(section(R.id.button_xiaoqu));
        awaitMap(estates, "搜索结果:约有1个小区", "5");
        tapMarker(estates, 0);
        View bubble = bubble(estates);
        assertEquals(Arrays.asList("望京花园", "二手房总量：3套", "租房总量：2套"),
                Arrays.asList(text(bubble, R.id.t1), text(bubble, R.id.t2), text(bubble, R.id.t4)));
        bubble.performClick();
        Intent estate = shadowOf(estates).getNextStartedActivity();
        assertEquals(XiaoquXiangxi.class.getName(), estate.getComponent().getClassName());
        assertEquals("5001", estate.getStringExtra("id"));
    }

    @Test
    public void mapFiltersCentreOnTheChosenBlockAndCountWhatMatches() throws Exception {
        ShopLocationActivity map = mapTab(section(R.id.button_resale));
        awaitMap(map, "搜索结果:约有1个小区", "3");
        map.findViewById(R.id.button_tiaojianmain).performClick();
        MapMainTiaoJianActivity filter = open(map, MapMainTiaoJianActivity.class);
        choose(filter, ShiquActivity.class, R.id.relative_one, "朝阳区");
        choose(filter, ZiShiquActivity.class, R.id.relative_two, "望京");
        pick(filter, DitFanWeiActivity.class, R.id.relative_five, R.id.listv1, 2);
        filter.findViewById(R.id.button1).performClick();
        back(map, filter);
        // Around the block 望京 (39.996, 116.47), 500 m: 望京花园, with one two-room flat.
        awaitMap(map, "搜索结果:约有1个小区", "1");
        assertEquals(39996000, mapView(map).getProjection().fromPixels(mapView(map).getWidth() / 2,
                mapView(map).getHeight() / 2).getLatitudeE6(), 100);
        assertTrue(text(map, R.id.textview_gd), text(map, R.id.textview_gd).startsWith("朝阳区-望京"));
    }

    @Test
    public void longPressAsksAroundThePressedPointAndMyPositionAroundMe() throws Exception {
        ShopLocationActivity map = mapTab(section(R.id.button_resale));
        awaitMap(map, "搜索结果:约有1个小区", "3");
        pick(map, DitFanWeiActivity.class, R.id.button1, R.id.listv1, 1);
        awaitMap(map, "搜索结果:约有1个小区", "3");
        assertEquals(39994000, markerLayer(map).getItem(0).getPoint().getLatitudeE6());

        // 1 km around a point beside 方恒家园 (39.990, 116.480): 方恒家园 only, 望京花园 is 1.1 km off.
        longPress(map, new GeoPoint(39990000, 116478000));
        await("方恒家园", () -> !loading(map) && markers(map).size() == 1
                && markerLayer(map).getItem(0).getPoint().getLatitudeE6() == 39990000);
        assertEquals("搜索结果:约有1个小区", text(map, R.id.textview));

        // 我的位置: around me again.
        map.findViewById(R.id.my_position).performClick();
        await("望京花园", () -> !loading(map) && markers(map).size() == 1
                && markerLayer(map).getItem(0).getPoint().getLatitudeE6() == 39994000);
    }

    @Test
    public void listShowsTheMapsResultAndItsChangesComeBackToTheMap() throws Exception {
        ActivityGroup group = section(R.id.button_resale);
        ShopLocationActivity map = mapTab(group);
        awaitMap(map, "搜索结果:约有1个小区", "3");
        pick(map, DitFanWeiActivity.class, R.id.button1, R.id.listv1, 2);
        awaitMap(map, "搜索结果:约有2个小区", "3", "3");

        // 列表: the same two estates, handed over by the map.
        map.findViewById(R.id.button_list).performClick();
        idle();
        DTXiaoquListActivity list = child(group, "view_house_list");
        ListView rows = listOf(list, R.id.ditlist);
        assertEquals("该区域约有2个小区", text(list, R.id.tv));
        assertEquals(Arrays.asList("望京花园", "方恒家园"), Arrays.asList(rows(rows).get(0).get(0), rows(rows).get(1).get(0)));
        assertTrue(rows(rows).get(1).toString(), rows(rows).get(1).contains("约有 3 套房源符合条件"));
        shadowOf(rows).performItemClick(1);
        assertEquals("5002", shadowOf(list).getNextStartedActivity().getStringExtra("estateId"));

        // A new radius on the list: the list asks again, and the map, still there, follows.
        pick(list, DitFanWeiActivity.class, R.id.button1, R.id.listv1, 0);
        await("the list of 500 m", () -> rows(rows).size() == 1 && text(list, R.id.tv).equals("该区域约有1个小区"));
        awaitMap(map, "搜索结果:约有1个小区", "3");

        // 地图: back to that same map.
        list.findViewById(R.id.button_map).performClick();
        idle();
        assertSame(map, child(group, "view_map"));
        assertSame(map.getWindow().getDecorView(), ((android.view.ViewGroup) group.findViewById(R.id.main_view)).getChildAt(0));
    }

    @Test
    public void estateMapFiltersByAveragePriceAndItsResetClearsTheMapsConditionOnly() throws Exception {
        ShopLocationActivity map = mapTab(section(R.id.button_xiaoqu));
        awaitMap(map, "搜索结果:约有1个小区", "5");
        pick(map, DitFanWeiActivity.class, R.id.button1, R.id.listv1, 2);
        awaitMap(map, "搜索结果:约有2个小区", "5", "5");
        // The estate list's own district, from a search there.
        CommonCanshu.sqming = "海淀区";
        CommonCanshu.sqid = "1002";

        // 朝阳区-望京, 50000元以上: of 望京花园 (52937元) and 方恒家园 (46983元), 2 km around the block, the first.
        map.findViewById(R.id.button_tiaojianmain).performClick();
        MapXiaoquTiaojianActivity filter = open(map, MapXiaoquTiaojianActivity.class);
        choose(filter, ShiquActivity.class, R.id.relative_one, "朝阳区");
        choose(filter, ZiShiquActivity.class, R.id.relative_two, "望京");
        pick(filter, com.zalsavel.activity.tiaojian.DitZuJinActivity.class, R.id.xqlin3, R.id.listv1, 8);
        filter.findViewById(R.id.button1).performClick();
        back(map, filter);
        awaitMap(map, "搜索结果:约有1个小区", "5");
        assertTrue(text(map, R.id.textview_gd), text(map, R.id.textview_gd).startsWith("朝阳区-望京"));

        // 重置 on the map's filter clears the map's district and price, not the list's district.
        map.findViewById(R.id.button_tiaojianmain).performClick();
        filter = open(map, MapXiaoquTiaojianActivity.class);
        filter.findViewById(R.id.xqbt2).performClick();
        filter.findViewById(R.id.button1).performClick();
        back(map, filter);
        awaitMap(map, "搜索结果:约有2个小区", "5", "5");
        assertTrue(text(map, R.id.textview_gd), !text(map, R.id.textview_gd).contains("望京"));
        assertEquals("海淀区", CommonCanshu.sqming);
    }
}
