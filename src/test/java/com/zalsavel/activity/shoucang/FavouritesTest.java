package com.zalsavel.activity.shoucang;

import static com.zalsavel.activity.AppState.await;
import static com.zalsavel.activity.AppState.idle;
import static com.zalsavel.activity.more.AccountLoginTest.localFavourite;
import static com.zalsavel.activity.more.AccountLoginTest.localRow;
import static com.zalsavel.activity.more.AccountLoginTest.loggedInUser;
import static com.zalsavel.activity.more.AccountLoginTest.serverFavourite;
import static com.zalsavel.activity.more.AccountLoginTest.serverFavourites;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;
import com.zalsavel.activity.MainActivity;
import com.zalsavel.activity.R;
import com.zalsavel.activity.Screens;
import com.zalsavel.activity.esfxiangxxi.Xiangxi2sfActivity;
import com.zalsavel.activity.more.AccountLoginTest;
import com.zalsavel.bean.QxinxiBean;
import com.zalsavel.common.CommonFangfa;
import com.zalsavel.dbcomm.DatabaseHelper;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 12: the favourites of home's 收藏 (Menu3Activity) and of each section's favourites tab (ESF/ZF/XFShouOrCall):
 * listed per kind with the call log, opened, deleted in edit mode, and, logged in, synced with the server.
 */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AccountLoginTest.reset();
    }

    @Test
    public void homeFavouritesListEachKindOpenOneAndDeleteTheChosenOnes() throws Exception {
        for (int id : new int[] {10001, 10002, 10003}) {
            localFavourite("二手房", id, null);
            localRow("二手房", id, "历史", null);
        }
        localFavourite("租房", 20002, null);
        estate(5001);
        project(678, "收藏");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.button_shoucang).performClick();
        Menu3Activity menu = Robolectric.buildActivity(Menu3Activity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

        ListView resale = menu.findViewById(R.id.listv1);
        assertEquals(3, resale.getAdapter().getCount());
        assertEquals(1, tab(menu, R.id.b2, R.id.listv2));
        assertEquals(1, tab(menu, R.id.b3, R.id.listv3));
        assertEquals(1, tab(menu, R.id.b4, R.id.listv4));
        assertEquals(3, tab(menu, R.id.b1, R.id.listv1));

        resale.performItemClick(null, 0, 0);
        Intent detail = shadowOf(menu).getNextStartedActivity();
        assertEquals(Xiangxi2sfActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("10003", detail.getStringExtra("id"));

        menu.findViewById(R.id.button1).performClick();                 // 编辑
        choose(resale, 0, 2);
        menu.findViewById(R.id.button1).performClick();                 // 删除
        confirm();
        assertTrue(await(() -> ids("二手房", "收藏").equals(List.of(10002)) && resale.getAdapter().getCount() == 1));
        assertEquals("the history of the deleted favourites stays", 3, ids("二手房", "历史").size());
    }

    @Test
    public void resaleTabDeletesOnlyTheChosenFavouritesAndCallsAndOpensACall() throws Exception {
        for (int id : new int[] {10001, 10002, 10003}) {
            localFavourite("二手房", id, null);
            localRow("二手房", id, "bhjv", null);
            localRow("二手房", id, "历史", null);
        }
        ESFShouOrCallActivity tab = section(ESFShouOrCallActivity.class, "resale");
        ListView favourites = tab.findViewById(R.id.listv);
        tab.findViewById(R.id.button1).performClick();
        choose(favourites, 0, 2);
        tab.findViewById(R.id.button1).performClick();
        confirm();
        assertTrue(await(() -> ids("二手房", "收藏").equals(List.of(10002))));

        tab.findViewById(R.id.button_list).performClick();            // 拨号记录
        ListView calls = tab.findViewById(R.id.listv_call);
        assertEquals(3, calls.getAdapter().getCount());
        project(681, "呼叫");                                            // the new-house tab's call log beside it
        section(XFShouOrCallActivity.class, "xinfang").findViewById(R.id.button_list).performClick();
        assertEquals("房源10002", Screens.text(calls.getAdapter().getView(1, null, calls), R.id.qqt1));
        calls.performItemClick(null, 1, 0);
        assertEquals("10002", shadowOf(tab).getNextStartedActivity().getStringExtra("id"));
        tab.findViewById(R.id.buttonzf).performClick();
        choose(calls, 1, 2);
        tab.findViewById(R.id.buttonzf).performClick();
        confirm();
        assertTrue(await(() -> ids("二手房", "bhjv").equals(List.of(10003))));
        assertEquals(List.of(10002), ids("二手房", "收藏"));
        assertEquals(3, ids("二手房", "历史").size());
    }

    @Test
    public void syncAddsTheServersFavouritesOnceAndKeepsTheListShown() throws Exception {
        String user = loggedInUser();
        String onBoth = serverFavourite(10001, 1, user);
        String onServer = serverFavourite(10003, 1, user);
        localFavourite("二手房", 10001, onBoth);
        ESFShouOrCallActivity tab = section(ESFShouOrCallActivity.class, "resale");
        tab.findViewById(R.id.button1).performClick();
        sheet(R.id.tongbu);
        ListView list = tab.findViewById(R.id.listv);
        assertTrue(await(() -> ids("二手房", "收藏").size() >= 2 && list.getAdapter().getCount() == 2));
        List<QxinxiBean> rows = CommonFangfa.zufangshoucang(app, "二手房", "收藏");
        assertEquals(List.of(10003, 10001), ids("二手房", "收藏"));
        assertEquals(onServer, rows.get(0).getBody());

        String rentBoth = serverFavourite(20002, 2, user);
        serverFavourite(20003, 2, user);
        localFavourite("租房", 20002, rentBoth);
        ZFShouOrCallActivity rent = section(ZFShouOrCallActivity.class, "rent");
        rent.findViewById(R.id.buttonzf).performClick();
        sheet(R.id.tongbu);
        ListView rentList = rent.findViewById(R.id.listv);
        assertTrue(await(() -> ids("租房", "收藏").size() >= 2 && rentList.getAdapter().getCount() == 2));
        assertEquals(List.of(20003, 20002), ids("租房", "收藏"));
    }

    @Test
    public void loggedInDeleteAlsoDeletesOnTheServerInTheRentTabAndInHomeFavourites() throws Exception {
        String user = loggedInUser();
        localFavourite("租房", 20002, serverFavourite(20002, 2, user));
        localFavourite("租房", 20003, serverFavourite(20003, 2, user));
        ZFShouOrCallActivity rent = section(ZFShouOrCallActivity.class, "rent");
        rent.findViewById(R.id.buttonzf).performClick();
        sheet(R.id.button_delete);
        choose(rent.findViewById(R.id.listv), 0);                     // 20003
        rent.findViewById(R.id.buttonzf).performClick();
        confirm();
        assertTrue(await(() -> ids("租房", "收藏").equals(List.of(20002))
                && serverIds("rent", user).equals(List.of(20002))));

        Menu3Activity menu = Robolectric.buildActivity(Menu3Activity.class).setup().get();
        tab(menu, R.id.b2, R.id.listv2);
        menu.findViewById(R.id.buttonzf).performClick();
        sheet(R.id.button_delete);
        choose(menu.findViewById(R.id.listv2), 0);
        menu.findViewById(R.id.buttonzf).performClick();
        confirm();
        assertTrue(await(() -> ids("租房", "收藏").isEmpty() && serverIds("rent", user).isEmpty()));
    }

    @Test
    public void newHouseTabListsProjectsAndCallsDeletesTheChosenOnesAndItsSyncBringsNoResaleFavourites()
            throws Exception {
        for (int id : new int[] {678, 679, 680}) {
            project(id, "收藏");
            project(id, "历史");
        }
        project(681, "呼叫");
        String user = loggedInUser();
        serverFavourite(10001, 1, user);
        XFShouOrCallActivity tab = section(XFShouOrCallActivity.class, "xinfang");
        ListView list = tab.findViewById(R.id.listv);
        assertEquals(3, list.getAdapter().getCount());
        tab.findViewById(R.id.button_list).performClick();
        assertEquals(1, ((ListView) tab.findViewById(R.id.listv_call)).getAdapter().getCount());
        tab.findViewById(R.id.button_map).performClick();

        tab.findViewById(R.id.button1).performClick();
        sheet(R.id.tongbu);
        for (int i = 0; i < 20; i++) {                                  // time for a download, were one started
            Thread.sleep(25);
            idle();
        }
        SQLiteDatabase estates = new DatabaseHelper(app, "lishiorshoucang.db", null, 1).getReadableDatabase();
        assertEquals(0, DatabaseUtils.queryNumEntries(estates, "zufangbiao"));
        estates.close();
        assertEquals(3, list.getAdapter().getCount());

        ((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.button_delete).performClick();
        choose(list, 0, 2);
        tab.findViewById(R.id.button1).performClick();
        confirm();
        assertTrue(await(() -> projects("收藏").equals(List.of(679))));
        assertEquals(3, projects("历史").size());
    }

    // ------------------------------------------------------------------ helpers

    /** A section's favourites tab with the extra its section group (ActivityGroup) gives it. */
    private <T extends Activity> T section(Class<T> screen, String kind) {
        return Robolectric.buildActivity(screen, new Intent(app, screen).putExtra("panduan_start", kind)).setup().get();
    }

    /** Clicks a tab of Menu3Activity; returns the row count of its list. */
    private static int tab(Menu3Activity menu, int tab, int list) {
        menu.findViewById(tab).performClick();
        return ((ListView) menu.findViewById(list)).getAdapter().getCount();
    }

    /** Ticks the edit-mode check box (resale/new house: toggler, rent: togglerzf) of these rows, as the adapter binds them. */
    private static void choose(ListView list, int... rows) {
        for (int row : rows) {
            View view = list.getAdapter().getView(row, null, list);
            View box = view.findViewById(R.id.toggler);
            (box.getVisibility() == View.VISIBLE ? box : view.findViewById(R.id.togglerzf)).performClick();
        }
    }

    /** Answers 确定 to "确定要删除…吗?", which must have been asked. */
    private static void confirm() {
        assertTrue("delete asked for", ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Taps 同步 or 删除 on the bottom sheet the edit button shows when logged in. */
    private static void sheet(int button) {
        ((Dialog) ShadowDialog.getLatestDialog()).findViewById(button).performClick();
    }

    private List<Integer> ids(String kind, String state) {
        List<Integer> ids = new ArrayList<>();
        for (QxinxiBean b : CommonFangfa.zufangshoucang(app, kind, state)) {
            ids.add(b.getId());
        }
        return ids;
    }

    private static List<Integer> serverIds(String kind, String user) {
        List<Integer> ids = new ArrayList<>();
        for (QxinxiBean b : serverFavourites(kind, user)) {
            ids.add(b.getId());
        }
        return ids;
    }

    private List<Integer> projects(String state) {
        List<Integer> ids = new ArrayList<>();
        for (QxinxiBean b : CommonFangfa.xinfangshoucang(app, "新房", state)) {
            ids.add(b.getId());
        }
        return ids;
    }

    /** A new-house row in lishiorshoucangxf.db with the columns the project detail writes. */
    private void project(int id, String state) {
        ContentValues v = new ContentValues();
        v.put("estateid", id + "");
        v.put("addr", "新城" + id);
        v.put("estatename", "新城" + id);
        v.put("price", "52000");
        v.put("address", "朝阳区望京");
        v.put("flatType", "89-143㎡");
        v.put("kpTime", "2026-10");
        v.put("jfTime", "2028-06");
        v.put("recordNum", "0");
        v.put("photoNum", "0");
        v.put("voiceNum", "0");
        v.put("lon", "116.47");
        v.put("lat", "39.99");
        v.put("sourceId", "0");
        v.put("time", "2026-12-01 10:00:00");
        v.put("scOrls", state);
        SQLiteDatabase db = new DatabaseHelper(app, "lishiorshoucangxf.db", null, 1).getWritableDatabase();
        db.insert("xinfangshiqu", null, v);
        db.close();
    }

    /** An estate favourite in lishiorshoucang.db with the columns the estate detail writes. */
    private void estate(int id) {
        ContentValues v = new ContentValues();
        v.put("estateid", id + "");
        v.put("estatename", "望京花园");
        v.put("addr", "朝阳区望京街1号");
        v.put("resaleAvgPrice", "55714");
        v.put("rentAvgPrice", "0.0125");
        v.put("resaleCount", "3");
        v.put("rentCount", "2");
        v.put("sourceId", "0");
        v.put("photoURL", "null");
        v.put("time", "2026-12-01 10:00:00");
        v.put("scOrls", "收藏");
        SQLiteDatabase db = new DatabaseHelper(app, "lishiorshoucang.db", null, 1).getWritableDatabase();
        db.insert("xiaoqushiqu", null, v);
        db.close();
    }
}
