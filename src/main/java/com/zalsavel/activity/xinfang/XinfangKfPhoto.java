package com.zalsavel.activity.xinfang;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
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
import com.zalsavel.view.LoddingDialog;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * 写文字看房记录，发表到websendcomment
 * 记录内容放在POST正文里(hc=内容)，地址由CommonUrl.geturl_kfuploadtext生成。
 */
public class XinfangKfPhoto extends Activity {
	private static final int MAX_NUM = 140;// 最多字数
	private String xinfangName, xinfangid, contactway, subtelno;
	private Button backButton, sendButton;
	private TextView titleView, hasnum, gongkai;
	private EditText edittext1;
	private View text_close, lock_btn;
	private String view = "1";// 1公开 0不公开
	private String actionUrl;// 上传地址
	private LoddingDialog dialong;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xinfang_kftext);

		xinfangName = getIntent().getStringExtra("xinfangName");
		xinfangid = getIntent().getStringExtra("xinfangid");
		contactway = getIntent().getStringExtra("contactway");
		subtelno = getIntent().getStringExtra("subtelno");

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
					showDialog("请输入看房记录内容");
				} else if (content.length() > MAX_NUM) {
					showDialog("看房记录不能超过" + MAX_NUM + "字");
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
	 * 把记录内容POST到actionUrl，返回{"result":{"statusCode":..,"message":..}}
	 */
	private class UploadTask extends AsyncTask<String, Void, String[]> {

		@Override
		protected void onPreExecute() {
			dialong = new LoddingDialog(XinfangKfPhoto.this, R.style.MyDialog2);
			dialong.show();
		}

		@Override
		protected String[] doInBackground(String... params) {
			try {
				URL url = new URL(actionUrl);
				HttpURLConnection con = (HttpURLConnection) url.openConnection();
				con.setDoInput(true);
				con.setDoOutput(true);
				con.setUseCaches(false);
				con.setRequestMethod("POST");
				con.setRequestProperty("Charset", "UTF-8");
				con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");

				DataOutputStream dos = new DataOutputStream(con.getOutputStream());
				dos.writeBytes("hc=" + URLEncoder.encode(params[0], "UTF-8"));
				dos.flush();
				dos.close();

				InputStream is = con.getInputStream();
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int length;
				while ((length = is.read(buffer)) != -1) {
					bos.write(buffer, 0, length);
				}
				is.close();
				System.out.println("b.toString().trim()=======" + bos.toString("UTF-8").trim());
				JSONObject jo = new JSONObject(bos.toString("UTF-8").trim()).getJSONObject("result");
				return new String[] { jo.getString("statusCode"), jo.getString("message") };
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(String[] result) {
			if (dialong != null) {
				dialong.dismiss();
			}
			if (result == null) {
				showDialog("记录上传失败");
				return;
			}
			String statusCode = result[0];
			String message = result[1];
			System.out.println("statusCode=======" + statusCode);
			System.out.println("message=======" + message);
			if ("503".equals(statusCode)) {
				if (message.equals("please_login_first")) {
					showDialog("用户还没有登录");
				} else if (message.indexOf("sensitive_word") != -1) {
					showDialog("存在敏感词");
				} else {
					showDialog("记录上传失败");
				}
			} else if ("200".equals(statusCode)) {
				showDiaoklog("记录上传成功");
			} else {
				showDialog("记录上传失败");
			}
		}
	}

	/**
	 * 弹出框事件
	 * @param toastMess 提示内容
	 */
	private void showDialog(String toastMess) {
		new AlertDialog.Builder(XinfangKfPhoto.this).setTitle("提示").setMessage(toastMess)
				.setNegativeButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();
	}

	/**
	 * 上传成功，回到看房记录列表
	 * @param message
	 */
	private void showDiaoklog(String message) {
		new AlertDialog.Builder(this).setTitle("提示").setMessage(message)
				.setNegativeButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(XinfangKfPhoto.this, XinfangKanFangJiLu.class);
						intent.putExtra("xinfangName", xinfangName);
						intent.putExtra("xinfangid", xinfangid);
						intent.putExtra("contactway", contactway);
						intent.putExtra("subtelno", subtelno);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						XinfangKfPhoto.this.startActivity(intent);
						XinfangKfPhoto.this.finish();
					}
				}).setCancelable(false).show();
	}
}
