package com.zalsavel.activity.resale;

import static com.zalsavel.activity.Screens.adapter;
import static com.zalsavel.activity.Screens.column;
import static com.zalsavel.activity.Screens.home;
import static com.zalsavel.activity.Screens.more;
import static com.zalsavel.activity.Screens.rows;
import static com.zalsavel.activity.Screens.text;
import static com.zalsavel.activity.resale.ResaleSearchTest.list;
import static com.zalsavel.activity.resale.ResaleSearchTest.section;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import com.zalsavel.activity.R;
import com.zalsavel.common.CommonCanshu;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 5: home (a city chosen) → 租房 → RentMainActivity, whose list tab is the same esfqueryActivity in rent mode:
 * the city's rentals (北京 has 16) with the monthly rent and the rent mode (整租/合租), paged.
 */
@RunWith(RobolectricTestRunner.class)
public class RentSearchTest {

    @Test
    public void rentalsOfTheCityWithRentAndRentModePaged() throws Exception {
        CommonCanshu.picture = true;
        esfqueryActivity list = list(section(home("北京", 1), R.id.button_rent));
        assertEquals("16套", text(list, R.id.text10));
        ListView rows = rows(list);
        View first = adapter(rows).getView(0, null, rows);
        assertEquals(Arrays.asList("方恒家园 2室1厅 拎包入住", "8700元/月", "整租|2室1厅|公寓|84㎡"),
                Arrays.asList(text(first, R.id.qqt1), text(first, R.id.qqt5), text(first, R.id.qqt4)));
        assertEquals("合租|1室1厅|普通住宅|46㎡", column(list, R.id.qqt4).get(2));

        // The second page is the last: 6 more rows, each a rental of its own.
        more(list, 16);
        assertEquals(Arrays.asList("知春里小区 2室1厅 独立卫生间", "知春里小区 2室1厅 拎包入住", "中关村南园 3室2厅 采光好",
                "建外公寓 2室1厅 采光好", "望京花园 2室1厅 近地铁", "望京花园 2室1厅 家电齐全"),
                column(list, R.id.qqt1).subList(10, 16));
        assertEquals("3300元/月", column(list, R.id.qqt5).get(15));
        assertEquals(0, rows.getFooterViewsCount());
    }
}
