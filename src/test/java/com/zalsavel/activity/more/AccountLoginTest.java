package com.zalsavel.activity.more;

import static com.zalsavel.activity.AppState.await;
import static com.zalsavel.activity.AppState.idle;
import static com.zalsavel.activity.Screens.follow;
import static com.zalsavel.activity.Screens.logIn;
import static com.zalsavel.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import com.zalsavel.activity.AppState;
import com.zalsavel.activity.MainActivity;
import com.zalsavel.activity.R;
import com.zalsavel.activity.xinfang.LoginActivity;
import com.zalsavel.activity.xinfang.XinfangKfAudio;
import com.zalsavel.activity.xinfang.XinfangKfTopRightDialog;
import com.zalsavel.bean.QxinxiBean;
import com.zalsavel.common.CommonCanshu;
import com.zalsavel.common.CommonFangfa;
import com.zalsavel.common.CommonUrl;
import com.zalsavel.dbcomm.DatabaseHelper;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 24: log in and out from 更多 (MoreActivity) and from the viewing-record screens (xinfang.LoginActivity). */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        reset();
    }

    @Test
    public void moreLogsInRemembersTheUserUploadsLocalFavouritesAndLogsOut() throws Exception {
        String name = newUser();
        localFavourite("二手房", 10001, null);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.button_more).performClick();
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

        logIn(more, name, "123456");
        assertTrue(await(() -> CommonCanshu.USER_ID != null));
        assertEquals(View.VISIBLE, more.findViewById(R.id.dlcglayout).getVisibility());
        assertEquals(View.GONE, more.findViewById(R.id.denglulayout).getVisibility());
        assertEquals(name, text(more, R.id.textview_name));
        SharedPreferences sp = app.getSharedPreferences("userInfo", 0);
        assertEquals(name, sp.getString(CommonCanshu.KEY_userName, null));
        assertEquals("123456", sp.getString(CommonCanshu.Key_password, null));
        // the local favourite went to the server, and the favourite id it got is kept with the local row
        assertTrue(await(() -> !"null".equals(CommonFangfa.zufangshoucang(app, "二手房", "收藏").get(0).getBody())));
        List<QxinxiBean> server = serverFavourites("resale", CommonCanshu.USER_ID);
        assertEquals(1, server.size());
        assertEquals(10001, server.get(0).getId());
        assertEquals(server.get(0).getBody(), CommonFangfa.zufangshoucang(app, "二手房", "收藏").get(0).getBody());

        more.findViewById(R.id.btn_zhuxiao).performClick();
        assertNull(CommonCanshu.USER_ID);
        assertEquals(View.VISIBLE, more.findViewById(R.id.denglulayout).getVisibility());
        MoreActivity again = Robolectric.buildActivity(MoreActivity.class).setup().get();
        assertEquals(name, text(again, R.id.edit_name));
    }

    @Test
    public void loginAnswersOtherThan0AreRefusedWithTheirMessageAndAnEmptyFieldSendsNothing() throws Exception {
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        logIn(more, "tester", "");
        logIn(more, "", "123456");
        idle();
        assertNull("no request, so no 正在登录 dialog", ShadowDialog.getLatestDialog());

        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true, "UTF-8"));
        try {
            logIn(more, "tester", "wrong1");                // status "101"
            assertTrue(await(() -> "用户名和密码错误".equals(ShadowToast.getTextOfLatestToast())));
        } finally {
            System.setOut(out);
        }
        assertFalse("the password stays out of the log", log.toString("UTF-8").contains("wrong1"));
        assertNull(CommonCanshu.USER_ID);
        logIn(more, "坏账号", "000000");                      // status "200"
        assertTrue(await(() -> "服务器内部错误".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(CommonCanshu.USER_ID);
        assertEquals(View.VISIBLE, more.findViewById(R.id.denglulayout).getVisibility());
        assertEquals("", app.getSharedPreferences("userInfo", 0).getString(CommonCanshu.KEY_userName, ""));
    }

    @Test
    public void viewingRecordMenuSendsALoggedOutUserToLoginAndOnToTheChosenRecorder() throws Exception {
        Intent menu = new Intent(app, XinfangKfTopRightDialog.class).putExtra("xinfangName", "望京新城")
                .putExtra("xinfangid", "678").putExtra("contactway", "4008001234").putExtra("subtelno", "1");
        XinfangKfTopRightDialog dialog = Robolectric.buildActivity(XinfangKfTopRightDialog.class, menu).setup().get();
        dialog.findViewById(R.id.kf_dialog_audio).performClick();
        LoginActivity login = follow(dialog, LoginActivity.class);
        logIn(login, "tester", "123456");
        assertTrue(await(login::isFinishing));
        assertEquals("u1001", CommonCanshu.USER_ID);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(XinfangKfAudio.class.getName(), next.getComponent().getClassName());
        assertEquals("678", next.getStringExtra("xinfangid"));
        assertEquals("tester", app.getSharedPreferences("userInfo", 0).getString(CommonCanshu.KEY_userName, null));
    }

    // ------------------------------------------------------------------ shared by the account and favourite tests

    /** Logged out, no toast kept by ToastUtil, no local databases, the favourite screens out of edit mode. */
    public static void reset() throws Exception {
        CommonCanshu.USER_ID = null;
        CommonCanshu.userName = null;
        CommonCanshu.picture = true;
        CommonCanshu.bppesf = CommonCanshu.bppesfcall = CommonCanshu.bppzf = CommonCanshu.bppzfcall = false;
        CommonCanshu.bppxf = CommonCanshu.bppxq = CommonCanshu.bppsckf = false;
        CommonCanshu.scflgID = "";
        CommonCanshu.setXuanzhong(null);
        CommonCanshu.setXuanzhongzf(null);
        CommonCanshu.setXuanzhongxq(null);
        AppState.forgetToast();
        AppState.deleteLocalDatabases();
    }

    /** Registers a user no other run has (password 123456), through the app's own CommonFangfa.register. */
    public static String newUser() {
        String name = "hj" + Long.toString(System.nanoTime(), 36);
        assertEquals("success", CommonFangfa.register(name, "123456", "hj@example.com"));
        return name;
    }

    /** Registers and logs in a fresh user the way the login screens do; returns its id. */
    public static String loggedInUser() throws Exception {
        String name = newUser();
        CommonCanshu.USER_ID = CommonFangfa.login(name, "123456").getId();
        CommonCanshu.userName = name;
        return CommonCanshu.USER_ID;
    }

    /** A favourite kept on the server, added as the listing detail adds it; returns the favourite id. */
    public static String serverFavourite(int houseId, int type, String userId) throws Exception {
        String answer = CommonUrl.downloadText(CommonUrl.md5url("http://api.house-portal.example/api/favorite/add?"
                + "houseId=" + houseId + "&sourceId=0&type=" + type + "&userId=" + userId));
        String body = new org.json.JSONObject(answer).getString("body");
        assertNotEquals("0", body);
        return body;
    }

    /** The user's favourites the server lists ("resale" or "rent"). */
    public static List<QxinxiBean> serverFavourites(String kind, String userId) {
        return CommonFangfa.erfshoucang(CommonUrl.downloadText(CommonUrl.md5url(
                "http://api.housing.example/api/favorite/list/" + kind + "?start=0&limit=50&userId=" + userId)));
    }

    /** A resale/rent row in zufang.db as the listing detail writes it; state "收藏" (favourite) or "bhjv" / "历史". */
    public static void localRow(String kind, int id, String state, String body) {
        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication(), "zufang.db", null, 1)
                .getWritableDatabase();
        db.execSQL(CommonFangfa.zufangoresfshoucang_sql("朝阳区望京街" + id + "号", id + "", "望京花园", "房源" + id,
                "2室1厅", "南", "390", "普通住宅", "精装修", "116.466", "39.994", "0", "2026-12-01 10:00:00",
                "http://static.example/pic/l" + id + "_t.png", kind, "1天前", state, "55714", "", body));
        db.close();
    }

    public static void localFavourite(String kind, int id, String body) {
        localRow(kind, id, "收藏", body);
    }
}
