package com.zalsavel.activity.history;

import static com.zalsavel.activity.AppState.await;
import static com.zalsavel.activity.AppState.idle;
import static com.zalsavel.activity.Screens.text;
import static com.zalsavel.activity.esfxiangxxi.ListingDetailTest.listIntent;
import static com.zalsavel.activity.esfxiangxxi.ListingDetailTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import com.zalsavel.activity.R;
import com.zalsavel.activity.esfxiangxxi.ListingDetailTest;
import com.zalsavel.activity.esfxiangxxi.Xiangxi2sfActivity;
import com.zalsavel.activity.mapactivity.ShopLocationActivity;
import com.zalsavel.activity.xiaoqu.XiaoquXiangxi;
import com.zalsavel.activity.xinfang.XinfangXiangxi;
import com.zalsavel.bean.QxinxiBean;
import com.zalsavel.common.CommonFangfa;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 13: browsing history written by the details, listed per kind by Menu2Activity, opened again, cleared. */
@RunWith(RobolectricTestRunner.class)
public class BrowsingHistoryTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ListingDetailTest.reset();
    }

    /** The screen home's history button starts (MainActivity puts no extras). */
    private Menu2Activity history() {
        return Robolectric.buildActivity(Menu2Activity.class, new Intent(app, Menu2Activity.class)).setup().get();
    }

    /** Clicks a tab and waits for its list. */
    private ListView tab(Menu2Activity menu, int tab, int list) throws InterruptedException {
        ListView view = menu.findViewById(list);
        view.setAdapter(null);
        menu.findViewById(tab).performClick();
        assertTrue(await(() -> view.getAdapter() != null));
        assertEquals(View.VISIBLE, view.getVisibility());
        return view;
    }

    @Test
    public void openedDetailsAreListedPerKindOpenAgainAndAKindIsCleared() throws Exception {
        Xiangxi2sfActivity resale = open(listIntent("二手房", 10001));
        open(listIntent("zufang", 20001));
        resale.findViewById(R.id.xiaoqunamelin).performClick();
        Robolectric.buildActivity(XiaoquXiangxi.class, shadowOf(resale).getNextStartedActivity()).setup();
        // the extras the new-house list (xfqueryActivity) puts, for project 678
        Intent project = new Intent(app, XinfangXiangxi.class).putExtra("id", "678").putExtra("zufang", "小区")
                .putExtra("sourceId", 0).putExtra("estateId", "678").putExtra("estateName", "望京新城");
        Robolectric.buildActivity(XinfangXiangxi.class, project).setup();
        assertTrue(await(() -> CommonFangfa.xiaoqushoucang(app, "历史").size() == 1
                && CommonFangfa.xinfangshoucang(app, "新房", "历史").size() == 1));

        Menu2Activity menu = history();
        assertEquals(1, tab(menu, R.id.b1, R.id.listv1).getAdapter().getCount());
        assertEquals(1, tab(menu, R.id.b3, R.id.listv3).getAdapter().getCount());
        assertEquals(1, tab(menu, R.id.b4, R.id.listv4).getAdapter().getCount());
        ListView rent = tab(menu, R.id.b2, R.id.listv2);
        assertEquals(1, rent.getAdapter().getCount());

        rent.performItemClick(null, 0, 0);
        Xiangxi2sfActivity again = open(shadowOf(menu).getNextStartedActivity());
        assertEquals("6900元/月", text(again, R.id.t12));
        again.findViewById(R.id.btmap).performClick();
        Intent map = shadowOf(again).getNextStartedActivity();
        assertEquals(ShopLocationActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("116.466", map.getStringExtra("lon"));
        assertEquals("39.994", map.getStringExtra("lat"));

        menu.findViewById(R.id.buttonsc).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.tishitext).getVisibility());
        assertEquals(0, CommonFangfa.zufangshoucang(app, "租房", "历史").size());
        assertEquals(1, CommonFangfa.zufangshoucang(app, "二手房", "历史").size());
        assertEquals(1, CommonFangfa.xiaoqushoucang(app, "历史").size());
    }

    @Test
    public void aListingOpenedAgainIsListedOnceOnTopAndTheOpenListFollows() throws Exception {
        open(listIntent("二手房", 10001));
        open(listIntent("二手房", 10002));
        Menu2Activity menu = history();
        ListView resale = tab(menu, R.id.b1, R.id.listv1);
        assertEquals(2, resale.getAdapter().getCount());

        resale.performItemClick(null, 1, 0);
        Intent again = shadowOf(menu).getNextStartedActivity();
        assertEquals("10001", again.getStringExtra("id"));
        open(again);
        List<QxinxiBean> rows = CommonFangfa.zufangshoucang(app, "二手房", "历史");
        assertEquals(2, rows.size());
        assertEquals(10001, rows.get(0).getId());
        assertEquals(10002, rows.get(1).getId());
        // the detail's broadcast has the open history list read again
        assertTrue(await(() -> resale.getAdapter().getCount() == 2
                && text(resale.getAdapter().getView(0, null, resale), R.id.qqt1).equals(rows.get(0).getTitle())));
    }

    @Test
    public void withNoNetworkAHistoryRowSaysSoInsteadOfOpening() throws Exception {
        open(listIntent("二手房", 10001));
        Menu2Activity menu = history();
        ListView resale = tab(menu, R.id.b1, R.id.listv1);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(null);
        resale.performItemClick(null, 0, 0);
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertEquals("当前没有网络连接，请检查设置!", ShadowToast.getTextOfLatestToast());
    }
}
