package com.zalsavel.activity.esfxiangxxi;

import static com.zalsavel.activity.AppState.await;
import static com.zalsavel.activity.AppState.idle;
import static com.zalsavel.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Gallery;
import com.zalsavel.activity.AppState;
import com.zalsavel.activity.PhotoActivity;
import com.zalsavel.activity.R;
import com.zalsavel.activity.xiaoqu.XiaoquXiangxi;
import com.zalsavel.bean.QxinxiBean;
import com.zalsavel.bean.XiangXinzfBean;
import com.zalsavel.common.CommonCanshu;
import com.zalsavel.common.CommonFangfa;
import com.zalsavel.common.CommonUrl;
import com.zalsavel.common.FileCommon;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 10: a resale or rent listing's detail, its photos, call, SMS and estate link. */
@RunWith(RobolectricTestRunner.class)
public class ListingDetailTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        reset();
    }

    @Test
    public void resaleDetailShowsTheListingAndOpensPhotosDialSmsAndEstate() throws Exception {
        Xiangxi2sfActivity detail = open(listIntent("二手房", 10001));
        assertEquals("390万", text(detail, R.id.t12));
        assertEquals("70平米", text(detail, R.id.t32));
        assertEquals("2室1厅", text(detail, R.id.t42));
        assertEquals("望京花园", text(detail, R.id.t52));
        assertEquals("经纪人：李华", text(detail, R.id.tname));
        assertEquals("13800000002", text(detail, R.id.tphone));
        assertEquals("中等装修", text(detail, R.id.t102));
        assertEquals("北", text(detail, R.id.tv_cx));
        assertEquals("朝阳区望京街1号", text(detail, R.id.address));
        assertTrue(text(detail, R.id.zhanshixx).contains("13/13层"));
        Gallery gallery = detail.findViewById(R.id.home_advs_gallery);
        assertEquals(3, gallery.getAdapter().getCount());
        gallery.performItemClick(null, 0, 0);
        Intent photos = shadowOf(detail).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), photos.getComponent().getClassName());
        PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, photos).setup().get();
        assertEquals("1/3", text(photo, R.id.num_text));
        String first = photos.getStringArrayListExtra("bigPhotos").get(0);
        assertTrue(first.endsWith("/l10001_1_b.png"));
        assertTrue("first photo loaded", await(() -> PhotoActivity.imagesCache1.containsKey(first)));

        detail.findViewById(R.id.callphonebutton).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getDataString());
        List<QxinxiBean> calls = CommonFangfa.zufangshoucang(app, "二手房", "bhjv");
        assertEquals(1, calls.size());
        assertEquals(10001, calls.get(0).getId());

        detail.findViewById(R.id.send_message).performClick();
        Intent sms = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13800000002", sms.getDataString());

        detail.findViewById(R.id.xiaoqunamelin).performClick();
        Intent estate = shadowOf(detail).getNextStartedActivity();
        assertEquals(XiaoquXiangxi.class.getName(), estate.getComponent().getClassName());
        assertEquals("5001", estate.getStringExtra("id"));
    }

    @Test
    public void rentDetailShowsRentLabelsRentModeAndAnSmsAboutARental() throws Exception {
        Xiangxi2sfActivity detail = open(listIntent("zufang", 20001));
        assertEquals("租金:", text(detail, R.id.t11));
        assertEquals("6900元/月", text(detail, R.id.t12));
        assertEquals("租赁方式:", text(detail, R.id.t81));
        assertEquals("整租", text(detail, R.id.t82));
        assertEquals(View.GONE, detail.findViewById(R.id.lin_dj_cx).getVisibility());
        detail.findViewById(R.id.send_message).performClick();
        assertTrue(shadowOf(detail).getNextStartedActivity().getStringExtra("sms_body").contains("租房信息"));
    }

    @Test
    public void aListingTheServerNoLongerHasShowsTheExpiredTextAndWritesNoHistory() throws Exception {
        Xiangxi2sfActivity detail = open(listIntent("二手房", 10001).putExtra("id", "99999"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.textv11).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.zong).getVisibility());
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, CommonFangfa.zufangshoucang(app, "二手房", "历史").size());
    }

    @Test
    public void detailParserReadsTheServersAnswersAndToleratesMissingOptionalParts() {
        XiangXinzfBean rent = CommonUrl.jsonjiexi(
                CommonUrl.downloadText(CommonUrl.ersfxiangx("20001", "3", "zufang")), "zufang", "3");
        assertEquals("20001", rent.getId());
        assertEquals("1001", rent.getDistId());
        assertEquals("100101", rent.getBlockId());
        assertEquals("6900", rent.getPrice());
        assertEquals("18", rent.getFloor());
        assertEquals("5001", rent.getEstateId());
        assertEquals("付1", rent.getPayType());
        assertEquals("押3", rent.getDeposit());
        assertEquals(1, rent.getPhotobig().size());
        assertEquals(1, rent.getPhotosmall().size());

        XiangXinzfBean resale = CommonUrl.jsonjiexi(
                CommonUrl.downloadText(CommonUrl.ersfxiangx("10001", "0", "二手房")), "二手房", "0");
        assertEquals("1天前", resale.getPubdate());
        assertEquals("3", resale.getPhotocnt());
        assertEquals(3, resale.getPhotobig().size());
        assertNull(resale.getPayType());

        XiangXinzfBean bare = CommonUrl.jsonjiexi("{\"id\":7,\"authorName\":\"\",\"inner\":[],\"extInfo\":\"\"}",
                "zufang", "0");
        assertEquals("7", bare.getId());
        assertEquals("未知", bare.getAuthorName());
        assertTrue(bare.getPhotobig().isEmpty());
        assertNull(bare.getEstateId());
        assertNull(bare.getPayType());
        assertNull(CommonUrl.jsonjiexi("{\"id\":\"x7\",\"inner\":[]}", "二手房", "0"));
    }

    // ------------------------------------------------------------------ shared by the detail tests

    /** Puts back the app's static state and starts with no local databases. */
    public static void reset() {
        CommonCanshu.picture = true;
        CommonCanshu.USER_ID = null;
        CommonCanshu.STOP = false;
        CommonCanshu.cityid = 1;
        PhotoActivity.imagesCache1.clear();
        AppState.deleteLocalDatabases();
    }

    /** The intent the resale/rent list (esfqueryActivity.onItemClick) builds for the row of this listing. */
    public static Intent listIntent(String zufang, int id) {
        String search = zufang.equals("zufang") ? "/searchRent" : "/searchResale";
        List<QxinxiBean> rows = CommonFangfa.jsonjiexi(CommonUrl.downloadText(
                CommonUrl.URLOUR + search + "/select/?q=id:" + id + "&wt=json&start=0&rows=1"));
        QxinxiBean row = rows.get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Xiangxi2sfActivity.class);
        intent.putExtra("zufang", zufang);
        intent.putExtra("id", row.getId() + "");
        intent.putExtra("sourceId", row.getSourceId() + "");
        intent.putExtra("title", row.getTitle());
        intent.putExtra("flating", row.getFlatting());
        intent.putExtra("avgprice", row.getAvgPrice());
        intent.putExtra("estateName", row.getEstateName());
        intent.putExtra("address", row.getAddress());
        intent.putExtra("dizhi", row.getBlockName() != null ? row.getDistName() + "-" + row.getBlockName()
                : row.getDistName());
        intent.putExtra("type", row.getType());
        intent.putExtra("decoration", row.getDecoration());
        intent.putExtra("faceto", row.getFaceto());
        intent.putExtra("rts", row.getRts());
        intent.putExtra("latLon_0", row.getLatLon_0());
        intent.putExtra("latLon_1", row.getLatLon_1());
        return intent;
    }

    /** Starts the detail screen and waits until its download has been shown. */
    public static Xiangxi2sfActivity open(Intent intent) throws InterruptedException {
        Xiangxi2sfActivity detail = Robolectric.buildActivity(Xiangxi2sfActivity.class, intent).setup().get();
        assertTrue("detail shown", await(() -> detail.findViewById(R.id.zong).getVisibility() == View.VISIBLE
                || detail.findViewById(R.id.textv11).getVisibility() == View.VISIBLE));
        return detail;
    }
}
