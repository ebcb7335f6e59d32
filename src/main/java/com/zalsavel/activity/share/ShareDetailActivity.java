package com.zalsavel.activity.share;

import android.app.Activity;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zalsavel.activity.R;
import com.zalsavel.view.LoddingDialog;
import com.zalsavel.weibo.WeiboAuthListener;
import com.zalsavel.weibo.WeiboDialogError;
import com.zalsavel.weibo.WeiboException;
import com.zalsavel.weibo.net.RequestListener;
import com.zalsavel.weibo.net.WeiboClient;
import com.zalsavel.weibo.util.JsonUtil;

import java.io.IOException;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * 分享到新浪微博(shareflg=sinaweibo, share_tag=0)或腾讯微博(shareflg=tencentweibo, share_tag=1)
 * 分享内容是看房记录的文字(content)，没有时用ShareView里的默认文字。
 * 没有授权时先到微博的授权页(WeiboClient)登录授权，授权页转到回调地址，授权结果按WeiboAuthListener回调；
 * 然后取用户昵称、发微博，请求结果按RequestListener回调。授权保存在偏好"weibo"里。
 */
public class ShareDetailActivity extends Activity implements WeiboAuthListener, RequestListener {
	// 微博开放平台给本应用的key（代码里没有给出，需要申请后填上）
	private static final String SINA_APP_KEY = "";
	private static final String TENCENT_APP_KEY = "";
	// 授权回调地址，要和开放平台上登记的一致；授权页转到这里时取出授权参数，不会真的打开
	private static final String REDIRECT_URL = "http://www.app.example/";

	private static final String SINA_AUTHORIZE = "https://api.weibo.com/oauth2/authorize";
	private static final String SINA_USER_SHOW = "https://api.weibo.com/2/users/show.json";
	private static final String SINA_UPDATE = "https://api.weibo.com/2/statuses/update.json";
	private static final String TENCENT_AUTHORIZE = "https://open.t.qq.com/cgi-bin/oauth2/authorize";
	private static final String TENCENT_USER_INFO = "https://open.t.qq.com/api/user/info";
	private static final String TENCENT_ADD = "https://open.t.qq.com/api/t/add";

	private String shareflg;// sinaweibo / tencentweibo
	private int share_tag;// 0新浪 1腾讯
	private Button backButton, shareBtn;
	private TextView shareTitle, userName;
	private EditText shareContent;
	private SharedPreferences sp;
	private boolean authDone;
	private LoddingDialog dialong;
	private final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_detail);

		shareflg = getIntent().getStringExtra("shareflg");
		share_tag = getIntent().getIntExtra("share_tag", 0);
		sp = getSharedPreferences("weibo", MODE_PRIVATE);

		backButton = (Button) findViewById(R.id.button0);
		shareTitle = (TextView) findViewById(R.id.shareTitle);
		shareBtn = (Button) findViewById(R.id.shareBtn);
		// 分享内容和昵称在ShareView(share_view)里
		shareContent = (EditText) findViewById(R.id.shareContent);
		userName = (TextView) findViewById(R.id.userName);
		String content = getIntent().getStringExtra("content");
		if (content != null && content.length() > 0) {
			shareContent.setText(content);
		}

		if (share_tag == 1) {
			shareTitle.setText("分享到腾讯微博");
		} else {
			shareTitle.setText("分享到新浪微博");
		}
		showUserName();

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		shareBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (shareContent.getText().toString().trim().length() == 0) {
					Toast.makeText(ShareDetailActivity.this, "分享内容不能为空", Toast.LENGTH_SHORT).show();
				} else if (getToken() == null) {
					authorize();
				} else {
					share();
				}
			}
		});
	}

	/**
	 * 已授权的用户昵称
	 */
	private void showUserName() {
		String nick = sp.getString(shareflg + "_nick", null);
		if (getToken() != null && nick != null) {
			userName.setText(nick);
		} else {
			userName.setText("未授权");
		}
	}

	/**
	 * 保存的授权，没有或者过期了返回null
	 */
	private String getToken() {
		String token = sp.getString(shareflg + "_token", null);
		long expires = sp.getLong(shareflg + "_expires", 0);
		if (token == null || token.length() == 0 || (expires != 0 && expires < System.currentTimeMillis())) {
			return null;
		}
		return token;
	}

	private void clearToken() {
		sp.edit().remove(shareflg + "_token").remove(shareflg + "_expires").remove(shareflg + "_uid")
				.remove(shareflg + "_nick").commit();
	}

	/**
	 * 到授权页登录授权，授权页转到回调地址
	 */
	private void authorize() {
		final String url;
		try {
			if (share_tag == 1) {
				url = TENCENT_AUTHORIZE + "?client_id=" + TENCENT_APP_KEY + "&response_type=token&redirect_uri="
						+ URLEncoder.encode(REDIRECT_URL, "UTF-8");
			} else {
				url = SINA_AUTHORIZE + "?client_id=" + SINA_APP_KEY + "&response_type=token&display=mobile&redirect_uri="
						+ URLEncoder.encode(REDIRECT_URL, "UTF-8");
			}
		} catch (Exception e) {
			return;
		}
		authDone = false;
		new Thread() {
			@Override
			public void run() {
				try {
					final String redirect = WeiboClient.authorize(url);
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (redirect.startsWith(REDIRECT_URL)) {
								handleRedirect(redirect);
							}
						}
					});
				} catch (IOException e) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (!authDone) {
								authDone = true;
								ShareDetailActivity.this.onError(new WeiboDialogError());
							}
						}
					});
				}
			}
		}.start();
	}

	/**
	 * 回调地址里取出授权参数
	 */
	private void handleRedirect(String url) {
		if (authDone) {
			return;
		}
		authDone = true;
		Bundle values = new Bundle();
		Uri uri = Uri.parse(url);
		parseParams(uri.getEncodedQuery(), values);
		parseParams(uri.getEncodedFragment(), values);
		if (values.containsKey("error") || values.containsKey("error_code")) {
			if ("access_denied".equals(values.getString("error"))) {
				onCancel();
			} else {
				onWeiboException(new WeiboException());
			}
		} else if (values.containsKey("access_token")) {
			onComplete(values);
		} else {
			onCancel();
		}
	}

	private void parseParams(String params, Bundle values) {
		if (params == null) {
			return;
		}
		String[] pairs = params.split("&");
		for (int i = 0; i < pairs.length; i++) {
			int index = pairs[i].indexOf('=');
			if (index > 0) {
				values.putString(Uri.decode(pairs[i].substring(0, index)), Uri.decode(pairs[i].substring(index + 1)));
			}
		}
	}

	/**
	 * 授权成功：保存授权，取昵称，然后发微博
	 */
	@Override
	public void onComplete(Bundle values) {
		long expires = 0;
		try {
			expires = System.currentTimeMillis() + Long.parseLong(values.getString("expires_in")) * 1000;
		} catch (Exception e) {
			expires = 0;
		}
		String uid = share_tag == 1 ? values.getString("openid") : values.getString("uid");
		sp.edit().putString(shareflg + "_token", values.getString("access_token")).putLong(shareflg + "_expires", expires)
				.putString(shareflg + "_uid", uid).commit();

		String url;
		try {
			if (share_tag == 1) {
				url = TENCENT_USER_INFO + "?format=json&oauth_version=2.a&scope=all&oauth_consumer_key=" + TENCENT_APP_KEY
						+ "&access_token=" + URLEncoder.encode(getToken(), "UTF-8") + "&openid=" + URLEncoder.encode(uid, "UTF-8");
			} else {
				url = SINA_USER_SHOW + "?access_token=" + URLEncoder.encode(getToken(), "UTF-8") + "&uid="
						+ URLEncoder.encode(uid, "UTF-8");
			}
		} catch (Exception e) {
			share();
			return;
		}
		// 取昵称不管成功与否都接着分享
		request(url, null, new RequestListener() {
			@Override
			public void onComplete(String response) {
				String nick = JsonUtil.parseNickFromJson(response, share_tag);
				if (nick != null) {
					sp.edit().putString(shareflg + "_nick", nick).commit();
				}
				showUserName();
				share();
			}

			@Override
			public void onIOException(IOException e) {
				share();
			}

			@Override
			public void onError(WeiboException e) {
				share();
			}
		});
	}

	@Override
	public void onError(WeiboDialogError error) {
		Toast.makeText(this, "授权失败，请检查网络", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onWeiboException(WeiboException exception) {
		Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCancel() {
		Toast.makeText(this, "取消授权", Toast.LENGTH_SHORT).show();
	}

	/**
	 * 发微博
	 */
	private void share() {
		String token = getToken();
		if (token == null) {
			authorize();
			return;
		}
		String content = shareContent.getText().toString().trim();
		String body;
		String url;
		try {
			if (share_tag == 1) {
				url = TENCENT_ADD;
				body = "format=json&oauth_version=2.a&scope=all&oauth_consumer_key=" + TENCENT_APP_KEY + "&access_token="
						+ URLEncoder.encode(token, "UTF-8") + "&openid="
						+ URLEncoder.encode(sp.getString(shareflg + "_uid", ""), "UTF-8") + "&content="
						+ URLEncoder.encode(content, "UTF-8");
			} else {
				url = SINA_UPDATE;
				body = "access_token=" + URLEncoder.encode(token, "UTF-8") + "&status=" + URLEncoder.encode(content, "UTF-8");
			}
		} catch (Exception e) {
			return;
		}
		dialong = new LoddingDialog(this, R.style.MyDialog2);
		dialong.show();
		request(url, body, this);
	}

	/**
	 * 分享完成：新浪返回微博的id，腾讯返回ret为0
	 */
	@Override
	public void onComplete(String response) {
		if (dialong != null) {
			dialong.dismiss();
		}
		boolean ok = false;
		try {
			JSONObject json = new JSONObject(response);
			if (share_tag == 1) {
				ok = json.getInt("ret") == 0;
			} else {
				ok = json.has("id") && !json.has("error_code");
			}
		} catch (Exception e) {
			ok = false;
		}
		if (ok) {
			Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
			finish();
		} else {
			onError(new WeiboException());
		}
	}

	@Override
	public void onIOException(IOException e) {
		if (dialong != null) {
			dialong.dismiss();
		}
		Toast.makeText(this, "分享失败，请检查网络", Toast.LENGTH_SHORT).show();
	}

	/**
	 * 微博返回错误，多半是授权失效了，清掉授权，下次重新授权
	 */
	@Override
	public void onError(WeiboException e) {
		if (dialong != null) {
			dialong.dismiss();
		}
		clearToken();
		showUserName();
		Toast.makeText(this, "分享失败，请重新授权", Toast.LENGTH_SHORT).show();
	}

	/**
	 * 后台请求微博接口(WeiboClient)，body为null时GET，否则POST表单；结果回到界面线程
	 */
	private void request(final String url, final String body, final RequestListener listener) {
		new Thread() {
			@Override
			public void run() {
				try {
					WeiboClient.Response answer = WeiboClient.request(url, body);
					final String response = answer.body;
					final boolean ok = answer.code < 400;
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (ok) {
								listener.onComplete(response);
							} else {
								listener.onError(new WeiboException());
							}
						}
					});
				} catch (final IOException e) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							listener.onIOException(e);
						}
					});
				}
			}
		}.start();
	}

}
