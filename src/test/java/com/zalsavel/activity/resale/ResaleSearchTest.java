package com.zalsavel.activity.resale;

import static com.zalsavel.activity.AppState.await;
import static com.zalsavel.activity.AppState.offline;
import static com.zalsavel.activity.Screens.adapter;
import static com.zalsavel.activity.Screens.column;
import static com.zalsavel.activity.Screens.follow;
import static com.zalsavel.activity.Screens.home;
import static com.zalsavel.activity.Screens.more;
import static com.zalsavel.activity.Screens.open;
import static com.zalsavel.activity.Screens.rows;
import static com.zalsavel.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import com.zalsavel.activity.MainActivity;
import com.zalsavel.activity.R;
import com.zalsavel.activity.rent.RentMainActivity;
import com.zalsavel.activity.tiaojian.MainTiaoJianActivity;
import com.zalsavel.bean.QxinxiBean;
import com.zalsavel.common.CommonCanshu;
import com.zalsavel.common.CommonFangfa;
import java.net.ProxySelector;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 4: home (a city chosen) → 二手房 → ResaleMainActivity, whose list tab (esfqueryActivity) shows the city's
 * resale listings from the backend replacement (stubs/data/listings.csv: 北京 has 24), paged by 更多.
 * The static helpers here serve the other list tests of this package too (rent, filters, traffic, keyword,
 * saved searches).
 */
@RunWith(RobolectricTestRunner.class)
public class ResaleSearchTest {

    @Before
    public void setUp() {
        CommonCanshu.picture = true;
    }

    // ------------------------------------------------------------------ helpers

    /** 二手房 (button_resale) or 租房 (button_rent) on the home screen: the section, its list tab loaded. */
    static Activity section(MainActivity home, int button) throws InterruptedException {
        home.findViewById(button).performClick();
        Class<? extends Activity> type = button == R.id.button_rent ? RentMainActivity.class : ResaleMainActivity.class;
        Activity group = follow(home, type);
        // The count shows once the first page is in, also when it is empty.
        await("the first page", () -> text(list(group), R.id.text10).endsWith("套"));
        return group;
    }

    /** The section's list tab: the child the group embeds as "view_house". */
    static esfqueryActivity list(Activity group) {
        return (esfqueryActivity) ((android.app.ActivityGroup) group).getLocalActivityManager().getActivity("view_house");
    }

    /** 条件 on the list: the filter screen. */
    static MainTiaoJianActivity filter(esfqueryActivity list) {
        list.findViewById(R.id.button_tiaojianmain).performClick();
        return open(list, MainTiaoJianActivity.class);
    }

    // ------------------------------------------------------------------ the job

    @Test
    public void resaleListingsOfTheCityPagedWithTheCount() throws Exception {
        esfqueryActivity list = list(section(home("北京", 1), R.id.button_resale));
        assertEquals("北京", text(list, R.id.tv1));
        assertEquals("24套", text(list, R.id.text10));
        assertEquals(10, column(list, R.id.qqt1).size());
        ListView rows = rows(list);
        View first = adapter(rows).getView(0, null, rows);
        assertEquals(Arrays.asList("中关村南园 3室2厅 采光好", "671万", "北|3室2厅|普通住宅|111㎡", "60450元 /㎡", "今天"),
                Arrays.asList(text(first, R.id.qqt1), text(first, R.id.qqt5), text(first, R.id.qqt4),
                        text(first, R.id.qqt2), text(first, R.id.qqt8)));
        // The photo comes from the backend and replaces the placeholder.
        await("the photo", () -> first.findViewById(R.id.image_moren).getVisibility() == View.GONE);

        // 更多: offset 10, then 20; the last page brings the remaining 4 and no further 更多.
        more(list, 20);
        assertEquals("知春里小区 2室1厅 精装拎包入住", column(list, R.id.qqt1).get(10));
        more(list, 24);
        assertEquals("中关村南园 2室1厅 近地铁", column(list, R.id.qqt1).get(23));
        assertEquals(0, rows.getFooterViewsCount());

        // No-picture mode: the rows have no picture frame.
        CommonCanshu.picture = false;
        assertEquals(View.GONE, adapter(rows).getView(0, null, rows).findViewById(R.id.frame2).getVisibility());
    }

    // ------------------------------------------------------------------ the rules it rests on

    @Test
    public void theParserReadsAPageAndItsTotalAndAnEmptyOrBrokenAnswerAsNothing() {
        List<QxinxiBean> page = CommonFangfa.jsonjiexi("{\"response\":{\"numFound\":24,\"start\":10,\"docs\":["
                + "{\"id\":10011,\"sourceId\":3,\"title\":\"t\",\"price\":380,\"area\":85,\"flatType\":\"2室1厅\","
                + "\"estateName\":\"知春里小区\",\"distName\":\"海淀区\",\"blockName\":\"中关村\","
                + "\"latLon\":\"39.976,116.34\",\"photoTiny\":\"http://static.example/pic/l10011_t.png\",\"jishou\":true}]}}");
        assertEquals(24, CommonFangfa.numFound);
        QxinxiBean one = page.get(0);
        assertEquals(Arrays.asList("10011", "3", "380", "85", "知春里小区", "中关村", "39.976", "116.34", "true"),
                Arrays.asList(one.getId() + "", one.getSourceId() + "", one.getPrice() + "", one.getArea(),
                        one.getEstateName(), one.getBlockName(), one.getLatLon_0(), one.getLatLon_1(), one.isJishou() + ""));
        assertEquals(0, CommonFangfa.jsonjiexi("{\"response\":{\"numFound\":0,\"start\":0,\"docs\":[]}}").size());
        assertEquals(0, CommonFangfa.numFound);
        // A cut-off answer counts as no listings, with no total left over from the last page.
        assertEquals(0, CommonFangfa.jsonjiexi("{\"response\":{\"numFound\":24,\"docs\":[{\"id\":").size());
        assertEquals(0, CommonFangfa.numFound);
    }

    @Test
    public void aCityWithoutListingsGetsTheNoResultNotice() throws Exception {
        esfqueryActivity list = list(section(home("广州", 3), R.id.button_resale));
        assertEquals("0套", text(list, R.id.text10));
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        assertEquals("对不起，没有符合条件的数据", shadowOf(notice).getMessage().toString());
        assertEquals(null, rows(list).getAdapter());
    }

    @Test
    public void withoutTheBackendTheListSaysTheRequestFailed() throws Exception {
        MainActivity home = home("北京", 1);
        ProxySelector normal = offline();
        try {
            home.findViewById(R.id.button_rent).performClick();
            Activity group = Robolectric.buildActivity(RentMainActivity.class,
                    shadowOf(home).getNextStartedActivity()).setup().get();
            await("the toast", () -> "网络请求失败".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("", text(list(group), R.id.text10));
            assertEquals(null, rows(list(group)).getAdapter());
        } finally {
            ProxySelector.setDefault(normal);
        }
    }
}
