package com.zalsavel.activity.resale;

import static com.zalsavel.activity.AppState.idle;
import static com.zalsavel.activity.Screens.back;
import static com.zalsavel.activity.Screens.column;
import static com.zalsavel.activity.Screens.district;
import static com.zalsavel.activity.Screens.home;
import static com.zalsavel.activity.Screens.loaded;
import static com.zalsavel.activity.Screens.loadedList;
import static com.zalsavel.activity.Screens.open;
import static com.zalsavel.activity.Screens.search;
import static com.zalsavel.activity.Screens.subway;
import static com.zalsavel.activity.Screens.tapRow;
import static com.zalsavel.activity.Screens.text;
import static com.zalsavel.activity.resale.ResaleSearchTest.filter;
import static com.zalsavel.activity.resale.ResaleSearchTest.list;
import static com.zalsavel.activity.resale.ResaleSearchTest.section;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.zalsavel.activity.GJlist1Activity;
import com.zalsavel.activity.R;
import com.zalsavel.activity.tiaojian.MainTiaoJianActivity;
import com.zalsavel.common.CommonCanshu;
import com.zalsavel.common.Serializxlh;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 9: every search run from the resale or rent list is saved (region searches by CommonFangfa.baocunesf, line
 * and station searches by the list itself, both through Serializxlh); the section's history tab
 * (resale.LiulanHistoryActivity) lists them per kind, newest first, a tap runs one again in the list tab, and
 * 清空 empties the list.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedSearchTest {

    static LiulanHistoryActivity history(Activity group) {
        group.findViewById(R.id.button_history).performClick();
        return (LiulanHistoryActivity) ((ActivityGroup) group).getLocalActivityManager().getActivity("view_history");
    }

    /** The saved searches the history tab shows: "first part/second part", newest first. */
    static List<String> saved(LiulanHistoryActivity history) {
        ListView list = history.findViewById(R.id.lsjllist);
        List<String> out = new ArrayList<>();
        if (list.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                out.add(text(row, R.id.t1) + "/" + text(row, R.id.t2));
            }
        }
        return out;
    }

    /** Taps a saved search; the group starts its list tab anew with it. */
    static esfqueryActivity rerun(Activity group, LiulanHistoryActivity history, int row) throws InterruptedException {
        shadowOf((ListView) history.findViewById(R.id.lsjllist)).performItemClick(row);
        idle();
        esfqueryActivity list = list(group);
        loaded(list, null);
        return list;
    }

    @Test
    public void searchesAreSavedListedRunAgainAndCleared() throws Exception {
        Activity group = section(home("北京", 1), R.id.button_resale);
        esfqueryActivity list = list(group);
        MainTiaoJianActivity filter = filter(list);
        district(filter, "朝阳区");
        search(list, filter);
        filter = filter(list);
        subway(filter, "13号线", "望京西");
        search(list, filter);

        LiulanHistoryActivity history = history(group);
        assertEquals(Arrays.asList("13号线/望京西", "朝阳区/不限"), saved(history));
        View entry = ((ListView) history.findViewById(R.id.lsjllist)).getAdapter().getView(1, null, null);
        assertEquals("『默认排序』", text(entry, R.id.t21));

        // The district search again, in the list tab.
        list = rerun(group, history, 1);
        assertFalse(group.findViewById(R.id.button_house).isEnabled());
        assertEquals("12套", text(list, R.id.text10));
        assertEquals("望京花园 2室1厅 南北通透", column(list, R.id.qqt1).get(0));

        history = history(group);
        history.findViewById(R.id.buttonsc).performClick();
        assertEquals(View.VISIBLE, history.findViewById(R.id.tishitext).getVisibility());
        assertEquals(View.GONE, history.findViewById(R.id.lsjllist).getVisibility());
        assertNull(new Serializxlh().fanxuliehua(history, "二手房").get("二手房"));
    }

    @Test
    public void savedLineSearchesRunAgainAfterTheStaticStateIsResetAndEachKindKeepsItsOwn() throws Exception {
        Activity group = section(home("北京", 1), R.id.button_resale);
        esfqueryActivity list = list(group);
        MainTiaoJianActivity filter = filter(list);
        subway(filter, "13号线", "望京西");
        search(list, filter);
        // Then a whole bus line: saved without the station of the search before.
        filter = filter(list);
        filter.findViewById(R.id.button_bus).performClick();
        filter.findViewById(R.id.relative_one).performClick();
        GJlist1Activity buses = open(filter, GJlist1Activity.class);
        ((TextView) buses.findViewById(R.id.edittext)).setText("307");
        tapRow(loadedList(buses, R.id.lvv), "307路--五道口—望京");
        back(filter, buses);
        search(list, filter);
        assertEquals("9套", text(list, R.id.text10));

        // As after a restart: the shared conditions are gone (the home screen clears the others), the saved file is not.
        CommonCanshu.list1 = CommonCanshu.list1_bus = null;
        CommonCanshu.list2 = CommonCanshu.list2_bus = null;
        CommonCanshu.arg2 = CommonCanshu.arg2_bus = 0;
        group = section(home("北京", 1), R.id.button_resale);
        LiulanHistoryActivity history = history(group);
        assertEquals(Arrays.asList("307路/不限", "13号线/望京西"), saved(history));
        list = rerun(group, history, 0);
        assertEquals("9套", text(list, R.id.text10));
        assertEquals("华清园 1室1厅 业主自住", column(list, R.id.qqt1).get(0));
        history = history(group);
        list = rerun(group, history, 1);
        assertEquals(Arrays.asList("望京花园 2室1厅 南北通透", "望京花园 1室1厅 学区房", "望京花园 4室2厅 急售"),
                column(list, R.id.qqt1));

        // The rent section has a history of its own.
        Activity rent = section(home("北京", 1), R.id.button_rent);
        assertEquals(Arrays.asList(), saved(history(rent)));
    }
}
