// Stand-in for the Umeng feedback SDK's SendFeedback screen: a text box and a send button; the text
// is POSTed to the app's backend (http://mapi.housing.example/feedback, form field "content") instead
// of the SDK's servers. Built in code, so it needs no resources. Written for the app; not the real
// SDK.
package com.feedback.ui;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class SendFeedback extends Activity {

	public static final String URL_FEEDBACK = "http://mapi.housing.example/feedback";

	private EditText editText;
	private Button sendButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("意见反馈");

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(16, 16, 16, 16);

		TextView title = new TextView(this);
		title.setText("意见反馈");
		title.setTextSize(20);
		layout.addView(title);

		editText = new EditText(this);
		editText.setHint("请输入您的意见或建议");
		editText.setMinLines(5);
		editText.setGravity(Gravity.TOP | Gravity.LEFT);
		layout.addView(editText, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		sendButton = new Button(this);
		sendButton.setText("发送");
		sendButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String text = editText.getText().toString().trim();
				if (text.length() == 0) {
					Toast.makeText(SendFeedback.this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
					return;
				}
				sendButton.setEnabled(false);
				new SendTask().execute(text);
			}
		});
		layout.addView(sendButton, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		setContentView(layout);
	}

	/**
	 * POSTs content=<text> (UTF-8, form encoded). Any 2xx answer is success: the screen closes.
	 * Otherwise the text stays for another try.
	 */
	private class SendTask extends AsyncTask<String, Void, Boolean> {

		@Override
		protected Boolean doInBackground(String... params) {
			HttpURLConnection con = null;
			try {
				byte[] body = ("content=" + URLEncoder.encode(params[0], "UTF-8")).getBytes("UTF-8");
				con = (HttpURLConnection) new URL(URL_FEEDBACK).openConnection();
				con.setRequestMethod("POST");
				con.setDoOutput(true);
				con.setUseCaches(false);
				con.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded; charset=UTF-8");
				con.setFixedLengthStreamingMode(body.length);
				OutputStream os = con.getOutputStream();
				os.write(body);
				os.close();
				int code = con.getResponseCode();
				InputStream is = code < 400 ? con.getInputStream() : con.getErrorStream();
				if (is != null) {
					byte[] buf = new byte[1024];
					while (is.read(buf) != -1) {
					}
					is.close();
				}
				return code >= 200 && code < 300;
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			} finally {
				if (con != null) {
					con.disconnect();
				}
			}
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (result) {
				Toast.makeText(SendFeedback.this, "反馈已发送，谢谢！", Toast.LENGTH_SHORT).show();
				finish();
			} else {
				sendButton.setEnabled(true);
				Toast.makeText(SendFeedback.this, "发送失败，请检查网络连接", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
