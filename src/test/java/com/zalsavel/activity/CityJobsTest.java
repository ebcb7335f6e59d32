package com.zalsavel.activity;

import static com.zalsavel.activity.AppState.idle;
import static com.zalsavel.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.zalsavel.activity.rent.RentMainActivity;
import com.zalsavel.activity.resale.ResaleMainActivity;
import com.zalsavel.activity.xiaoqu.XiaoquMainActivity;
import com.zalsavel.activity.xinfang.XinfangMainActivity;
import com.zalsavel.common.CommonCanshu;
import com.zalsavel.common.EnsenEkiMasterDao;
import com.zalsavel.stubs.LocationSetting;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2 and 3: the located city and the chosen city on the home screen. */
@RunWith(RobolectricTestRunner.class)
public class CityJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppState.reset(app);
    }

    @After
    public void tearDown() throws Exception {
        AppState.reset(app);
    }

    private static MainActivity home() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return home;
    }

    private static void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Opens the picker the way the home screen does and hands its answer back as the system would. */
    private static void choose(MainActivity home, Function<Intent, Activity> picker) {
        home.findViewById(R.id.button_city).performClick();
        IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(HCityActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.requestCode);
        Activity hot = picker.apply(started.intent);
        assertTrue(hot.isFinishing());
        shadowOf(home).receiveResult(started.intent, shadowOf(hot).getResultCode(), shadowOf(hot).getResultIntent());
    }

    @Test
    public void locatedCityBecomesCurrentAndTheLocateButtonAsksAgain() throws Exception {
        System.setProperty(LocationSetting.PROPERTY, "31.23,121.47,上海市,上海市黄浦区");
        MainActivity home = home();
        assertEquals("上海市", text(home, R.id.textview));
        assertEquals("上海", text(home, R.id.button_city));
        assertEquals("上海", CommonCanshu.cityname);
        assertEquals(2, CommonCanshu.cityid);
        assertTrue(home.findViewById(R.id.button_xinfang).isClickable());

        System.setProperty(LocationSetting.PROPERTY, "41.80,123.43,沈阳市,沈阳市和平区");
        home.findViewById(R.id.button_position).performClick();
        assertEquals("正在定位...", text(home, R.id.text));
        assertEquals(View.VISIBLE, home.findViewById(R.id.progress).getVisibility());
        idle();
        assertEquals("当前定位城市:", text(home, R.id.text));
        assertEquals("沈阳", text(home, R.id.button_city));
        assertEquals(6, CommonCanshu.cityid);

        // BACK keeps the located city for the next start.
        back(home);
        SharedPreferences saved = app.getSharedPreferences("cityInfos", 0);
        assertEquals("沈阳", saved.getString("cityname", null));
        assertEquals(6, saved.getInt("cityid", 0));

        // A city picked while a new fix is still on its way stays chosen when the fix arrives.
        System.setProperty(LocationSetting.PROPERTY, "31.23,121.47,上海市,上海市黄浦区");
        home.findViewById(R.id.button_position).performClick();
        home.findViewById(R.id.button_city).performClick();
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("fanhui", "fanhui222").putExtra("chengshi", "广州").putExtra("cityid", 3));
        idle();
        assertEquals("上海市", text(home, R.id.textview));
        assertEquals("广州", text(home, R.id.button_city));
        assertEquals(3, CommonCanshu.cityid);
    }

    @Test
    public void locatedNameIsMatchedByPrefixAndAnUnlistedOrFailedFixChangesNoCity() throws Exception {
        System.setProperty(LocationSetting.PROPERTY, "30.27,120.15,杭州市,杭州市西湖区");
        MainActivity home = home();
        assertEquals("杭州", text(home, R.id.button_city));
        assertEquals(79, CommonCanshu.cityid);
        // 新房 is only for 北京, 上海 and 沈阳.
        assertFalse(home.findViewById(R.id.button_xinfang).isClickable());

        System.setProperty(LocationSetting.PROPERTY, "29.65,91.13,拉萨市,拉萨市城关区");
        home.findViewById(R.id.button_position).performClick();
        idle();
        assertEquals("拉萨市", text(home, R.id.textview));
        assertEquals("杭州", text(home, R.id.button_city));
        assertEquals(79, CommonCanshu.cityid);

        System.setProperty(LocationSetting.PROPERTY, "39.90,116.40,北京市");
        home.findViewById(R.id.button_position).performClick();
        idle();
        assertEquals("没有定位成功，请重新定位", text(home, R.id.textview));
        assertEquals("杭州", CommonCanshu.cityname);
    }

    @Test
    public void cityFromTheHotListIsShownAndKeptByBack() throws Exception {
        MainActivity home = home();
        choose(home, intent -> {
            Activity hot = Robolectric.buildActivity(HCityActivity.class, intent).setup().get();
            assertEquals("选择城市", text(hot, R.id.tv1));
            shadowOf((ListView) hot.findViewById(R.id.listv1)).performItemClick(4);
            return hot;
        });
        assertEquals("广州", text(home, R.id.button_city));
        assertEquals(3, CommonCanshu.cityid);
        assertFalse(home.findViewById(R.id.button_xinfang).isClickable());

        back(home);
        assertFalse(home.isFinishing());
        AppState.reset(app);
        MainActivity next = home();
        assertEquals("广州", text(next, R.id.button_city));
        assertEquals(3, CommonCanshu.cityid);
        assertFalse(next.findViewById(R.id.button_xinfang).isClickable());
    }

    @Test
    public void cityFromTheAtoZListByLetterBarAndBySearch() throws Exception {
        MainActivity home = home();
        choose(home, intent -> {
            ActivityController<HCityActivity> hot = Robolectric.buildActivity(HCityActivity.class, intent).setup();
            shadowOf((ListView) hot.get().findViewById(R.id.listv1)).performItemClick(11);
            IntentForResult more = shadowOf(hot.get()).getNextStartedActivityForResult();
            assertEquals(ChshiActivity.class.getName(), more.intent.getComponent().getClassName());
            Activity all = Robolectric.buildActivity(ChshiActivity.class, more.intent).setup().get();
            ListView list = all.findViewById(R.id.listv1);

            // The letter bar: a finger on "h" brings the h group to the top.
            View bar = all.findViewById(R.id.myviewcity);
            float y = (7 + 0.5f) * bar.getHeight() / 26;
            long now = SystemClock.uptimeMillis();
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, y, 0));
            idle();
            assertEquals(8, list.getFirstVisiblePosition());

            // The search box: "nan" brings 南京 to the top, under the letter title n.
            ((EditText) all.findViewById(R.id.edittext)).setText("nan");
            all.findViewById(R.id.search).performClick();
            idle();
            // (The rows hold an area_title too; the letter title is the list's sibling.)
            ViewGroup frame = (ViewGroup) list.getParent();
            assertEquals("n", ((TextView) frame.getChildAt(frame.indexOfChild(list) + 1)).getText().toString());
            int first = list.getFirstVisiblePosition();
            assertEquals("南京", ((TextView) list.getChildAt(11 - first).findViewById(R.id.t2)).getText().toString());
            assertEquals(38, list.getChildAt(11 - first).getTop());

            shadowOf(list).performItemClick(11);
            assertTrue(all.isFinishing());
            shadowOf(hot.get()).receiveResult(more.intent, shadowOf(all).getResultCode(), shadowOf(all).getResultIntent());
            return hot.get();
        });
        assertEquals("南京", text(home, R.id.button_city));
        assertEquals(172, CommonCanshu.cityid);
    }

    @Test
    public void locatedCityLabelInBothPickersChoosesThatCity() throws Exception {
        MainActivity home = home();
        System.setProperty(LocationSetting.PROPERTY, "23.13,113.26,广州市,广州市天河区");
        choose(home, intent -> {
            Activity hot = Robolectric.buildActivity(HCityActivity.class, intent).setup().get();
            idle();
            assertEquals("广州市", text(hot, R.id.city));
            hot.findViewById(R.id.city).performClick();
            return hot;
        });
        assertEquals("广州", text(home, R.id.button_city));
        assertEquals(3, CommonCanshu.cityid);

        System.setProperty(LocationSetting.PROPERTY, "41.80,123.43,沈阳市,沈阳市和平区");
        choose(home, intent -> {
            ActivityController<HCityActivity> hot = Robolectric.buildActivity(HCityActivity.class, intent).setup();
            shadowOf((ListView) hot.get().findViewById(R.id.listv1)).performItemClick(11);
            IntentForResult more = shadowOf(hot.get()).getNextStartedActivityForResult();
            Activity all = Robolectric.buildActivity(ChshiActivity.class, more.intent).setup().get();
            idle();
            all.findViewById(R.id.city).performClick();
            shadowOf(hot.get()).receiveResult(more.intent, shadowOf(all).getResultCode(), shadowOf(all).getResultIntent());
            return hot.get();
        });
        assertEquals("沈阳", text(home, R.id.button_city));
        assertEquals(6, CommonCanshu.cityid);

        // A located city that the list lacks chooses nothing.
        System.setProperty(LocationSetting.PROPERTY, "29.65,91.13,拉萨市,拉萨市城关区");
        Activity hot = Robolectric.buildActivity(HCityActivity.class).setup().get();
        idle();
        hot.findViewById(R.id.city).performClick();
        assertFalse(hot.isFinishing());

        // The third picker, which no screen starts, reads its label the same way.
        System.setProperty(LocationSetting.PROPERTY, "23.13,113.26,广州市,广州市天河区");
        Activity copy = Robolectric.buildActivity(CopyOfChshiActivity.class).setup().get();
        idle();
        copy.findViewById(R.id.city).performClick();
        assertEquals("广州", shadowOf(copy).getResultIntent().getStringExtra("chengshi"));
        assertEquals(3, shadowOf(copy).getResultIntent().getIntExtra("cityid", 0));
    }

    @Test
    public void sectionButtonsWaitForACityAndNewHousesOnlyForThreeCities() throws Exception {
        MainActivity home = home();
        for (int id : new int[] {R.id.button_resale, R.id.button_rent, R.id.button_xiaoqu}) {
            home.findViewById(id).performClick();
            assertTrue(AppState.await(() -> "请选择城市或者等待定位".equals(ShadowToast.getTextOfLatestToast())));
            assertNull(shadowOf(home).getNextStartedActivity());
        }
        assertFalse(home.findViewById(R.id.button_xinfang).isClickable());

        choose(home, intent -> {
            Activity hot = Robolectric.buildActivity(HCityActivity.class, intent).setup().get();
            shadowOf((ListView) hot.findViewById(R.id.listv1)).performItemClick(0);
            return hot;
        });
        Button xinfang = home.findViewById(R.id.button_xinfang);
        assertTrue(xinfang.isClickable());
        assertEquals("新房", xinfang.getText().toString());
        Class<?>[] sections = {XinfangMainActivity.class, ResaleMainActivity.class, RentMainActivity.class,
                XiaoquMainActivity.class};
        int[] buttons = {R.id.button_xinfang, R.id.button_resale, R.id.button_rent, R.id.button_xiaoqu};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(sections[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void hotListIdsAreTheDatabaseIds() throws Exception {
        EnsenEkiMasterDao dao = new EnsenEkiMasterDao(app);
        dao.quzhi(1, null, null);
        Map<String, Integer> ids = dao.getmCitiesMap();
        for (int position = 0; position < 11; position++) {
            Activity picker = Robolectric.buildActivity(HCityActivity.class).setup().get();
            shadowOf((ListView) picker.findViewById(R.id.listv1)).performItemClick(position);
            Intent result = shadowOf(picker).getResultIntent();
            String city = result.getStringExtra("chengshi");
            assertEquals(city, ids.get(city).intValue(), result.getIntExtra("cityid", -1));
        }
    }

    @Test
    public void cityListIsGroupedByTheFirstLetterOfItsPinyin() throws Exception {
        EnsenEkiMasterDao dao = new EnsenEkiMasterDao(app);
        List<String> items = dao.quzhi(1, null, null);
        assertEquals(Arrays.asList("b", "北京", "c", "重庆", "成都", "长沙", "g", "广州", "h", "杭州", "n", "南京",
                "s", "上海", "深圳", "沈阳", "t", "天津", "w", "武汉"), items);
        List<String> letters = dao.getVector1();
        int[] starts = dao.getA();
        List<String> search = dao.getCitys();
        assertEquals(items.size(), search.size());
        for (int k = 0; k < letters.size(); k++) {
            assertEquals(letters.get(k), items.get(starts[k]));
        }
        for (int i = 0; i < items.size(); i++) {
            String row = search.get(i);
            assertTrue(row, row.equals(items.get(i)) || row.contains("," + items.get(i) + ","));
        }
    }
}
