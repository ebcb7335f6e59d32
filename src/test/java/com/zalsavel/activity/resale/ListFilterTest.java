package com.zalsavel.activity.resale;

import static com.zalsavel.activity.Screens.adapter;
import static com.zalsavel.activity.Screens.back;
import static com.zalsavel.activity.Screens.column;
import static com.zalsavel.activity.Screens.district;
import static com.zalsavel.activity.Screens.home;
import static com.zalsavel.activity.Screens.loaded;
import static com.zalsavel.activity.Screens.open;
import static com.zalsavel.activity.Screens.range;
import static com.zalsavel.activity.Screens.rows;
import static com.zalsavel.activity.Screens.search;
import static com.zalsavel.activity.Screens.tapRow;
import static com.zalsavel.activity.Screens.text;
import static com.zalsavel.activity.resale.ResaleSearchTest.filter;
import static com.zalsavel.activity.resale.ResaleSearchTest.list;
import static com.zalsavel.activity.resale.ResaleSearchTest.section;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.BaseAdapter;
import android.widget.ListView;
import com.zalsavel.activity.R;
import com.zalsavel.activity.Screens;
import com.zalsavel.activity.ZiShiquActivity;
import com.zalsavel.activity.tiaojian.DitFanWeiActivity;
import com.zalsavel.activity.tiaojian.DitZuJinActivity;
import com.zalsavel.activity.tiaojian.DituareaActivity;
import com.zalsavel.activity.tiaojian.MainTiaoJianActivity;
import com.zalsavel.common.CommonCanshu;
import com.zalsavel.common.CommonUrl;
import com.zalsavel.common.MD5;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 6: from the resale or rent list, 条件 (MainTiaoJianActivity) with its region tab (district and block from the
 * city database), price, area, rooms, type, decoration and rent mode pickers, and 排序 on the list; each choice
 * goes into the request, the backend replacement applies it, and the condition texts show it.
 */
@RunWith(RobolectricTestRunner.class)
public class ListFilterTest {

    /** A one-list picker (户型, 类型, 租赁方式, 装修) and its row, confirmed. */
    static void pick(Activity from, int row, String choice) {
        Screens.pick(from, DitFanWeiActivity.class, row, choice);
    }

    static void sort(esfqueryActivity list, String order) throws InterruptedException {
        BaseAdapter before = adapter(rows(list));
        pick(list, R.id.button1, order);
        loaded(list, before);
    }

    /** The request without its signature, after checking the signature: &random=six digits&key=MD5(random + salt). */
    static String unsigned(String url) {
        Matcher m = Pattern.compile("(.*)&random=(\\d{6})&key=(\\w+)").matcher(url);
        assertTrue(url, m.matches());
        assertEquals(MD5.toMD5(m.group(2) + "YOUR_SIGN_SALT"), m.group(3));
        return m.group(1);
    }

    // ------------------------------------------------------------------ the job

    @Test
    public void districtBlockRoomsAndTypeNarrowTheListAndTheSortOrdersIt() throws Exception {
        esfqueryActivity list = list(section(home("北京", 1), R.id.button_resale));
        MainTiaoJianActivity filter = filter(list);
        district(filter, "朝阳区");
        // The block picker lists the district's blocks under the district's name.
        filter.findViewById(R.id.relative_two).performClick();
        ZiShiquActivity blocks = open(filter, ZiShiquActivity.class);
        assertEquals("朝阳区", text(blocks, R.id.tv1));
        tapRow((ListView) blocks.findViewById(R.id.listsq), "望京");
        back(filter, blocks);
        pick(filter, R.id.relative_five, "三室");
        pick(filter, R.id.relative_six, "公寓");
        assertEquals(Arrays.asList("朝阳区", "望京", "三室", "公寓"), Arrays.asList(text(filter, R.id.text_one_content),
                text(filter, R.id.text_two_content), text(filter, R.id.input3), text(filter, R.id.input4)));
        search(list, filter);
        assertEquals("朝阳区-望京", text(list, R.id.tv1));
        assertEquals("三室,   公寓", text(list, R.id.textview_gd));
        assertEquals("2套", text(list, R.id.text10));
        assertEquals(Arrays.asList("方恒家园 3室2厅 随时看房", "方恒家园 3室2厅 交通便利"), column(list, R.id.qqt1));

        sort(list, "总价从高到低");
        assertEquals("价格", text(list, R.id.button1));
        assertEquals(Arrays.asList("521万", "446万"), column(list, R.id.qqt5));
        sort(list, "总价从低到高");
        assertEquals(Arrays.asList("446万", "521万"), column(list, R.id.qqt5));
    }

    // ------------------------------------------------------------------ the rules it rests on

    @Test
    public void priceAreaAndDecorationOfADistrictGoIntoTheRequestAndTheBackendAppliesThem() throws Exception {
        esfqueryActivity list = list(section(home("北京", 1), R.id.button_resale));
        MainTiaoJianActivity filter = filter(list);
        district(filter, "朝阳区");
        range(filter, DitZuJinActivity.class, R.id.relative_three, "300万以上", "500万以下");
        range(filter, DituareaActivity.class, R.id.relative_four, "90平米以上", "不限");
        pick(filter, R.id.relative_seven, "简装修");
        assertEquals(Arrays.asList("300万以上--500万以下", "90平米以上", "简装修"),
                Arrays.asList(text(filter, R.id.input1), text(filter, R.id.input2), text(filter, R.id.input5)));
        search(list, filter);
        assertEquals("300万以上--500万以下,   90平米以上,   简装修", text(list, R.id.textview_gd));
        // A district alone is asked by its id (the block id is empty), the sort fragment last.
        assertEquals("http://mapi.housing.example/searchResale/select/?qt=search&wt=json&fq=distId:1001&start=0&rows=10"
                + "&fq=price:[+300+TO+500]&fq=area:[90+TO+*]&fq=beds:*&fq=type:*&fq=decoration:2",
                unsigned(CommonUrl.geturl("1", CommonCanshu.sqid, CommonCanshu.blockId, 0, 10, "二手房")));
        assertEquals(Arrays.asList("方恒家园 3室2厅 随时看房", "建外公寓 3室2厅 满五唯一"), column(list, R.id.qqt1));
        assertEquals(Arrays.asList("446万", "489万"), column(list, R.id.qqt5));

        // 重置 puts every picker back to 不限, and the next query asks for the whole city again.
        filter = filter(list);
        filter.findViewById(R.id.reset).performClick();
        assertEquals(Arrays.asList("不限", "不限", "不限", "不限"), Arrays.asList(text(filter, R.id.text_one_content),
                text(filter, R.id.input1), text(filter, R.id.input2), text(filter, R.id.input5)));
        search(list, filter);
        assertEquals("24套", text(list, R.id.text10));
    }

    @Test
    public void rentRangeAndRentModeComeBackWithinTheRange() throws Exception {
        esfqueryActivity list = list(section(home("北京", 1), R.id.button_rent));
        MainTiaoJianActivity filter = filter(list);
        assertEquals("租金", text(filter, R.id.text));
        range(filter, DitZuJinActivity.class, R.id.relative_three, "3000元以上", "5000元以下");
        pick(filter, R.id.user_selector_formzf, "合租");
        assertEquals(Arrays.asList("3000元以上--5000元以下", "合租"),
                Arrays.asList(text(filter, R.id.input1), text(filter, R.id.inputzf)));
        search(list, filter);
        assertEquals("3000元以上--5000元以下,   合租", text(list, R.id.textview_gd));
        assertEquals("http://mapi.housing.example/searchRent/select/?qt=search&wt=json&fq=cityId:1&start=0&rows=10"
                + "&fq=price:[+3000+TO+5000]&fq=area:[*+TO+*]&fq=beds:*&fq=type:*&fq=decoration:*&fq=flatting:2",
                unsigned(CommonUrl.geturl("1", null, null, 0, 10, "zufang")));
        List<String> rents = new ArrayList<>(column(list, R.id.qqt5));
        Collections.sort(rents);
        assertEquals(Arrays.asList("3300元/月", "4000元/月", "4700元/月", "4900元/月"), rents);
        for (String row : column(list, R.id.qqt4)) {
            assertTrue(row, row.startsWith("合租|"));
        }

        sort(list, "租金从高到低");
        assertEquals(Arrays.asList("4900元/月", "4700元/月", "4000元/月", "3300元/月"), column(list, R.id.qqt5));

        // 重置 clears the rent mode too, so the next query no longer asks for 合租 alone.
        filter = filter(list);
        filter.findViewById(R.id.reset).performClick();
        assertEquals("不限", text(filter, R.id.inputzf));
        search(list, filter);
        assertEquals("选择条件", text(list, R.id.textview_gd));
    }
}
