package com.zalsavel.activity.xinfang;

import static com.zalsavel.activity.AppState.await;
import static com.zalsavel.activity.AppState.backend;
import static com.zalsavel.activity.AppState.idle;
import static com.zalsavel.activity.AppState.offline;
import static com.zalsavel.activity.Screens.follow;
import static com.zalsavel.activity.Screens.home;
import static com.zalsavel.activity.Screens.rows;
import static com.zalsavel.activity.Screens.text;
import static com.zalsavel.activity.xinfang.NewHouseSearchTest.list;
import static com.zalsavel.activity.xinfang.NewHouseSearchTest.section;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import com.zalsavel.activity.AppState;
import com.zalsavel.activity.MainActivity;
import com.zalsavel.activity.PhotoActivity;
import com.zalsavel.activity.R;
import com.zalsavel.activity.Screens;
import com.zalsavel.activity.history.Menu2Activity;
import com.zalsavel.bean.QxinxiBean;
import com.zalsavel.common.CommonCanshu;
import com.zalsavel.common.CommonFangfa;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 17: a new-house project's detail (XinfangXiangxi) opened from the section's list, filled from the backend
 * replacement's project answer, with photos, floor plans, call, favourite and browsing history.
 */
@RunWith(RobolectricTestRunner.class)
public class NewHouseDetailTest {

    @Before
    public void setUp() {
        CommonCanshu.USER_ID = null;
        CommonCanshu.picture = true;
    }

    /** Taps a row of the section's list and opens the detail it starts. */
    static XinfangXiangxi detail(xfqueryActivity list, int row) throws InterruptedException {
        shadowOf(rows(list)).performItemClick(row);
        return loaded(follow(list, XinfangXiangxi.class));
    }

    /** Home's browsing history, its new-house tab listed. */
    static Menu2Activity history(MainActivity home) throws InterruptedException {
        home.findViewById(R.id.button_history).performClick();
        Menu2Activity history = Robolectric.buildActivity(Menu2Activity.class, shadowOf(home).getNextStartedActivity())
                .setup().get();
        history.findViewById(R.id.b4).performClick();
        ListView seen = history.findViewById(R.id.listv4);
        await("the history", () -> seen.getAdapter() != null);
        return history;
    }

    static XinfangXiangxi loaded(XinfangXiangxi detail) throws InterruptedException {
        await("the project", () -> text(d(detail), R.id.tou1).length() > 0
                || d(detail).findViewById(R.id.textv11).getVisibility() == View.VISIBLE);
        return detail;
    }

    static View d(Activity a) {
        return a.getWindow().getDecorView();
    }

    static List<String> titles(List<QxinxiBean> rows) {
        List<String> out = new ArrayList<>();
        for (QxinxiBean r : rows) {
            out.add(r.getEstateName());
        }
        return out;
    }

    static List<String> strings(JSONArray a, String key) throws Exception {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) {
            out.add(a.getJSONObject(i).getString(key));
        }
        return out;
    }

    @Test
    public void projectDetailPhotosFloorPlansCallFavouriteAndHistory() throws Exception {
        MainActivity home = home("北京", 1);
        xfqueryActivity list = list(section(home));
        XinfangXiangxi[] opened = new XinfangXiangxi[1];
        assertEquals(List.of(), AppState.mainThreadConnections(() -> opened[0] = detail(list, 0)));
        XinfangXiangxi detail = opened[0];
        JSONObject project = backend("http://m.housing.example/bj/xinfang/678/?app=1");
        JSONObject records = backend("http://m.housing.example/xinfang/api/webdetaillog/it=m&ui=&hi=678").getJSONObject("response");

        assertEquals("望京新城", text(d(detail), R.id.tv1));
        assertEquals("62000元/平米", text(d(detail), R.id.tou1));
        assertEquals(project.getString("postdate"), text(d(detail), R.id.tou2));
        assertEquals("图片" + records.getString("photoNum") + "张，文章" + records.getString("recordNum") + "件，声音"
                + records.getString("voiceNum") + "件", text(d(detail), R.id.tou3));
        assertEquals("[朝阳区]望京东路8号", text(d(detail), R.id.x3));
        assertEquals("望京置业", text(d(detail), R.id.biao4));
        assertEquals(project.getString("openingtime"), text(d(detail), R.id.x8));
        assertEquals(project.getString("givehousestime"), text(d(detail), R.id.x9));
        assertEquals("4008100678转678", text(d(detail), R.id.tphone));
        assertEquals("户型：3室2厅", text(d(detail), R.id.hx11));
        assertEquals("面积：128平方米", text(d(detail), R.id.hx13));
        ImageView plan = detail.findViewById(R.id.hxPic1);
        await("the floor plan's picture", () -> shadowOf(plan.getDrawable()).getCreatedFromResId() != R.drawable.no_image);

        // Photos full screen.
        shadowOf((Gallery) detail.findViewById(R.id.home_advs_gallery)).performItemClick(0);
        Intent photos = shadowOf(detail).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals(strings(project.getJSONArray("exterior"), "bigImg"), photos.getStringArrayListExtra("bigPhotos"));
        PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, photos).setup().get();
        assertEquals("1/3", text(d(photo), R.id.num_text));

        // The floor plans.
        detail.findViewById(R.id.hxxx).performClick();
        Intent plans = shadowOf(detail).getNextStartedActivity();
        assertEquals(XinfangXiangxiHuxing.class.getName(), plans.getComponent().getClassName());
        assertArrayEquals(new String[] {"3室2厅", "2室1厅", "4室2厅"}, plans.getStringArrayExtra("Wphototype"));
        assertArrayEquals(new String[] {"128平方米", "89平方米", "168平方米"}, plans.getStringArrayExtra("Wphotoarea"));
        XinfangXiangxiHuxing huxing = Robolectric.buildActivity(XinfangXiangxiHuxing.class, plans).setup().get();
        assertEquals(3, ((Gallery) huxing.findViewById(R.id.huxing1)).getAdapter().getCount());
        assertEquals("4008100678转678", text(d(huxing), R.id.tphone));

        // Call the sales office: the dialer, and a row in the call log.
        detail.findViewById(R.id.callphonebutton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008100678", dial.getDataString());
        assertEquals(Arrays.asList("望京新城"), titles(CommonFangfa.xinfangshoucang(detail, "新房", "呼叫")));

        // The star adds the favourite, a second tap removes it.
        detail.findViewById(R.id.button111).performClick();
        assertEquals("添加收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("望京新城"), titles(CommonFangfa.xinfangshoucang(detail, "新房", "收藏")));
        detail.findViewById(R.id.button111).performClick();
        assertEquals("该收藏删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, CommonFangfa.xinfangshoucang(detail, "新房", "收藏").size());

        // Browsing history: the home screen's history, new-house tab.
        ListView seen = history(home).findViewById(R.id.listv4);
        assertEquals(1, seen.getAdapter().getCount());
        assertEquals("望京新城", text(seen.getAdapter().getView(0, null, seen), R.id.qqt1));
    }

    // ------------------------------------------------------------------ the rules it rests on

    @Test
    public void projectWithItsPriceToBeFixedAndTwoFloorPlans() throws Exception {
        xfqueryActivity list = list(section(home("北京", 1)));
        JSONObject doc = backend("http://m.housing.example/xinfang/?app=1&city=1&tj=hx0_jf0_kp0_cq0_pl0_pu0")
                .getJSONObject("response").getJSONArray("docs").getJSONObject(1);
        assertEquals(679, doc.getInt("id"));
        assertEquals("售价待定", Screens.column(list, R.id.qqt5).get(1));
        assertEquals("面积:56-78㎡", Screens.column(list, R.id.qqt28).get(1));
        assertEquals("开盘:" + doc.getString("kpTime"), Screens.column(list, R.id.qqt38).get(1));
        assertEquals("交房:" + doc.getString("jfTime"), Screens.column(list, R.id.qqt48).get(1));

        XinfangXiangxi detail = detail(list, 1);
        assertEquals("国贸中心公寓", text(d(detail), R.id.tv1));
        assertEquals("待定", text(d(detail), R.id.tou1));
        assertEquals("待定", text(d(detail), R.id.x1));
        assertEquals("4008100679转679", text(d(detail), R.id.tphone));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.hx2).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.hx3).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.gdhx).getVisibility());
        assertEquals("户型：2室1厅", text(d(detail), R.id.hx21));
        assertEquals("朝向：南", text(d(detail), R.id.hx22));
        assertEquals("面积：78平方米", text(d(detail), R.id.hx23));
        detail.findViewById(R.id.hx2).performClick();
        Intent plan = shadowOf(detail).getNextStartedActivity();
        assertArrayEquals(new String[] {"2室1厅"}, plan.getStringArrayExtra("Wphototype"));
        assertArrayEquals(new String[] {"78平方米"}, plan.getStringArrayExtra("Wphotoarea"));
        assertEquals("4008100679", plan.getStringExtra("contactway"));
        // Its favourite keeps the price as 0 (待定).
        detail.findViewById(R.id.button111).performClick();
        assertEquals(0, CommonFangfa.xinfangshoucang(detail, "新房", "收藏").get(0).getPrice());
    }

    @Test
    public void historyScreenInTheBackShowsTheProjectViewedLastFirst() throws Exception {
        MainActivity home = home("北京", 1);
        xfqueryActivity list = list(section(home));
        detail(list, 2);
        detail(list, 0);
        Menu2Activity history = history(home);
        ListView seen = history.findViewById(R.id.listv4);
        assertEquals(Arrays.asList("望京新城", "中关村科技公寓"), column(seen));

        // 中关村科技公寓 again, from the history: the history screen below shows it first.
        shadowOf(seen).performItemClick(1);
        Intent again = shadowOf(history).getNextStartedActivity();
        assertEquals("680", again.getStringExtra("id"));
        loaded(Robolectric.buildActivity(XinfangXiangxi.class, again).setup().get());
        idle();
        assertEquals(Arrays.asList("中关村科技公寓", "望京新城"), column(seen));
    }

    static List<String> column(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(text(list.getAdapter().getView(i, null, list), R.id.qqt1));
        }
        return out;
    }

    @Test
    public void withoutTheBackendOrForAProjectGoneTheDetailSaysItIsNotThere() throws Exception {
        xfqueryActivity list = list(section(home("沈阳", 6)));
        java.net.ProxySelector normal = offline();
        XinfangXiangxi detail;
        try {
            detail = detail(list, 0);
        } finally {
            java.net.ProxySelector.setDefault(normal);
        }
        assertEquals(View.VISIBLE, detail.findViewById(R.id.textv11).getVisibility());
        assertEquals("该楼盘信息已过期或不存在", text(d(detail), R.id.textv11));
        assertFalse("the loading dialog is gone", ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, detail.findViewById(R.id.zong).getVisibility());
        assertEquals(0, CommonFangfa.xinfangshoucang(detail, "新房", "历史").size());

        // A project the backend no longer has (404), as a saved favourite or history row would open it.
        Intent gone = new Intent(list, XinfangXiangxi.class).putExtra("id", "999").putExtra("zufang", "小区")
                .putExtra("estateName", "没有的楼盘");
        XinfangXiangxi missing = loaded(Robolectric.buildActivity(XinfangXiangxi.class, gone).setup().get());
        assertEquals(View.VISIBLE, missing.findViewById(R.id.textv11).getVisibility());
        assertEquals(View.GONE, missing.findViewById(R.id.zong).getVisibility());
    }
}
