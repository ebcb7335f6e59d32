/*
 * Shows one viewing-record entry of a housing project (a photo, a text record or a voice note) and
 * lets the user call the sales office or like the entry. onCreate reads the intent extras type,
 * Id, xinfangName, xinfangid, contactway and subtelno, and init then wires the views and starts
 * webdetailReview. That task downloads the entry into the u_* fields and fills the views in
 * onPostExecute. The like handler on heart_ck2 builds its URL from u_photoId or u_recordId, so it
 * relies on that download having filled them, and it sends the request through submitsupport on a
 * separate thread. The top-right menu forwards the loaded ids and content to
 * XinfangKfxiangxiTopRightDialog, and the shared CommonCanshu.kfxsupportflg flag keeps a second
 * like from being sent for the same page.
 */
package com.zalsavel.activity.xinfang;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mobclick.android.MobclickAgent;
import com.zalsavel.activity.R;
import com.zalsavel.common.CommonCanshu;
import com.zalsavel.common.CommonUrl;
import com.zalsavel.common.GetImageTask;
import com.zalsavel.view.LoddingDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * 看房记录 详细页
 */
public class XinfangKfxiangxi extends Activity {

	private TextView titleText;
	private TextView hiddenText;
	private Button actionButton1;
	private Button backButton;
	public ImageView heart_ck2;
	public ImageView heart_xiangxi_jia1;
	private Button actionButton2;
	private ImageButton imageActionButton;
	int selectCode;
	int cameraCode;
	private Handler handler;
	private Button kfButton;
	private LinearLayout linimg;
	private TextView edittext0;
	private RelativeLayout zong;
	private ImageView imageView;
	private TextView peoplename;
	private TextView peoplephone;
	private TextView uName;
	private TextView cTime;
	private Button callphone;
	private String xinfangid;
	private String xinfangName;
	private String u_userId;
	/** 记录id */
	private String u_recordId;
	/** 图片id */
	private String u_photoId;
	/** 图片链接 */
	private String u_photoUrl;
	private String u_userName;
	private String u_userRole;
	private String u_content;
	private String contactway;
	private String subtelno;
	private String u_createTime;
	private String u_updateTime;
	private String u_replyNum;
	/**
	 * Support count kept as the server's string; after a successful like it is parsed to an int
	 * only to display the count plus one.
	 */
	private String u_supportNum;
	public TextView heart_num2;
	private String newName;
	private String photocomment;
	/** 类型 图片(photo) 记录(record) 语音(voice) */
	private String type;
	private String Id;
	Bitmap myBitmap;
	Bitmap xBitmap;
	Bitmap qBitmap;

	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The application context is used for toasts and for resources in the like flow, while the
		// confirmation dialogs are built on the activity itself.
		context = getApplicationContext();
		setContentView(R.layout.xinfang_kfxiangxi);
		zong = (RelativeLayout) findViewById(R.id.zong);

		// type and contactway are compared with equals in init and in the click handlers without
		// null checks, so callers must supply both extras.
		type = this.getIntent().getStringExtra("type");
		Id = this.getIntent().getStringExtra("Id");
		xinfangName = this.getIntent().getStringExtra("xinfangName");
		xinfangid = this.getIntent().getStringExtra("xinfangid");
		contactway = this.getIntent().getStringExtra("contactway");
		subtelno = this.getIntent().getStringExtra("subtelno");
		init();
	}

	@Override
	public void onResume() {
		super.onResume();
		// 友盟--统计
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// 友盟--统计
		MobclickAgent.onPause(this);
	}

	/**
	 * 初始化
	 */
	private void init() {

		titleText = (TextView) findViewById(R.id.tv1);
		hiddenText = (TextView) findViewById(R.id.tv);
		backButton = (Button) findViewById(R.id.button0);
		actionButton1 = (Button) findViewById(R.id.button111);
		actionButton2 = (Button) findViewById(R.id.button1);
		linimg = (LinearLayout) findViewById(R.id.linimg);
		// Of the title-bar controls, only the back button and the image action button are used
		// here; the image action button is made visible once the data has loaded.
		actionButton2.setVisibility(View.GONE);
		actionButton1.setVisibility(View.GONE);
		titleText.setText("[" + xinfangName + "]看房记录详细");
		hiddenText.setVisibility(View.GONE);
		imageActionButton = (ImageButton) findViewById(R.id.button2);

		handler = new Handler() {

			// 重写消息处理函数
			@Override
			public void handleMessage(Message msg) {

				super.handleMessage(msg);
			}
		};
		kfButton = (Button) findViewById(R.id.buttonkf);

		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CommonCanshu.zhijie_finish = false;
				finish();
			}
		});

		zong.setVisibility(View.VISIBLE);
		edittext0 = (TextView) super.findViewById(R.id.edittext0);
		imageView = (ImageView) findViewById(R.id.ivPic);
		uName = (TextView) super.findViewById(R.id.uName);
		cTime = (TextView) super.findViewById(R.id.cTime);
		heart_num2 = (TextView) super.findViewById(R.id.heart_num2);
		heart_xiangxi_jia1 = (ImageView) super
				.findViewById(R.id.heart_xiangxi_jia1);
		heart_ck2 = (ImageView) super.findViewById(R.id.heart_ck2);
		peoplename = (TextView) findViewById(R.id.tname);
		peoplephone = (TextView) findViewById(R.id.tphone);
		callphone = (Button) findViewById(R.id.callphonebutton);

		peoplename.setText("咨询电话");
		// Both extras are displayed joined with nothing between them, but only contactway is
		// handed to the dialer.
		peoplephone.setText(contactway + subtelno);
		// When contactway is the placeholder 电话暂无, the call button is hidden; otherwise call
		// attaches a listener that asks for confirmation before dialing.
		if (!contactway.equals("电话暂无")) {
			// 拨打电话号码
			call(contactway);
		} else {
			callphone.setVisibility(View.GONE);
		}

		// Both shared flags are reset each time a detail page opens, so a like sent on an earlier
		// record does not block a like on this one.
		CommonCanshu.kfdelflg = false;
		CommonCanshu.kfxsupportflg = false;
		// 取上传的图片和评论信息
		new webdetailReview().execute();

		heart_ck2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				System.out.println("赞美加一的时候------------");
				// The flag turns true only after submitsupport receives a 200 reply, and it stays
				// true until the next init resets it.
				if (!CommonCanshu.kfxsupportflg) {
					String actionUrl = "";
					// Any type other than photo, voice included, uses the record form of the URL
					// with u_recordId, which webdetailReview fills for every non-photo type.
					if (type.equals("photo")) {
						System.out.println("赞美加一的时候u_photoId---=" + u_photoId);
						actionUrl = "http://m.listing.example/xinfang/api/webSupport/it=m&rt=p&pi="
								+ u_photoId + "&hi=" + xinfangid;
					} else {
						System.out
								.println("赞美加一的时候u_recordId----=" + u_recordId);
						actionUrl = "http://m.listing.example/xinfang/api/webSupport/it=m&rt=r&ri="
								+ u_recordId + "&hi=" + xinfangid;
					}
					System.out.println("赞美加一的时候actionUrl----=" + actionUrl);
					final String url = actionUrl;
					// The request does blocking network I/O, so it runs on its own thread;
					// submitsupport posts every view change and dialog back through runOnUiThread.
					new Thread() {
						public void run() {
							submitsupport(url);
						}
					}.start();
				} else {
					Toast.makeText(context, "这个记录已经赞美过了",
							Toast.LENGTH_SHORT).show();
				}

			}
		});

	}

	// 拨打电话号码
	public void call(final String phone) {
		// This method only attaches the listener; ACTION_DIAL opens the dialer with the tel: URI
		// and does not place the call, and only after the user confirms.
		callphone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlertDialog dialog = new AlertDialog.Builder(
						XinfangKfxiangxi.this)
						.setIcon(R.drawable.icon)// 图标
						.setTitle("提示！")// 标题
						.setMessage("确定要给售楼处打电话吗？")// 内容
						.setPositiveButton("确定",// 确定按钮响应事件
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int whichButton) {

										Intent intent = new Intent(
												Intent.ACTION_DIAL,
												Uri.parse("tel:" + phone));
										startActivity(intent);
									}
								})
						.setNegativeButton("取消",// 取消按钮响应事件
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int whichButton) {
									}
								}).create(); // 创建对话框
				// 显示对话框
				dialog.show();

			}
		});
	}

	/**
	 * 顶部右侧设置按钮，弹出层显时调用
	 * 
	 * @param v
	 */
	public void btnmainright(View v) {
		// u_userId and u_content come from webdetailReview, so if the menu is opened before the
		// download finishes, those two extras are null.
		Intent intent = new Intent(XinfangKfxiangxi.this,
				XinfangKfxiangxiTopRightDialog.class);
		intent.putExtra("xinfangName", xinfangName);
		intent.putExtra("xinfangid", xinfangid);
		intent.putExtra("type", type);
		intent.putExtra("Id", Id);
		intent.putExtra("uId", u_userId);
		intent.putExtra("content", u_content);
		intent.putExtra("contactway", contactway);
		intent.putExtra("subtelno", subtelno);
		startActivity(intent);

	}

	/**
	 * The reply must be JSON with a "result" object holding string statusCode and message. 503
	 * shows a failure, 200 marks the record liked and animates, and any other code does nothing.
	 * Any exception, whether network, JSON or a missing key, shows the same failure dialog. It runs
	 * on a background thread, its view changes and dialogs on the UI thread.
	 */
	private void submitsupport(String actionUrl) {
		try {

			System.out.println("submitHouseComment=======" + actionUrl);
			URL submitUrl = new URL(actionUrl);
			HttpURLConnection con = (HttpURLConnection) submitUrl
					.openConnection();
			con.setDoInput(true);
			con.setDoOutput(true);
			con.setUseCaches(false);
			InputStream is = con.getInputStream();
			int ch;
			StringBuffer b = new StringBuffer();
			// Reads the body one byte at a time, widening each byte to a char, until read returns
			// -1 at the end of the stream.
			while ((ch = is.read()) != -1) {
				b.append((char) ch);
			}
			JSONObject json = new JSONObject(b.toString().trim());
			JSONObject aa = json.getJSONObject("result");
			String statusCode = aa.getString("statusCode");
			String message = aa.getString("message");
			System.out.println("statusCode=======" + statusCode);
			System.out.println("message=======" + message);
			if ("503".equals(statusCode)) {
				showDialog("赞美评论失败");
			} else if ("200".equals(statusCode)) {
				// The flag is set before the UI update is posted, so a tap handled after this
				// point shows the already-liked toast.
				CommonCanshu.kfxsupportflg = true;
				runOnUiThread(new Runnable() {
					public void run() {
						Drawable heart_down_dr = context.getResources().getDrawable(
								R.drawable.heart_down);
						heart_ck2.setBackgroundDrawable(heart_down_dr);

						// 赞美动画
						heart_xiangxi_jia1.setVisibility(View.VISIBLE);
						Animation alphaAnimation = AnimationUtils.loadAnimation(
								XinfangKfxiangxi.this, R.anim.scale);
						alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
							@Override
							public void onAnimationStart(Animation animation) {

							}

							@Override
							public void onAnimationRepeat(Animation animation) {
							}

							@Override
							public void onAnimationEnd(Animation animation) {
								// The shown count is the server's supportNum from the detail load
								// plus one, so "7" is displayed as 8; u_supportNum itself is left
								// unchanged.
								int num = Integer.parseInt(u_supportNum);
								num++;
								heart_xiangxi_jia1.setVisibility(View.GONE);
								heart_num2.setText(num + "");
							}
						});
						heart_xiangxi_jia1.startAnimation(alphaAnimation);
					}
				});

			}
		} catch (Exception e) {
			System.out.println("printStackTrace=======" + e);
			showDialog("赞美评论失败");
		}

	}

	/**
	 * 弹出提示框
	 * 
	 * @param mess
	 */
	private void showDialog(final String mess) {
		// The dialog is posted to the UI thread because submitsupport calls this method from its
		// worker thread.
		runOnUiThread(new Runnable() {
			public void run() {
				new AlertDialog.Builder(XinfangKfxiangxi.this).setTitle("提示").setMessage(mess)
						.setNegativeButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
							}
						}).show();
			}
		});
	}

	/**
	 * 弹出提示框
	 * 
	 * @param mess
	 */
	private void showDiaoklog(String mess) {
		new AlertDialog.Builder(context).setTitle("提示").setMessage(mess)
				.setNegativeButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 数据下载 类
	 * 
	 */
	private class webdetailReview extends AsyncTask<String, Integer, Boolean> {
		/**
		 * Each task instance creates its loading dialog on the first onPreExecute and dismisses it
		 * in onPostExecute, whatever the result.
		 */
		LoddingDialog dialong;// 进度条对话框
		private Context cc;

		@Override
		protected void onPreExecute() {

			if (dialong == null) {
				dialong = new LoddingDialog(XinfangKfxiangxi.this,
						R.style.MyDialog2);
				dialong.show();
			} else {
				dialong.show();
			}
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(String... params) {

			// get请求url地址
			String url = "";
			// Maps type to the one-letter code passed to geturl_Review: photo is p, record is r
			// and voice is v; any other type leaves url empty.
			if (type.equals("photo")) {
				url = CommonUrl.geturl_Review(xinfangid, CommonCanshu.USER_ID,
						Id, "p");
			} else if (type.equals("record")) {
				url = CommonUrl.geturl_Review(xinfangid, CommonCanshu.USER_ID,
						Id, "r");
			} else if (type.equals("voice")) {
				url = CommonUrl.geturl_Review(xinfangid, CommonCanshu.USER_ID,
						Id, "v");
			}
			boolean resultBoolean = false;
			String sjson;
			try {
				sjson = CommonUrl.downloadText(url);

				// An empty download counts as failure, and so does any exception, including a
				// missing JSON key, which can leave some u_* fields set while the page fills
				// nothing.
				if (!sjson.equals("")) {
					System.out.println("sjson：图片看房记录评论=======" + sjson);
					JSONObject json = new JSONObject(sjson);
					JSONObject aa = json.getJSONObject("response");
					// Only photo replies carry photoId and photoUrl3; every other type reads
					// recordId instead.
					if (type.equals("photo")) {
						u_photoId = aa.getString("photoId");
						u_photoUrl = aa.getString("photoUrl3");
					} else {
						u_recordId = aa.getString("recordId");
					}
					u_userId = aa.getString("userId");
					u_userName = aa.getString("userName");
					u_userRole = aa.getString("userRole");
					u_content = aa.getString("content");
					u_createTime = aa.getString("createTime");
					u_updateTime = aa.getString("updateTime");
					u_replyNum = aa.getString("replyNum");
					u_supportNum = aa.getString("supportNum");
					System.out.println("u_photoUrl：1111=======" + u_photoUrl);
					resultBoolean = true;
				}
			} catch (Exception e) {
				resultBoolean = false;
			}
			return resultBoolean;

		}

		@Override
		protected void onPostExecute(Boolean result) {

			dialong.dismiss();
			if (result) {
				System.out.println("u_photoUrl：2222=======" + u_photoUrl);
				// The image is shown only for the photo type, and is downloaded in the background.
				if (type.equals("photo")) {
					linimg.setVisibility(View.VISIBLE);
					GetImageTask.getImage(u_photoUrl, imageView, null);
				}
				// u_content is non-null here, because getString either returned a value or threw,
				// and a throw would have made result false.
				if (u_content.equals("")) {
					edittext0.setVisibility(View.GONE);
				} else {
					edittext0.setText(u_content);
				}
				uName.setText("来自于：" + u_userName);
				cTime.setText("上传时间：" + u_createTime);

				// The top-right menu button appears only once the data it forwards has loaded.
				imageActionButton.setVisibility(View.VISIBLE);

				heart_num2.setText(u_supportNum);

			}

		}
	}

}
