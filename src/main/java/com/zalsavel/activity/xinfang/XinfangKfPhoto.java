package com.zalsavel.activity.xinfang;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalsavel.activity.R;
import com.zalsavel.common.CommonCanshu;
import com.zalsavel.common.CommonUrl;

import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 写文字看房记录，发表到websendcomment
 * 记录内容放在POST正文里(hc=内容)，地址由CommonUrl.geturl_kfuploadtext生成。
 */
public class XinfangKfPhoto extends Activity {
	private static final int MAX_NUM = 140;// 最多字数
	private String xinfangName, xinfangid;
	private Button backButton, sendButton;
	private TextView titleView, hasnum, gongkai;
	private EditText edittext1;
	private View text_close, lock_btn;
	private String view = "1";// 1公开 0不公开
	private String actionUrl;// 上传地址

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xinfang_kftext);

		xinfangName = getIntent().getStringExtra("xinfangName");
		xinfangid = getIntent().getStringExtra("xinfangid");

		titleView = (TextView) findViewById(R.id.tv1);
		titleView.setText("[" + xinfangName + "]文字记录");
		backButton = (Button) findViewById(R.id.button0);
		sendButton = (Button) findViewById(R.id.button1);
		edittext1 = (EditText) findViewById(R.id.edittext1);
		hasnum = (TextView) findViewById(R.id.hasnum);
		text_close = findViewById(R.id.text_close);
		lock_btn = findViewById(R.id.lock_btn);
		gongkai = (TextView) findViewById(R.id.gongkai);

		hasnum.setText(String.valueOf(MAX_NUM));
		gongkai.setText("公开");

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 剩余字数
		edittext1.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				hasnum.setText(String.valueOf(MAX_NUM - s.length()));
			}
		});
		// 清空内容
		text_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				edittext1.setText("");
			}
		});
		// 公开/不公开
		lock_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (view.equals("1")) {
					view = "0";
					gongkai.setText("不公开");
				} else {
					view = "1";
					gongkai.setText("公开");
				}
			}
		});
		// 发表
		sendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String content = edittext1.getText().toString().trim();
				if (content.length() == 0) {
					KfUploadTask.showDialog(XinfangKfPhoto.this, "请输入看房记录内容");
				} else if (content.length() > MAX_NUM) {
					KfUploadTask.showDialog(XinfangKfPhoto.this, "看房记录不能超过" + MAX_NUM + "字");
				} else {
					actionUrl = CommonUrl.geturl_kfuploadtext(xinfangid, CommonCanshu.USER_ID, CommonCanshu.userName,
							CommonCanshu.userRole, CommonCanshu.userHostm, "s", "", content, view);
					System.out.println("actionUrl======" + actionUrl);
					new UploadTask().execute(content);
				}
			}
		});
	}

	/**
	 * 把记录内容POST到actionUrl
	 */
	private class UploadTask extends KfUploadTask {

		UploadTask() {
			super(XinfangKfPhoto.this, "记录上传失败", "记录上传成功");
		}

		@Override
		protected HttpURLConnection send(String content) throws Exception {
			URL url = new URL(actionUrl);
			HttpURLConnection con = (HttpURLConnection) url.openConnection();
			con.setDoInput(true);
			con.setDoOutput(true);
			con.setUseCaches(false);
			con.setRequestMethod("POST");
			con.setRequestProperty("Charset", "UTF-8");
			con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");

			DataOutputStream dos = new DataOutputStream(con.getOutputStream());
			dos.writeBytes("hc=" + URLEncoder.encode(content, "UTF-8"));
			dos.flush();
			dos.close();
			return con;
		}
	}
}
