package com.zalsavel.activity.mapactivity;

import static com.zalsavel.activity.AppState.await;
import static com.zalsavel.activity.Screens.listOf;
import static com.zalsavel.activity.Screens.text;
import static com.zalsavel.activity.Screens.texts;
import static com.zalsavel.activity.mapactivity.MapSearchTest.awaitMap;
import static com.zalsavel.activity.mapactivity.MapSearchTest.bubble;
import static com.zalsavel.activity.mapactivity.MapSearchTest.child;
import static com.zalsavel.activity.mapactivity.MapSearchTest.mapTab;
import static com.zalsavel.activity.mapactivity.MapSearchTest.mapView;
import static com.zalsavel.activity.mapactivity.MapSearchTest.section;
import static com.zalsavel.activity.mapactivity.MapSearchTest.tapMarker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.core.OverlayItem;
import com.amap.mapapi.map.ItemizedOverlay;
import com.amap.mapapi.map.Overlay;
import com.zalsavel.activity.R;
import com.zalsavel.activity.esfxiangxxi.Xiangxi2sfActivity;
import com.zalsavel.activity.resale.esfqueryActivity;
import com.zalsavel.activity.xiaoqu.XiaoquXiangxi;
import com.zalsavel.activity.xinfang.XinfangXiangxi;
import java.time.Duration;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 20: the map button of a listing's, an estate's or a project's detail shows that one place on the map
 * (ShopLocationActivity / ShopLocationXfActivity with "xiaoquweizhi"="xiaoqu"): its marker and its bubble.
 */
@RunWith(RobolectricTestRunner.class)
public class MapPlaceTest {

    @Before
    public void setUp() {
        MapSearchTest.reset();
    }

    @After
    public void tearDown() {
        MapSearchTest.putBack();
    }

    /** The detail's 地图 button, once the detail has come in: the map screen it starts, created. */
    static <T extends Activity> T mapButton(Activity detail, Class<T> type) throws InterruptedException {
        View button = detail.findViewById(R.id.btmap);
        await("the detail", () -> shadowOf(button).getOnClickListener() != null);
        button.performClick();
        Intent started = shadowOf(detail).getNextStartedActivity();
        if (started == null) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(type.getName(), started.getComponent().getClassName());
        assertEquals("xiaoqu", started.getStringExtra("xiaoquweizhi"));
        T map = Robolectric.buildActivity(type, started).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return map;
    }

    /** The one marker of a place on the map (the layer drawn with the my-location art). */
    static OverlayItem place(Activity map) {
        for (Overlay o : mapView(map).getOverlays()) {
            if (o instanceof ItemizedOverlay && ((ItemizedOverlay<?>) o).size() == 1) {
                return ((ItemizedOverlay<?>) o).getItem(0);
            }
        }
        return null;
    }

    /** The bubble stands on the place's marker: its bottom centre a marker's height above the point. */
    static void assertBubbleOnMarker(Activity map, GeoPoint p) {
        View bubble = bubble(map);
        assertEquals(View.VISIBLE, bubble.getVisibility());
        assertEquals(View.VISIBLE, bubble.findViewById(R.id.sss2).getVisibility());
        assertEquals(View.GONE, bubble.findViewById(R.id.sss).getVisibility());
        Point at = mapView(map).getProjection().toPixels(p, null);
        int marker = map.getResources().getDrawable(R.drawable.mylocation1).getMinimumHeight();
        assertEquals(at.x, (bubble.getLeft() + bubble.getRight()) / 2, 1);
        assertEquals(at.y - marker, bubble.getBottom());
    }

    @Test
    public void listingDetailShowsItsPlaceWithMarkerAndBubble() throws Exception {
        esfqueryActivity list = child(section(R.id.button_resale), "view_house");
        ListView rows = listOf(list, R.id.listsq);
        await("the listings", () -> rows.getAdapter() != null && rows.getAdapter().getCount() > 1);
        int row = 0;
        while (!texts(rows.getAdapter().getView(row, null, rows)).toString().contains("望京花园")) {
            row++;
        }
        shadowOf(rows).performItemClick(row);
        Xiangxi2sfActivity detail = Robolectric.buildActivity(Xiangxi2sfActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();

        ShopLocationActivity map = mapButton(detail, ShopLocationActivity.class);
        assertEquals("房源位置", text(map, R.id.tv1));
        OverlayItem place = place(map);
        assertNotNull(place);
        assertEquals(Arrays.asList(39994000, 116466000),
                Arrays.asList(place.getPoint().getLatitudeE6(), place.getPoint().getLongitudeE6()));
        assertEquals("朝阳区望京街1号", text(bubble(map), R.id.yt1));
        assertBubbleOnMarker(map, place.getPoint());
    }

    @Test
    public void estateAndProjectDetailsShowTheirPlaceWithNameAndAddress() throws Exception {
        ShopLocationActivity estates = mapTab(section(R.id.button_xiaoqu));
        awaitMap(estates, "搜索结果:约有1个小区", "5");
        tapMarker(estates, 0);
        bubble(estates).performClick();
        XiaoquXiangxi estate = Robolectric.buildActivity(XiaoquXiangxi.class,
                shadowOf(estates).getNextStartedActivity()).setup().get();
        ShopLocationActivity estateMap = mapButton(estate, ShopLocationActivity.class);
        assertEquals(Arrays.asList("望京花园", "朝阳区望京街1号"),
                Arrays.asList(text(bubble(estateMap), R.id.yt1), text(bubble(estateMap), R.id.yt2)));
        assertEquals(39994000, place(estateMap).getPoint().getLatitudeE6());
        assertBubbleOnMarker(estateMap, place(estateMap).getPoint());

        ShopLocationXfActivity projects = NewHouseMapTest.threeProjects(section(R.id.button_xinfang));
        tapMarker(projects, 0);
        bubble(projects).performClick();
        XinfangXiangxi project = Robolectric.buildActivity(XinfangXiangxi.class,
                shadowOf(projects).getNextStartedActivity()).setup().get();
        ShopLocationXfActivity projectMap = mapButton(project, ShopLocationXfActivity.class);
        assertEquals("望京花园新区", text(bubble(projectMap), R.id.yt1));
        assertEquals(Arrays.asList(40000000, 116465000), Arrays.asList(place(projectMap).getPoint().getLatitudeE6(),
                place(projectMap).getPoint().getLongitudeE6()));
        assertBubbleOnMarker(projectMap, place(projectMap).getPoint());
    }
}
