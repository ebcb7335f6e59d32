/*
 * Records a voice note from the microphone, plays it back and uploads it as a multipart POST, then
 * leads to the record list on success. Tapping the main area or the again button configures the
 * shared recorder and starts writing a new temp file in the record directory. The stop button ends
 * either playback or recording depending on play_flg, and play builds a player on the latest file.
 * Save reads that file's length, builds the upload URL from the intent's xinfangid and the
 * signed-in user fields, and hands uploadFile to a worker thread. Results come back as dialogs
 * posted to the UI thread and, on success, as a toast from the handler.
 */
package com.zalsavel.activity.xinfang;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalsavel.activity.R;
import com.zalsavel.common.AudioEnvironmentShare;
import com.zalsavel.common.CommonCanshu;
import com.zalsavel.common.CommonUrl;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class XinfangKfAudio extends Activity {
    /**
     * One recorder instance serves every recording, so each start path sets source, format,
     * encoder and output file again before prepare(). MediaRecorder requires this after
     * construction and after stop() returns it to its initial state.
     */
    private MediaRecorder mediaRecorder = new MediaRecorder();
    private MediaPlayer mediaPlayer;
    private File audioFile;
    private LinearLayout audio_again, audio_play, audio_stop, audio_save;
    private LinearLayout layout;
    private TextView audio_text;
    private String actionUrl;// 录音上传地址
    private String newName;// 自定义文件名
    private final int UP_LOAD = 1, DOWN_LOAD = 2;
    /**
     * Absolute path of the file to send; the save button copies it from audioFile and uploadFile
     * reads it on the worker thread.
     */
    private String uploadFileurl;
    private String btnFlg;// 按钮状态点击状态
    /**
     * The stop button reads this to choose between stopping mediaPlayer (true, set when playback
     * starts) and mediaRecorder (false, set when a recording starts).
     */
    private boolean play_flg = false;// 播放状态 true播放 //false录制
    private final int UPLOAD_SUCCESS = 1, UPLOAD_FAIL = 2 , DOWNLOAD_SUCCESS = 3,
            DOWNLOAD_FAIL = 4;
    /**
     * Filled from the launching Intent in onCreate; four of them are passed on when the success
     * dialog opens the record list.
     */
    private String xinfangName,xinfangid,contactway,subtelno,type,Id;
    /**
     * Created with the activity on the main thread, so handleMessage runs there and may show UI. A
     * message code outside the four cases still shows an empty text.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            String showMessage = "";
            switch (msg.what) {
            case UPLOAD_SUCCESS:
                showMessage = "录音文件上传成功！";
                break;
            case UPLOAD_FAIL:
                showMessage = "录音文件上传失败！";
                break;
            case DOWNLOAD_SUCCESS:
                showMessage = "录音文件下载成功！";
                break;
            case DOWNLOAD_FAIL:
                showMessage = "录音文件下载失败！";
                break;

            default:
                break;
            }
            AudioEnvironmentShare.showToastAndTitle(XinfangKfAudio.this,showMessage, true);
        };
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xinfang_kf_top_audio);
        layout = (LinearLayout) findViewById(R.id.kf_audio_layout);
        audio_text = (TextView) findViewById(R.id.audio_text);// 说明文字
        audio_again = (LinearLayout) findViewById(R.id.audio_again);
        audio_play = (LinearLayout) findViewById(R.id.audio_play);
        audio_stop = (LinearLayout) findViewById(R.id.audio_stop);
        audio_save = (LinearLayout) findViewById(R.id.audio_save);
        
        xinfangName = getIntent().getStringExtra("xinfangName");
		xinfangid = getIntent().getStringExtra("xinfangid");
		contactway = getIntent().getStringExtra("contactway");
		subtelno = getIntent().getStringExtra("subtelno");
		type = getIntent().getStringExtra("type");
		Id = getIntent().getStringExtra("Id");
        // Tapping the main area starts a fresh recording into a new file, without changing which
        // of play and stop is visible.
        layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                System.out.println("layout_btnStart====");
                try {
                    // 判断有无storage卡
                    if (!AudioEnvironmentShare.haveSdCard()) {
                        // 提示用户SD卡没找到
                        Toast.makeText(XinfangKfAudio.this, "SD不存在，不正常录音！！", Toast.LENGTH_LONG).show();
                    } else {
                        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);// 设置麦克风
                        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
                        // createTempFile adds a unique part to the name, so each recording gets
                        // its own file in the record directory and audioFile always points at the
                        // newest one.
                        audioFile = File.createTempFile("record", ".amr", AudioEnvironmentShare.getAudioRecordDir());
                        mediaRecorder.setOutputFile(audioFile.getAbsolutePath());
                        mediaRecorder.prepare();
                        mediaRecorder.start();// 开始录音
                        Drawable dr = getResources().getDrawable(R.drawable.audio_now);
                        layout.setBackgroundDrawable(dr);
                        audio_text.setText("正在记录过程中...");
                        play_flg = false;
                    }
                } catch (Exception e) {
                    // Any failure while setting up or starting the recorder is shown in the title
                    // bar instead of ending the activity.
                    setTitle(e.getMessage());
                }
            }

        });
        audio_stop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                System.out.println("audio_stop====");
                // The same button stops either playback or recording. Both paths then show play,
                // hide stop and switch the background to the stopped image.
                if (play_flg){
                    try {
                        // With no recording yet, audioFile is null and nothing is stopped, but the
                        // controls still switch.
                        if (audioFile != null) {
                            mediaPlayer.stop();
                        }
                        audio_play.setVisibility(View.VISIBLE);
                        audio_stop.setVisibility(View.GONE);
                        audio_text.setText("请上传或者重新录制");
                        Drawable dr = getResources().getDrawable(R.drawable.audio_stop);
                        layout.setBackgroundDrawable(dr);
                    } catch (Exception e) {
                        setTitle(e.getMessage());
                    }
                }else{
                    try {
                        if (audioFile != null) {
                            mediaRecorder.stop();
                        }
                        audio_play.setVisibility(View.VISIBLE);
                        audio_stop.setVisibility(View.GONE);
                        audio_text.setText("请上传或者重新录制");
                        Drawable dr = getResources().getDrawable(R.drawable.audio_stop);
                        layout.setBackgroundDrawable(dr);
                    } catch (Exception e) {
                        setTitle(e.getMessage());
                    }
                }
            }

        });
        audio_play.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                System.out.println("audio_play====");
                try {
                    if (audioFile != null) {
                        audio_text.setText("正在播放录音...");
                        // Each press builds a new player on the current file, so playback always
                        // uses the latest recording.
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setDataSource(audioFile.getAbsolutePath());
                        System.out.println("audioFile.getAbsolutePath()====" + audioFile.getAbsolutePath());
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                        audio_play.setVisibility(View.GONE);
                        audio_stop.setVisibility(View.VISIBLE);
                        play_flg = true;
                        // When playback ends by itself, the controls return to the same state as
                        // after pressing stop.
                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                audio_play.setVisibility(View.VISIBLE);
                                audio_stop.setVisibility(View.GONE);
                                audio_text.setText("请上传或者重新录制");
                                Drawable dr = getResources().getDrawable(R.drawable.audio_stop);
                                layout.setBackgroundDrawable(dr);
                            }
                        });
                    }
                } catch (Exception e) {
                    setTitle(e.getMessage());
                }
            }

        });
        audio_again.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                System.out.println("audio_again====");
                try {
                    // 判断有无storage卡
                    if (!AudioEnvironmentShare.haveSdCard()) {
                        // 提示用户SD卡没找到
                        Toast.makeText(XinfangKfAudio.this, "SD不存在，不正常录音！！", Toast.LENGTH_LONG).show();
                    } else {
                        // Unlike a tap on the main area, this path shows the stop button at once
                        // and records with the default output format rather than 3GP.
                        audio_play.setVisibility(View.GONE);
                        audio_stop.setVisibility(View.VISIBLE);
                        audio_text.setText("正在记录过程中...");
                        Drawable dr = getResources().getDrawable(R.drawable.audio_now);
                        layout.setBackgroundDrawable(dr);
                        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);// 设置麦克风
                        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
                        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
                        audioFile = File.createTempFile("record", ".amr", AudioEnvironmentShare.getAudioRecordDir());
                        mediaRecorder.setOutputFile(audioFile.getAbsolutePath());
                        mediaRecorder.prepare();
                        mediaRecorder.start();// 开始录音
                        play_flg = false;
                    }
                } catch (Exception e) {
                    setTitle(e.getMessage());
                }

            }

        });
        audio_save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Saving needs a recording first; without one, only the prompt dialog appears.
                if (audioFile != null) {
                    System.out.println("audio_save====");
                    String cardName = audioFile.getName();
                    uploadFileurl = audioFile.getAbsolutePath();// 录音路径
                    System.out.println("audio_save===uploadFileurl====" + uploadFileurl);
                    // 获取录音时长
                    MediaPlayer mp = MediaPlayer.create(XinfangKfAudio.this,
                            Uri.parse(uploadFileurl));
                    // null while the recording is still running or when the file can't be read
                    if (mp == null) {
                        showDialog("请录制语音后上传");
                        return;
                    }
                    // getDuration gives milliseconds, and dividing by 1000 as ints drops the
                    // fraction before floor. So 4500 ms gives a filetime of 4, and anything under
                    // 1000 ms gives 0.
                    int duration = mp.getDuration();
                    int filetime=(int) Math.floor(duration/1000);
                    System.out.println("filetime======"+filetime);
                    // The upload address carries the target id, the signed-in user's fields from
                    // CommonCanshu, several fixed arguments and the length in whole seconds.
                    actionUrl=CommonUrl.geturl_kfuploadVoice( xinfangid,CommonCanshu.USER_ID, CommonCanshu.userName,CommonCanshu.userRole, 
                			CommonCanshu.userHostm,
                			"s", "", "","1",filetime);
                    System.out.println("actionUrl======"+actionUrl);
                    // The upload runs on its own thread because Android forbids network calls on
                    // the main thread. uploadFile reports back through runOnUiThread and the
                    // handler.
                    new Thread() {
                        public void run() {
                            uploadFile();
                        }
                    }.start();
                } else {
                    showDialog("请录制语音后上传");
                }
            }

        });
    }
    // 屏幕点击响应事件
    public boolean onTouchEvent(MotionEvent event) {
         // Any touch that no child view consumes closes the screen; returning true marks the event
         // as handled.
         finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 释放录音机和麦克风，录音中也一样
        mediaRecorder.release();
    }
    /**
     * Sends the recording as one multipart/form-data part named upvoi to actionUrl. It expects a
     * JSON reply shaped like {"result":{"statusCode":..,"message":..}}. It runs on a background
     * thread, its dialogs on the UI thread, and every exception ends in a failure dialog.
     */
    private void uploadFile() {
        String end = "\r\n";
        String twoHyphens = "--";
        // The same boundary goes into the Content-Type header and into the opening and closing
        // delimiter lines, so all three must stay equal.
        String boundary = "---------------------------04.7da2137580612";
        String CHARSET = "UTF-8";
        System.out.println("uploadFileurlssssssssssssssssssss===="+uploadFileurl);
        try {
            URL url = new URL(actionUrl);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();

            /* 允许Input、Output，不使用Cache */
            con.setDoInput(true);
            // Output must be enabled before getOutputStream so the connection can send a request
            // body.
            con.setDoOutput(true);
            con.setUseCaches(false);

            /* 设置传送的method=POST */
            con.setRequestMethod("POST");

            /* 设置请求头 */
            con.setRequestProperty("Connection", "Keep-Alive");
            con.setRequestProperty("Charset", "UTF-8");
            con.setRequestProperty("Content-Type", "multipart/form-data;boundary="
                    + boundary);

            /* 设置DataOutputStream */
            DataOutputStream dos = new DataOutputStream(con.getOutputStream());
            // The body is laid out as a line of two hyphens plus the boundary, then the part
            // headers, an empty line and the raw file bytes. It ends with CRLF and the boundary
            // wrapped in two hyphens on both sides.
            dos.writeBytes(twoHyphens + boundary + end);
            dos.writeBytes("Content-Disposition: form-data; name=\"upvoi\";filename=\""
                    + newName + "\"" + end);

            dos.writeBytes("Content-Type: application/octet-stream; " + "charset="
                    + CHARSET + end);
            // This empty line ends the part headers; the file bytes follow directly after it.
            dos.writeBytes(end);

            /* 取得文件的FileInputStream */
            FileInputStream fStream = new FileInputStream(uploadFileurl);

            /* 设置每次写入1024bytes */
            int bufferSize = 1024;
            // The file is copied in 1024-byte chunks, writing only the count each read returns so
            // a short last chunk adds no stale bytes.
            byte[] buffer = new byte[bufferSize];

            int length = -1;

            /* 从文件读取数据至缓冲区 */
            while ((length = fStream.read(buffer)) != -1) {
                /* 将资料写入DataOutputStream中 */
                dos.write(buffer, 0, length);
            }
            dos.writeBytes(end);
            // The trailing two hyphens after the boundary mark the form as complete.
            dos.writeBytes(twoHyphens + boundary + twoHyphens + end);

            /* close streams */
            fStream.close();
            dos.flush();
            dos.close();
            // Reading the response sends the request and waits for the server's reply. An HTTP
            // error status makes this call throw, which leads to the failure dialog.
            InputStream is = con.getInputStream();
            int ch;
            StringBuffer b = new StringBuffer();
            // Each byte is appended as one char before the collected text is parsed as JSON.
            while ((ch = is.read()) != -1) {
                b.append((char) ch);
            }
         
            System.out.println("b.toString().trim()=======" + b.toString().trim());
            /* 根据返回值判断是否上传成功 */
            JSONObject js=new JSONObject(b.toString().trim());
            // A missing result, statusCode or message key throws, which also ends in the failure
            // dialog.
            JSONObject jo = js.getJSONObject("result");
            String statusCode = jo.getString("statusCode");
            String message = jo.getString("message");
            System.out.println("statusCode=======" + statusCode);
            System.out.println("message=======" + message);
            // For 503 the message decides the text: the two exact codes are checked first, then
            // any message containing sensitive_word, and everything else gets the generic failure.
            // For example, a message of "has_sensitive_word" gives index 4 and so the
            // sensitive-word dialog.
            if("503".equals(statusCode)){
            	String sub = "sensitive_word";
				int index = message.indexOf(sub);
				String sensitive_word;
				if (index != -1) {
					sensitive_word = "true";
				} else {
					sensitive_word = "false";
				}
				if(message.equals("photo_undersize_error")){
					showDialog("上传图片尺寸过小");
				}else if(message.equals("please_login_first")){
					showDialog("用户还没有登录");
				}else if(sensitive_word.equals("true")){
					showDialog("存在敏感词");
				}else{
					showDialog("记录上传失败");
				}
            }else if("200".equals(statusCode)){
            	handler.sendEmptyMessage(UPLOAD_SUCCESS);
            	showDiaoklog("声音上传成功");
            }
            dos.close();
           
        } catch (Exception e) {
        	// The exception's text is appended to the message so the cause is visible in the
        	// dialog.
        	showDialog("图片上传失败" + e);
        }
    }
    /**
     * 弹出框事件
     * @param toastMess 提示内容
     */
    private void showDialog(final String toastMess) { 
        // Callers include the upload thread, so the dialog is built on the UI thread. Its button
        // has no action of its own and only dismisses the dialog.
        runOnUiThread(new Runnable() {
            public void run() {
                new AlertDialog.Builder(XinfangKfAudio.this).setTitle("提示").setMessage(toastMess)
                .setNegativeButton("确定",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }
            ).show(); 
            }
        });
    }
   /**
    * 	dialog提示框
    * @param message
    */
    private void showDiaoklog(final String message){
		// Unlike showDialog, confirming this dialog moves on to the record list.
		runOnUiThread(new Runnable() {
			public void run() {
				new AlertDialog.Builder(XinfangKfAudio.this).setTitle("提示").setMessage(message).setNegativeButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {											
						Intent intent = new Intent(XinfangKfAudio.this,XinfangKanFangJiLu.class);
						intent.putExtra("xinfangName", xinfangName);
						intent.putExtra("xinfangid", xinfangid);
						intent.putExtra("contactway", contactway);
						intent.putExtra("subtelno", subtelno);
						// CLEAR_TOP reuses a record list already in the task and removes the
						// screens above it. Finishing this activity keeps it out of the back stack
						// either way.
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						XinfangKfAudio.this.startActivity(intent);
						XinfangKfAudio.this.finish();
					}
				}).show();
			}
		});
	}
}
