package com.zalsavel.activity.xinfang;

import static com.zalsavel.activity.AppState.backend;
import static com.zalsavel.activity.Screens.follow;
import static com.zalsavel.activity.Screens.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import com.zalsavel.activity.AppState;
import com.zalsavel.activity.R;
import com.zalsavel.bean.QkfjlBean;
import com.zalsavel.common.CommonCanshu;
import com.zalsavel.common.CommonFangfa;
import java.io.File;
import java.net.ProxySelector;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 21: a project's viewing records (看房记录), opened from the project's detail: the list the backend
 * replacement keeps for the project, a record's detail and its like.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewingRecordListTest {

    @Before
    public void setUp() {
        CommonCanshu.USER_ID = null;
        CommonCanshu.userName = null;
        CommonCanshu.kfdelflg = false;
    }

    // ------------------------------------------------------------------ helpers (also used by the other record tests)

    /** AppState's wait, 10 s at most. */
    static void await(String what, BooleanSupplier done) throws InterruptedException {
        if (AppState.await(500, done::getAsBoolean) == null) {
            throw new AssertionError("timed out waiting for " + what);
        }
    }

    /** The records the backend keeps for a project, newest first. */
    static JSONObject records(String project) throws Exception {
        return backend("http://m.housing.example/xinfang/api/webdetaillog/it=m&ui=&hi=" + project).getJSONObject("response");
    }

    /** A project's detail, as the new-house list opens it, once loaded. */
    static XinfangXiangxi project(String id, String name) throws InterruptedException {
        Intent intent = new Intent().setClassName("com.zalsavel.activity", XinfangXiangxi.class.getName())
                .putExtra("id", id).putExtra("zufang", "小区").putExtra("estateName", name);
        XinfangXiangxi detail = Robolectric.buildActivity(XinfangXiangxi.class, intent).setup().get();
        await("the project", () -> text(detail.getWindow().getDecorView(), R.id.tou1).length() > 0);
        return detail;
    }

    /** 看房记录 of the project's detail: the records screen with its list loaded. */
    static XinfangKanFangJiLu openRecords(XinfangXiangxi detail) throws InterruptedException {
        detail.findViewById(R.id.kfjl).performClick();
        return loaded(follow(detail, XinfangKanFangJiLu.class));
    }

    static XinfangKanFangJiLu loaded(XinfangKanFangJiLu screen) throws InterruptedException {
        ContentActivity list = list(screen);
        await("the records", () -> list.progressBar.getVisibility() != View.VISIBLE);
        return screen;
    }

    static ContentActivity list(XinfangKanFangJiLu screen) {
        return (ContentActivity) screen.getLocalActivityManager().getActivity("duitang");
    }

    static View row(XinfangKanFangJiLu screen, int i) {
        return list(screen).newsListLayout.getChildAt(i);
    }

    static int rowCount(XinfangKanFangJiLu screen) {
        return list(screen).newsListLayout.getChildCount();
    }

    /** A record's detail, opened from its row, once loaded. */
    static XinfangKfxiangxi detail(XinfangKanFangJiLu screen, int row) throws InterruptedException {
        row(screen, row).findViewById(R.id.news_list).performClick();
        XinfangKfxiangxi detail = follow(list(screen), XinfangKfxiangxi.class);
        await("the record", () -> text(detail.getWindow().getDecorView(), R.id.uName).length() > 0);
        return detail;
    }

    /** The menu of a record's detail. */
    static XinfangKfxiangxiTopRightDialog detailMenu(XinfangKanFangJiLu screen, int row) throws InterruptedException {
        XinfangKfxiangxi detail = detail(screen, row);
        detail.findViewById(R.id.button2).performClick();
        return follow(detail, XinfangKfxiangxiTopRightDialog.class);
    }

    // ------------------------------------------------------------------ job 21

    @Test
    public void recordsOfAProjectTheirDetailAndALike() throws Exception {
        JSONObject expected = records("678");
        JSONArray items = expected.getJSONArray("list");
        XinfangKanFangJiLu screen = openRecords(project("678", "望京新城"));

        assertEquals("[望京新城]看房记录", text(screen.getWindow().getDecorView(), R.id.tv1));
        assertEquals(items.length(), rowCount(screen));
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            assertEquals("来自：" + item.getString("userName"), text(row(screen, i), R.id.news_user));
            assertEquals(item.getString("createTime"), text(row(screen, i), R.id.news_time));
            assertEquals(item.getString("supportNum"), text(row(screen, i), R.id.heart_num));
        }

        // The text record (the second, its id 9002): its detail and a like.
        assertEquals("售楼处人多，周末去要排队。", text(row(screen, 1), R.id.news_title));
        XinfangKfxiangxi detail = detail(screen, 1);
        View d = detail.getWindow().getDecorView();
        assertEquals("[望京新城]看房记录详细", text(d, R.id.tv1));
        assertEquals("售楼处人多，周末去要排队。", text(d, R.id.edittext0));
        assertEquals("来自于：看房团", text(d, R.id.uName));
        assertEquals("上传时间：2013-05-03 15:40:00", text(d, R.id.cTime));
        int likes = Integer.parseInt(items.getJSONObject(1).getString("supportNum"));
        assertEquals(String.valueOf(likes), text(d, R.id.heart_num2));

        assertEquals(List.of(), AppState.mainThreadConnections(() -> detail.findViewById(R.id.heart_ck2).performClick()));
        await("the like", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            return text(d, R.id.heart_num2).equals(String.valueOf(likes + 1));
        });
        assertEquals(String.valueOf(likes + 1), item(records("678"), "9002").getString("supportNum"));

        // Without the backend the detail's loading dialog closes.
        ProxySelector normal = AppState.offline();
        try {
            row(screen, 1).findViewById(R.id.news_list).performClick();
            follow(list(screen), XinfangKfxiangxi.class);
            await("the loading dialog to close", () -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            ProxySelector.setDefault(normal);
        }
    }

    @Test
    public void voiceRecordDownloadsAndPlaysOnAnInstallThatNeverRecorded() throws Exception {
        File recordings = new File(Environment.getExternalStorageDirectory(), "AudioRecord");
        AppState.deleteFolder(recordings);
        CommonCanshu.kfaudioFileUrl = null;
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(4000, 0));
        String url = records("678").getJSONArray("list").getJSONObject(0).getString("voiceurl");
        XinfangKanFangJiLu screen = openRecords(project("678", "望京新城"));

        row(screen, 0).findViewById(R.id.kfaudio).performClick();
        File played = new File(recordings, "downLoad/" + url.substring(url.lastIndexOf('/') + 1));
        assertEquals(played.getPath(), CommonCanshu.kfaudioFileUrl);
        assertArrayEquals(AppState.get(url), Files.readAllBytes(played.toPath()));
        assertEquals("正在播放录音...", ShadowToast.getTextOfLatestToast());
    }

    static JSONObject item(JSONObject records, String id) throws Exception {
        JSONArray list = records.getJSONArray("list");
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).getString("recordId").equals(id)) {
                return list.getJSONObject(i);
            }
        }
        throw new AssertionError("no record " + id);
    }

    // ------------------------------------------------------------------ the rules it rests on

    @Test
    public void answerParsedIntoCountsProjectAndRowsAVoiceRowShowsItsLength() throws Exception {
        JSONObject expected = records("678");
        String answer = new String(AppState.get(
                "http://m.housing.example/xinfang/api/webdetaillog/it=m&ui=&hi=678"), StandardCharsets.UTF_8);
        List<QkfjlBean> parsed = CommonFangfa.jsonjiexikf(answer);
        assertEquals(expected.getString("recordNum"), CommonFangfa.recordNum);
        assertEquals(expected.getString("photoNum"), CommonFangfa.photoNum);
        assertEquals(expected.getString("voiceNum"), CommonFangfa.voiceNum);
        assertEquals("678", CommonFangfa.houseID);
        assertEquals("望京新城", CommonFangfa.houseTitle);
        assertEquals(3, parsed.size());
        assertEquals("voice", parsed.get(0).getType());
        assertEquals("4", parsed.get(0).getTime());
        // Rows without a picture have an empty url (the row compares it with "").
        assertEquals("", parsed.get(1).getUrl());
        assertEquals(item(expected, "9001").getString("url"), parsed.get(2).getUrl());

        XinfangKanFangJiLu screen = openRecords(project("678", "望京新城"));
        assertEquals(View.VISIBLE, row(screen, 0).findViewById(R.id.kfaudio).getVisibility());
        assertEquals(View.GONE, row(screen, 0).findViewById(R.id.news_title).getVisibility());
        assertEquals("4秒", text(row(screen, 0), R.id.news_audio));
        await("the photo", () -> ((ImageView) row(screen, 2).findViewById(R.id.news_pic)).getDrawable() != null);
        assertNull(list(screen).newsListLayout.getBackground());

        // An answer that can't be read gives no records and no counts.
        assertEquals(0, CommonFangfa.jsonjiexikf("<html>502</html>").size());
        assertEquals("0", CommonFangfa.recordNum);
        assertEquals("0", CommonFangfa.photoNum);
        assertEquals("0", CommonFangfa.voiceNum);
    }

    @Test
    public void projectWithoutRecordsShowsTheEmptyBackground() throws Exception {
        XinfangKanFangJiLu screen = openRecords(project("882", "五里河壹号"));
        assertEquals(0, rowCount(screen));
        assertEquals(R.drawable.nolist_background,
                shadowOf(list(screen).newsListLayout.getBackground()).getCreatedFromResId());
    }

    @Test
    public void likeFromTheListCountsOnceAndAPhotoRecordShowsItsPicture() throws Exception {
        int likes = Integer.parseInt(item(records("678"), "9001").getString("supportNum"));
        XinfangKanFangJiLu screen = openRecords(project("678", "望京新城"));
        View photo = row(screen, 2);
        assertEquals(String.valueOf(likes), text(photo, R.id.heart_num));

        photo.findViewById(R.id.heart_click).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(String.valueOf(likes + 1), text(photo, R.id.heart_num));
        photo.findViewById(R.id.heart_click).performClick();
        assertEquals("这个记录已经赞美过了", ShadowToast.getTextOfLatestToast());
        assertEquals(String.valueOf(likes + 1), item(records("678"), "9001").getString("supportNum"));

        XinfangKfxiangxi[] opened = new XinfangKfxiangxi[1];
        assertEquals(List.of(), AppState.mainThreadConnections(() -> opened[0] = detail(screen, 2)));
        XinfangKfxiangxi detail = opened[0];
        assertEquals("样板间实拍，客厅很大", text(detail.getWindow().getDecorView(), R.id.edittext0));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.linimg).getVisibility());
        await("the picture", () -> ((ImageView) detail.findViewById(R.id.ivPic)).getDrawable() != null);
        assertEquals(String.valueOf(likes + 1), text(detail.getWindow().getDecorView(), R.id.heart_num2));
    }
}
