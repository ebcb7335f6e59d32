package com.zalsavel.activity.xiaoqu;

import static com.zalsavel.activity.AppState.await;
import static com.zalsavel.activity.Screens.column;
import static com.zalsavel.activity.Screens.follow;
import static com.zalsavel.activity.Screens.home;
import static com.zalsavel.activity.Screens.loaded;
import static com.zalsavel.activity.Screens.rows;
import static com.zalsavel.activity.Screens.start;
import static com.zalsavel.activity.Screens.text;
import static com.zalsavel.activity.xiaoqu.EstateSearchTest.list;
import static com.zalsavel.activity.xiaoqu.EstateSearchTest.section;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ListView;
import com.zalsavel.activity.PhotoActivity;
import com.zalsavel.activity.R;
import com.zalsavel.activity.esfxiangxxi.Xiangxi2sfActivity;
import com.zalsavel.activity.history.Menu2Activity;
import com.zalsavel.activity.mapactivity.DituzforesflistActivity;
import com.zalsavel.activity.shoucang.Menu3Activity;
import com.zalsavel.bean.XiangXinzfBean;
import com.zalsavel.bean.XiaoquList;
import com.zalsavel.common.CommonFangfa;
import com.zalsavel.common.CommonUrl;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 15: an estate's detail (XiaoquXiangxi) from the estate list, filled from the backend replacement's
 * /estate/{id}: photos, local favourite (lishiorshoucang.db), browsing history, and the resale and rent
 * listings of the estate.
 */
@RunWith(RobolectricTestRunner.class)
public class EstateDetailTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        new EstateSearchTest().setUp();
    }

    /** The detail the started intent asks for, once its answer is shown. */
    static XiaoquXiangxi detail(Intent started) throws InterruptedException {
        XiaoquXiangxi detail = start(started, XiaoquXiangxi.class);
        await("the estate", () -> detail.findViewById(R.id.zong).getVisibility() == View.VISIBLE
                && text(detail, R.id.t12).length() > 0);
        return detail;
    }

    static List<String> names(List<XiaoquList> estates) {
        List<String> out = new ArrayList<>();
        for (XiaoquList e : estates) {
            out.add(e.getEstateName());
        }
        return out;
    }

    /** A count on the detail: the estate's listings of that kind, loaded. */
    static DituzforesflistActivity listings(XiaoquXiangxi detail, int count) throws InterruptedException {
        detail.findViewById(count).performClick();
        DituzforesflistActivity list = follow(detail, DituzforesflistActivity.class);
        loaded(list, null);
        return list;
    }

    // ------------------------------------------------------------------ the job

    @Test
    public void anEstatesDetailItsPhotosFavouriteHistoryAndListings() throws Exception {
        XiaoquMainActivity group = section(home("北京", 1));
        XiaoquListActivity list = list(group);
        shadowOf(rows(list)).performItemClick(0);
        XiaoquXiangxi estate = detail(shadowOf(list).getNextStartedActivity());
        assertEquals("望京花园", text(estate, R.id.tv1));
        assertEquals(Arrays.asList("望京花园", "3套", "2套", "52937元/平米", "1.25%", "2003", "朝阳区望京街1号", "望京置业",
                "2.5元/平米/月", "普通住宅"), Arrays.asList(text(estate, R.id.t12), text(estate, R.id.t22), text(estate, R.id.t32),
                text(estate, R.id.t42), text(estate, R.id.t52), text(estate, R.id.t62), text(estate, R.id.t72),
                text(estate, R.id.kaifashang), text(estate, R.id.wyFee), text(estate, R.id.wytype)));
        assertEquals("望京花园位于朝阳区望京街1号，在售二手房3套，在租房源2套。", text(estate, R.id.tv_xmjs));

        // The photos: a tap opens them full screen.
        Gallery photos = estate.findViewById(R.id.home_advs_gallery);
        assertEquals(2, photos.getAdapter().getCount());
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        Intent full = shadowOf(estate).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(Arrays.asList("http://static.example/pic/e5001_1_b.png", "http://static.example/pic/e5001_2_b.png"),
                full.getStringArrayListExtra("bigPhotos"));
        Robolectric.buildActivity(PhotoActivity.class, full).setup();

        // Opening it wrote the browsing history, which the history screen's estate tab lists.
        assertEquals(Arrays.asList("望京花园"), names(CommonFangfa.xiaoqushoucang(app, "历史")));
        Menu2Activity browsed = Robolectric.buildActivity(Menu2Activity.class).setup().get();
        browsed.findViewById(R.id.b3).performClick();
        ListView browsedEstates = browsed.findViewById(R.id.listv3);
        await("the estate history", () -> browsedEstates.getAdapter() != null && browsedEstates.getAdapter().getCount() == 1);

        // The star keeps it as a favourite, which the section's favourites tab lists.
        estate.findViewById(R.id.button111).performClick();
        assertEquals("添加收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("望京花园"), names(CommonFangfa.xiaoqushoucang(app, "收藏")));
        group.findViewById(R.id.button_list).performClick();
        Menu3Activity favourites = (Menu3Activity) group.getLocalActivityManager().getActivity("view_qingdan");
        assertEquals("xiaoqu", favourites.getIntent().getStringExtra("panduan_start"));
        ListView kept = favourites.findViewById(R.id.listv3);
        assertEquals(Arrays.asList("望京花园"), column(kept, R.id.xqtitle));

        // Opened again from there, the star is on; a tap takes the favourite away. History still holds one row.
        shadowOf(kept).performItemClick(0);
        XiaoquXiangxi again = detail(shadowOf(favourites).getNextStartedActivity());
        again.findViewById(R.id.button111).performClick();
        assertEquals("该收藏删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(CommonFangfa.xiaoqushoucang(app, "收藏").isEmpty());
        assertEquals(1, CommonFangfa.xiaoqushoucang(app, "历史").size());

        // 二手房 3套 and 租房 2套 list the estate's listings; a tap opens one.
        DituzforesflistActivity resale = listings(estate, R.id.esflin);
        assertEquals("望京花园--二手房", text(resale, R.id.tv1));
        assertEquals("3套", text(resale, R.id.text10));
        assertEquals(3, column(resale, R.id.qqt1).size());
        assertTrue(column(resale, R.id.qqt1).toString(), column(resale, R.id.qqt1).stream().allMatch(t -> t.startsWith("望京花园")));
        shadowOf(rows(resale)).performItemClick(0);
        Intent house = shadowOf(resale).getNextStartedActivity();
        assertEquals(Xiangxi2sfActivity.class.getName(), house.getComponent().getClassName());
        assertEquals("二手房", house.getStringExtra("zufang"));
        assertEquals("望京花园", house.getStringExtra("estateName"));

        DituzforesflistActivity rent = listings(estate, R.id.zufanglin);
        assertEquals("2套", text(rent, R.id.text10));
        shadowOf(rows(rent)).performItemClick(1);
        house = shadowOf(rent).getNextStartedActivity();
        assertEquals("zufang", house.getStringExtra("zufang"));
        Xiangxi2sfActivity listing = Robolectric.buildActivity(Xiangxi2sfActivity.class, house).setup().get();
        await("the listing", () -> text(listing, R.id.t12).endsWith("元/月"));
    }

    // ------------------------------------------------------------------ the rules it rests on

    /** The detail of an estate as the estate list opens it. */
    Intent estate(String id, String name) {
        return new Intent(app, XiaoquXiangxi.class).putExtra("id", id).putExtra("zufang", "小区").putExtra("sourceId", "0")
                .putExtra("estateId", id).putExtra("estateName", name);
    }

    @Test
    public void theDetailParserReadsTheEstateAndGivesNothingForABrokenAnswer() {
        XiangXinzfBean e = CommonUrl.jsonjiexi(CommonUrl.downloadText(CommonUrl.ersfxiangx("5009", "0", "小区")));
        assertEquals(Arrays.asList("南锣小区", "0", "0", "0", "1990", "东城区南锣鼓巷9号", "116.403", "39.937"), Arrays.asList(e.getName(),
                e.getResaleAvgPrice(), e.getResaleCount(), e.getRentCount(), e.getCompletion(), e.getAddr(), e.getLon(), e.getLat()));
        assertEquals(0.0, e.getResaleAvgRate(), 0);
        assertEquals(2, e.getPhotobig().size());
        assertEquals("http://static.example/pic/e5009_1_s.png", e.getPhotosmall().get(0));
        // No floor plans (it has no listings): the lists stay empty, not lists of nothing.
        assertNull(e.getWphotobig());
        // Without basicInfo and photos; a count that is no number, or no JSON at all, gives no estate.
        e = CommonUrl.jsonjiexi("{\"name\":\"x\",\"exterior\":[]}");
        assertEquals("无", e.getBasicInfo());
        assertNull(e.getPhotobig());
        assertNull(CommonUrl.jsonjiexi("{\"resaleCount\":\"many\"}"));
        assertNull(CommonUrl.jsonjiexi(""));
    }

    @Test
    public void anEstateWithoutPriceShowsItPendingAndAnUnknownOneShowsTheExpiredNotice() throws Exception {
        XiaoquXiangxi estate = detail(estate("5009", "南锣小区"));
        assertEquals(Arrays.asList("待定", "0套", "0.0%"),
                Arrays.asList(text(estate, R.id.t42), text(estate, R.id.t22), text(estate, R.id.t52)));

        XiaoquXiangxi gone = Robolectric.buildActivity(XiaoquXiangxi.class, estate("9999", "拆了")).setup().get();
        await("the notice", () -> gone.findViewById(R.id.textv11).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, gone.findViewById(R.id.zong).getVisibility());
        assertEquals(Arrays.asList("南锣小区"), names(CommonFangfa.xiaoqushoucang(app, "历史")));
    }

    @Test
    public void favouritesAndHistoryAreKeptApartNewestFirstAndAStarTakesAwayOnlyItsOwn() throws Exception {
        detail(estate("5001", "望京花园")).findViewById(R.id.button111).performClick();
        XiaoquXiangxi other = detail(estate("5009", "南锣小区"));
        other.findViewById(R.id.button111).performClick();
        detail(estate("5001", "望京花园"));
        assertEquals(Arrays.asList("南锣小区", "望京花园"), names(CommonFangfa.xiaoqushoucang(app, "收藏")));
        assertEquals(Arrays.asList("望京花园", "南锣小区"), names(CommonFangfa.xiaoqushoucang(app, "历史")));

        // 南锣小区 opened again: its star is on, and a tap removes its favourite alone.
        detail(estate("5009", "南锣小区")).findViewById(R.id.button111).performClick();
        assertEquals("该收藏删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("望京花园"), names(CommonFangfa.xiaoqushoucang(app, "收藏")));
        XiaoquList kept = CommonFangfa.xiaoqushoucang(app, "收藏").get(0);
        assertEquals(Arrays.asList("5001", "朝阳区望京街1号", "52937", "0.0125", "http://static.example/pic/e5001_1_s.png"),
                Arrays.asList(kept.getEstateId(), kept.getAddress(), kept.getResaleAvgPrice(), kept.getResaleAvgRate(), kept.getPhotoURL()));
    }
}
