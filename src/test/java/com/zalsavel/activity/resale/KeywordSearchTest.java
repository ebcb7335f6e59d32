package com.zalsavel.activity.resale;

import static com.zalsavel.activity.AppState.idle;
import static com.zalsavel.activity.Screens.column;
import static com.zalsavel.activity.Screens.home;
import static com.zalsavel.activity.Screens.loaded;
import static com.zalsavel.activity.Screens.more;
import static com.zalsavel.activity.Screens.search;
import static com.zalsavel.activity.Screens.text;
import static com.zalsavel.activity.resale.ResaleSearchTest.filter;
import static com.zalsavel.activity.resale.ResaleSearchTest.list;
import static com.zalsavel.activity.resale.ResaleSearchTest.section;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.widget.TextView;
import com.zalsavel.activity.R;
import com.zalsavel.activity.tiaojian.MainTiaoJianActivity;
import com.zalsavel.service.VersionService;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Job 8: the filter screen's search tab: a typed keyword gives the listings whose title, estate or address hold it
 * (the searchKeyword request); an empty one is not searched (the query falls back to the city's list); the voice
 * button starts the speech recognizer and the picked phrase becomes the keyword, and with no recognizer the code's
 * own offer to download one runs.
 */
@RunWith(RobolectricTestRunner.class)
public class KeywordSearchTest {

    static MainTiaoJianActivity keywordTab(esfqueryActivity list) {
        MainTiaoJianActivity filter = filter(list);
        filter.findViewById(R.id.button_search).performClick();
        return filter;
    }

    static void keyword(esfqueryActivity list, String word) throws InterruptedException {
        MainTiaoJianActivity filter = keywordTab(list);
        ((TextView) filter.findViewById(R.id.edittext)).setText(word);
        search(list, filter);
    }

    @Test
    public void typedAndSpokenKeywordsFindTheListingsThatHoldThem() throws Exception {
        esfqueryActivity list = list(section(home("北京", 1), R.id.button_resale));
        keyword(list, "望京");
        assertEquals("望京", text(list, R.id.tv1));
        assertEquals("6套", text(list, R.id.text10));
        // Estate names and addresses count too: 方恒家园 lies on 阜通东大街 in the 望京 block.
        assertEquals(Arrays.asList("望京花园 2室1厅 南北通透", "望京花园 1室1厅 学区房", "方恒家园 3室2厅 随时看房",
                "方恒家园 3室2厅 近地铁", "方恒家园 3室2厅 交通便利", "望京花园 4室2厅 急售"), column(list, R.id.qqt1));

        // An empty keyword is no keyword search: the query goes back to the whole city.
        MainTiaoJianActivity filter = keywordTab(list);
        assertEquals("望京", text(filter, R.id.edittext));
        ((TextView) filter.findViewById(R.id.edittext)).setText("  ");
        search(list, filter, 1);
        assertEquals("24套", text(list, R.id.text10));

        // Voice: the recognizer is asked for free-form speech; the phrase picked from its results is the keyword.
        filter = keywordTab(list);
        filter.findViewById(R.id.button_yuyin).performClick();
        IntentForResult asked = shadowOf(filter).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
        assertEquals(RecognizerIntent.LANGUAGE_MODEL_FREE_FORM,
                asked.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL));
        Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("果茂", "国贸")));
        shadowOf(filter).receiveResult(asked.intent, Activity.RESULT_OK, heard);
        idle();
        ShadowAlertDialog choices = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("请选择关键字", choices.getTitle().toString());
        choices.clickOnItem(1);
        assertEquals("国贸", text(filter, R.id.edittext));
        search(list, filter);
        assertEquals("国贸", text(list, R.id.tv1));
        assertEquals(Arrays.asList("527万", "376万", "489万", "442万", "172万", "623万"), column(list, R.id.qqt5));
    }

    @Test
    public void withoutARecognizerTheVoiceButtonOffersTheDownload() throws Exception {
        esfqueryActivity list = list(section(home("上海", 2), R.id.button_rent));
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MainTiaoJianActivity filter = keywordTab(list);
        filter.findViewById(R.id.button_yuyin).performClick();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(offer.isShowing());
        assertEquals("需要谷歌语音命令 Google Voice,是否下载?", shadowOf(offer).getMessage().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(VersionService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void aKeywordListMadeAgainFromTheTabBarStillSearchesTheCity() throws Exception {
        Activity group = section(home("北京", 1), R.id.button_resale);
        keyword(list(group), "朝阳");
        assertEquals("12套", text(list(group), R.id.text10));
        // 历史 then 列表: the list tab is started anew in keyword mode.
        group.findViewById(R.id.button_history).performClick();
        group.findViewById(R.id.button_house).performClick();
        esfqueryActivity list = list(group);
        loaded(list, null);
        assertEquals("12套", text(list, R.id.text10));
        more(list, 12);
        assertEquals("国贸嘉园 3室2厅 业主自住", column(list, R.id.qqt1).get(11));
        keyword(list, "海淀");
        assertEquals("9套", text(list, R.id.text10));
    }
}
