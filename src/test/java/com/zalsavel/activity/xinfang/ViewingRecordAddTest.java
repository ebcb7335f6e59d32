package com.zalsavel.activity.xinfang;

import static com.zalsavel.activity.AppState.get;
import static com.zalsavel.activity.AppState.idle;
import static com.zalsavel.activity.AppState.mainThreadConnections;
import static com.zalsavel.activity.Screens.follow;
import static com.zalsavel.activity.Screens.logIn;
import static com.zalsavel.activity.Screens.text;
import static com.zalsavel.activity.xinfang.ViewingRecordListTest.await;
import static com.zalsavel.activity.xinfang.ViewingRecordListTest.detailMenu;
import static com.zalsavel.activity.xinfang.ViewingRecordListTest.list;
import static com.zalsavel.activity.xinfang.ViewingRecordListTest.loaded;
import static com.zalsavel.activity.xinfang.ViewingRecordListTest.openRecords;
import static com.zalsavel.activity.xinfang.ViewingRecordListTest.project;
import static com.zalsavel.activity.xinfang.ViewingRecordListTest.records;
import static com.zalsavel.activity.xinfang.ViewingRecordListTest.row;
import static com.zalsavel.activity.xinfang.ViewingRecordListTest.rowCount;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaRecorder;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import com.zalsavel.activity.R;
import com.zalsavel.common.AudioEnvironmentShare;
import com.zalsavel.common.CommonCanshu;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 22: adding viewing records to a project as text, photo and voice after logging in from the records
 * screen's menu, and deleting one's own.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewingRecordAddTest {

    @Before
    public void setUp() {
        CommonCanshu.USER_ID = null;
        CommonCanshu.userName = null;
        CommonCanshu.kfdelflg = false;
    }

    // ------------------------------------------------------------------ helpers

    static XinfangKfTopRightDialog menu(XinfangKanFangJiLu screen) {
        screen.findViewById(R.id.button2).performClick();
        return follow(screen, XinfangKfTopRightDialog.class);
    }

    static void login(LoginActivity login, String name, String password) throws InterruptedException {
        logIn(login, name, password);
        await("the login", login::isFinishing);
    }

    /** 文字 on the records screen's menu (logged in): the text screen, the record typed and sent. */
    static XinfangKfPhoto textRecord(XinfangKanFangJiLu screen, String record) {
        XinfangKfTopRightDialog menu = menu(screen);
        menu.findViewById(R.id.kf_dialog_text).performClick();
        XinfangKfPhoto text = follow(menu, XinfangKfPhoto.class);
        ((EditText) text.findViewById(R.id.edittext1)).setText(record);
        text.findViewById(R.id.button1).performClick();
        return text;
    }

    /** Confirms the app's latest alert (message as given) with its only button, 确定. */
    static void confirm(String message) throws InterruptedException {
        await("the alert " + message, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && message.equals(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
    }

    /** Back on the records screen the app opens after a change; the one it replaces is gone. */
    static XinfangKanFangJiLu back(Activity from, XinfangKanFangJiLu old) throws InterruptedException {
        old.getLocalActivityManager().destroyActivity("duitang", true);
        return loaded(follow(from, XinfangKanFangJiLu.class));
    }

    // ------------------------------------------------------------------ job 22

    @Test
    public void addTextPhotoAndVoiceAfterLoggingInThenDeleteThem() throws Exception {
        XinfangKanFangJiLu screen = openRecords(project("681", "五道口学府"));
        int before = rowCount(screen);

        // Text: the menu asks to log in first, then the text screen.
        XinfangKfTopRightDialog menu = menu(screen);
        menu.findViewById(R.id.kf_dialog_text).performClick();
        LoginActivity login = follow(menu, LoginActivity.class);
        login(login, "tester", "123456");
        XinfangKfPhoto text = follow(login, XinfangKfPhoto.class);
        ((EditText) text.findViewById(R.id.edittext1)).setText("周末看房，样板间采光很好。");
        text.findViewById(R.id.button1).performClick();
        confirm("记录上传成功");
        screen = back(text, screen);
        assertEquals(before + 1, rowCount(screen));
        assertEquals("周末看房，样板间采光很好。", text(row(screen, 0), R.id.news_title));
        assertEquals("来自：tester", text(row(screen, 0), R.id.news_user));

        // Photo: the camera's picture with its description.
        menu = menu(screen);
        menu.findViewById(R.id.kf_dialog_photo).performClick();
        XinfangKfCamera camera = follow(menu, XinfangKfCamera.class);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        IntentForResult shot = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertNotNull(output);
        byte[] picture = get("http://static.example/pic/camera_b.png");
        shadowOf(camera.getContentResolver()).registerInputStreamSupplier(output, () -> new ByteArrayInputStream(picture));
        shadowOf(camera).receiveResult(shot.intent, Activity.RESULT_OK, new Intent());
        assertEquals(View.VISIBLE, camera.findViewById(R.id.photo_Layout).getVisibility());
        ((EditText) camera.findViewById(R.id.edittext2)).setText("小区东门");
        camera.findViewById(R.id.button1).performClick();
        confirm("图片上传成功");
        screen = back(camera, screen);
        assertEquals(before + 2, rowCount(screen));
        assertEquals("小区东门", text(row(screen, 0), R.id.news_title));
        JSONObject photo = records("681").getJSONArray("list").getJSONObject(0);
        assertEquals("photo", photo.getString("type"));
        assertTrue(get(photo.getString("url")).length > 0);

        // Voice: recorded by the microphone into the file the app gives the recorder, 3 seconds.
        List<File> earlier = Arrays.asList(AudioEnvironmentShare.getAudioRecordDir().listFiles());
        menu = menu(screen);
        menu.findViewById(R.id.kf_dialog_audio).performClick();
        XinfangKfAudio audio = follow(menu, XinfangKfAudio.class);
        audio.findViewById(R.id.kf_audio_layout).performClick();
        assertEquals("正在记录过程中...", text(audio.getWindow().getDecorView(), R.id.audio_text));
        File[] takes = AudioEnvironmentShare.getAudioRecordDir().listFiles(file -> !earlier.contains(file));
        assertEquals(1, takes.length);
        File take = takes[0];
        byte[] sound = "#!AMR\n|||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||".getBytes("ISO-8859-1");
        Files.write(take.toPath(), sound);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(3000, 0));
        audio.findViewById(R.id.audio_stop).performClick();
        XinfangKfAudio recorded = audio;
        assertEquals(List.of(), mainThreadConnections(() -> recorded.findViewById(R.id.audio_save).performClick()));
        confirm("声音上传成功");
        screen = back(audio, screen);
        assertEquals(before + 3, rowCount(screen));
        assertEquals("3秒", text(row(screen, 0), R.id.news_audio));
        JSONObject voice = records("681").getJSONArray("list").getJSONObject(0);
        assertArrayEquals(sound, get(voice.getString("voiceurl")));

        // Delete: the menu marks one's own records, each goes with its cross.
        for (int i = 0; i < 3; i++) {
            menu = menu(screen);
            menu.findViewById(R.id.kf_dialog_delete).performClick();
            XinfangKanFangJiLu shown = screen;
            await("the delete marks", () -> row(shown, 0).findViewById(R.id.kfjl_close).getVisibility() == View.VISIBLE);
            row(screen, 0).findViewById(R.id.kfjl_close).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            confirm("评论删除成功");
            screen = back(list(screen), screen);
        }
        assertEquals(before, rowCount(screen));
        assertEquals(before, records("681").getJSONArray("list").length());
    }

    // ------------------------------------------------------------------ the rules it rests on

    @Test
    public void loggedOutTheMenuAndALongPressAskToLogInFirstThenOwnRecordsAreMarked() throws Exception {
        XinfangKanFangJiLu screen = openRecords(project("780", "陆家嘴滨江壹号"));
        String[] actions = {"text", "photo", "audio", "delete"};
        int[] entries = {R.id.kf_dialog_text, R.id.kf_dialog_photo, R.id.kf_dialog_audio, R.id.kf_dialog_delete};
        for (int i = 0; i < entries.length; i++) {
            XinfangKfTopRightDialog menu = menu(screen);
            menu.findViewById(entries[i]).performClick();
            Intent login = shadowOf(menu).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            assertEquals(actions[i], login.getStringExtra("kfflg"));
            assertEquals("780", login.getStringExtra("xinfangid"));
            assertTrue(menu.isFinishing());
        }

        // A long press on a record (tester's 9004): after the login the own records carry the cross.
        assertEquals(View.GONE, row(screen, 0).findViewById(R.id.kfjl_close).getVisibility());
        row(screen, 0).findViewById(R.id.news_list).performLongClick();
        login(follow(list(screen), LoginActivity.class), "tester", "123456");
        XinfangKanFangJiLu shown = screen;
        await("the delete marks", () -> row(shown, 0).findViewById(R.id.kfjl_close).getVisibility() == View.VISIBLE);
        assertEquals("u1001", CommonCanshu.USER_ID);
    }

    @Test
    public void fromARecordsDetailOnlyItsUploaderDeletesIt() throws Exception {
        // Someone else's record (看房团's 9002): logging in from the menu only logs in.
        int theirs = records("678").getJSONArray("list").length();
        XinfangKanFangJiLu others = openRecords(project("678", "望京新城"));
        XinfangKfxiangxiTopRightDialog menu = detailMenu(others, 1);
        menu.findViewById(R.id.kf_dialog_delete).performClick();
        LoginActivity login = follow(menu, LoginActivity.class);
        login(login, "tester", "123456");
        assertEquals(null, shadowOf(login).getNextStartedActivity());
        menu.findViewById(R.id.kf_dialog_delete).performClick();
        assertEquals("不是上传用户不能删除此记录", ShadowToast.getTextOfLatestToast());
        assertEquals(theirs, records("678").getJSONArray("list").length());

        // One's own, just written.
        XinfangKanFangJiLu screen = openRecords(project("681", "五道口学府"));
        int before = rowCount(screen);
        XinfangKfPhoto text = textRecord(screen, "要删掉的记录");
        confirm("记录上传成功");
        screen = back(text, screen);
        menu = detailMenu(screen, 0);
        menu.findViewById(R.id.kf_dialog_delete).performClick();
        confirm("评论删除成功");
        screen = back(menu, screen);
        assertEquals(before, rowCount(screen));
    }

    @Test
    public void uploadsWithoutARecordingOrAKnownUserSayWhy() throws Exception {
        // Logged in as a user the backend no longer knows.
        CommonCanshu.USER_ID = "u9999";
        CommonCanshu.userName = "gone";
        XinfangKanFangJiLu screen = openRecords(project("681", "五道口学府"));
        int before = rowCount(screen);

        textRecord(screen, "不会留下的记录");
        confirm("用户还没有登录");

        XinfangKfTopRightDialog menu = menu(screen);
        menu.findViewById(R.id.kf_dialog_audio).performClick();
        ActivityController<XinfangKfAudio> screenAudio = Robolectric.buildActivity(XinfangKfAudio.class,
                shadowOf(menu).getNextStartedActivity()).setup();
        XinfangKfAudio audio = screenAudio.get();
        audio.findViewById(R.id.audio_save).performClick();
        confirm("请录制语音后上传");
        audio.findViewById(R.id.kf_audio_layout).performClick();
        audio.findViewById(R.id.audio_save).performClick();                  // still recording: nothing to play yet
        confirm("请录制语音后上传");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(2000, 0));
        audio.findViewById(R.id.audio_stop).performClick();
        audio.findViewById(R.id.audio_save).performClick();
        confirm("用户还没有登录");

        // A touch outside the buttons while recording again closes the screen and frees the microphone.
        audio.findViewById(R.id.audio_again).performClick();
        Field recorderField = XinfangKfAudio.class.getDeclaredField("mediaRecorder");
        recorderField.setAccessible(true);
        MediaRecorder recorder = (MediaRecorder) recorderField.get(audio);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(recorder).getState());
        audio.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(audio.isFinishing());
        screenAudio.pause().stop().destroy();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());

        assertEquals(before, records("681").getJSONArray("list").length());
    }
}
