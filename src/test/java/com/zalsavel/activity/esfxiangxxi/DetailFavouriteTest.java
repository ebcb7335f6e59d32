package com.zalsavel.activity.esfxiangxxi;

import static com.zalsavel.activity.esfxiangxxi.ListingDetailTest.listIntent;
import static com.zalsavel.activity.esfxiangxxi.ListingDetailTest.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import com.zalsavel.activity.R;
import com.zalsavel.bean.QxinxiBean;
import com.zalsavel.common.CommonFangfa;
import com.zalsavel.dbcomm.DatabaseHelper;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 11: the star of a listing's detail adds it to the local favourites and a second tap removes it. */
@RunWith(RobolectricTestRunner.class)
public class DetailFavouriteTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ListingDetailTest.reset();
    }

    @Test
    public void starAddsTheRentListingReopenedDetailShowsItAndSecondTapRemovesIt() throws Exception {
        Xiangxi2sfActivity detail = open(listIntent("zufang", 20001));
        View star = detail.findViewById(R.id.button111);
        assertEquals(R.drawable.select_no, star(star));
        star.performClick();
        assertEquals(R.drawable.select, star(star));
        assertEquals(20001, CommonFangfa.zufangshoucang(app, "租房", "收藏").get(0).getId());

        Xiangxi2sfActivity again = open(listIntent("zufang", 20001));
        View star2 = again.findViewById(R.id.button111);
        assertEquals(R.drawable.select, star(star2));
        star2.performClick();
        assertEquals(R.drawable.select_no, star(star2));
        assertEquals(0, CommonFangfa.zufangshoucang(app, "租房", "收藏").size());
    }

    @Test
    public void zufangbiaoRowsAreReadBackByKindAndStateNewestFirst() {
        SQLiteDatabase db = new DatabaseHelper(app, "zufang.db", null, 1).getWritableDatabase();
        db.execSQL(row("10001", "二手房", "收藏", "Tom's 南北通透", null));
        db.execSQL(row("10002", "二手房", "历史", "学区房", null));
        db.execSQL(row("20001", "租房", "收藏", "近地铁", null));
        db.execSQL(row("10003", "二手房", "收藏", "急售", "778"));
        db.close();
        List<QxinxiBean> favourites = CommonFangfa.zufangshoucang(app, "二手房", "收藏");
        assertEquals(2, favourites.size());
        assertEquals(10003, favourites.get(0).getId());
        assertEquals("778", favourites.get(0).getBody());
        QxinxiBean first = favourites.get(1);
        assertEquals("Tom's 南北通透", first.getTitle());
        assertEquals("null", first.getBody());
        assertEquals(390, first.getPrice());
        assertEquals("116.466", first.getLatLon_0());
        assertEquals("39.994", first.getLatLon_1());
        assertEquals(1, CommonFangfa.zufangshoucang(app, "租房", "收藏").size());
    }

    /** A row as the detail writes it: lon and lat of the listing, the title in the addr column. */
    private static String row(String id, String kind, String state, String title, String body) {
        return CommonFangfa.zufangoresfshoucang_sql("朝阳区望京街1号", id, "望京花园", title, "2室1厅", "北", "390",
                "普通住宅", "中等装修", "116.466", "39.994", "0", "2026-12-01 10:00:00",
                "http://static.example/pic/l" + id + "_t.png", kind, "1天前", state, "55714", "", body);
    }

    private static int star(View star) {
        return shadowOf(star.getBackground()).getCreatedFromResId();
    }
}
