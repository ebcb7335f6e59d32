/*
 * Lets the user sign in or out and, on success, stores the returned user in the static
 * CommonCanshu fields, which onCreate checks to pick between the login form and the signed-in
 * layout. onCreate sets up the header (init) and then the form and preferences (init2) before
 * view_click attaches listeners, because those listeners rely on the views being looked up first.
 * Sign-in runs in LoginTask off the UI thread. The task then saves or clears the credentials in
 * the "userInfo" preferences, and either shows a toast or finishes and passes the intent extras on
 * to a screen chosen by kfflg. A result from the registration screen fills in the fields and logs
 * in right away.
 */
package com.zalsavel.activity.xinfang;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.feedback.NotificationType;
import com.feedback.UMFeedbackService;
import com.mobclick.android.MobclickAgent;
import com.zalsavel.activity.R;
import com.zalsavel.activity.more.Register;
import com.zalsavel.bean.RegionUser;
import com.zalsavel.common.CommonCanshu;
import com.zalsavel.common.CommonFangfa;
import com.zalsavel.common.ToastUtil;

public class LoginActivity extends Activity
{
	private EditText mUsernameEditText;
	private EditText mPasswordEditText;
	private Intent register;
	private Button backButton;
	private TextView titleView;
	private TextView hiddenTitleView;
	/**
	 * The next six fields are copied from the launching intent in init2 and are only used after a
	 * successful login, to forward them.
	 */
	private String xinfangName;
	private String xinfangid;
	private String contactway;
	private String subtelno;
	private String kfxiangxiflg;
	private String kfflg;
	private Context context;
	private ProgressDialog mProgressDialog;
	/**
	 * Always set to true in init2, so a successful login always saves both the name and the
	 * password.
	 */
	private boolean isCheck;
	private Button button_dl;
	private Button button_zx;
	private Button btn_zhuxiao;
	private LinearLayout denglulayout;
	private LinearLayout dlcglayout;
	/**
	 * Written by doInBackground and read by onPostExecute, which AsyncTask runs only after the
	 * background step has finished.
	 */
	private RegionUser user;
	private TextView tvname;
	private SharedPreferences sp;

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);

		// 增加友盟反馈的地方
		UMFeedbackService.enableNewReplyNotification(this, NotificationType.AlertDialog);

		this.context = this;

		init();
		init2();

		// 第一次登陆显示主布局，第二次以后打开直接登陆成功布局
		if (CommonCanshu.USER_ID != null) {
			dlcglayout.setVisibility(View.VISIBLE);
			denglulayout.setVisibility(View.GONE);
			tvname.setText(CommonCanshu.userName);
		} else {
			dlcglayout.setVisibility(View.GONE);
			denglulayout.setVisibility(View.VISIBLE);
		}

		// 监听器事件
		view_click();

	}

	/**
	 * Must run after init2, which assigns these three buttons; called earlier, setOnClickListener
	 * would hit null fields.
	 */
	private void view_click() {
		btn_zhuxiao.setOnClickListener(clickListener);
		button_dl.setOnClickListener(clickListener);
		button_zx.setOnClickListener(clickListener);
	}

	/**
	 * 初始化
	 */
	private void init2() {
		tvname = (TextView) findViewById(R.id.textview_name);

		sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		sp.edit().putString("value", "value").commit(); // 提交数据

		button_dl = (Button) findViewById(R.id.btn_signin);
		button_zx = (Button) findViewById(R.id.btn_signup);
		btn_zhuxiao = (Button) findViewById(R.id.btn_zhuxiao);
		dlcglayout = (LinearLayout) findViewById(R.id.dlcglayout); // 登录成功后的布局
		denglulayout = (LinearLayout) findViewById(R.id.denglulayout);// 主登录界面布局
		// Hidden by default; onCreate then chooses the visible layout from CommonCanshu.USER_ID.
		dlcglayout.setVisibility(View.GONE);

		mUsernameEditText = (EditText) findViewById(R.id.edit_name);
		mPasswordEditText = (EditText) findViewById(R.id.edit_password);
		// Uses an empty default, so the fields start blank when nothing has been saved.
		mUsernameEditText.setText(sp.getString(CommonCanshu.KEY_userName, ""));
		mPasswordEditText.setText(sp.getString(CommonCanshu.Key_password, ""));

		// Built once and reused on every register tap, with request code 0, which onActivityResult
		// matches.
		register = new Intent(this, Register.class);

		xinfangName = getIntent().getStringExtra("xinfangName");
		xinfangid = getIntent().getStringExtra("xinfangid");
		contactway = getIntent().getStringExtra("contactway");
		subtelno = getIntent().getStringExtra("subtelno");
		kfxiangxiflg = getIntent().getStringExtra("kfxiangxiflg");
		kfflg = getIntent().getStringExtra("kfflg");

		isCheck = true;

		if (!sp.getString(CommonCanshu.KEY_userName, "").equals("")) {
			mUsernameEditText.setText(sp.getString(CommonCanshu.KEY_userName, ""));
			mPasswordEditText.setText(sp.getString(CommonCanshu.Key_password, ""));
		}
	}

	/**
	 * 初始化头部
	 */
	private void init() {
		titleView = (TextView) findViewById(R.id.tv1);
		hiddenTitleView = (TextView) findViewById(R.id.tv);
		backButton = (Button) findViewById(R.id.button0);

		findViewById(R.id.button1).setVisibility(View.GONE);

		titleView.setText("登陆");
		hiddenTitleView.setVisibility(View.GONE);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * 注册成功后的返回值
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		// Only request 0 with result code 1 is handled; a cancelled registration (code 0) or any
		// other code leaves the form unchanged.
		if (requestCode == 0 && resultCode == 1) // 返回正确
		{
			// 返回成功后登陆按钮，注册后登陆成功
			Bundle data = intent.getExtras();
			String username = data.getString("username");
			String password = data.getString("password");
			mUsernameEditText.setText(username);
			mPasswordEditText.setText(password);
			new LoginTask().execute((Void[]) null);
		}
	}

	// 按钮返回事件
	View.OnClickListener clickListener = new View.OnClickListener()
	{

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// 注册
			case R.id.btn_signup:
				startActivityForResult(register, 0);
				break;

			// 登陆
			case R.id.btn_signin:

				System.out.println(mUsernameEditText.getText().toString() + "cc");

				// The task starts only when both fields are non-empty. For example, name "a" with
				// an empty password matches the second branch, and nothing happens.
				if ((mUsernameEditText.getText().toString().equals("") && mPasswordEditText.getText().toString().equals("")))
				{

				} else if ((!mUsernameEditText.getText().toString().equals("") && mPasswordEditText.getText().toString().equals(""))) {

				} else if (mUsernameEditText.getText().toString().equals("") && !mPasswordEditText.getText().toString().equals(""))
				{

				} else
				{
					new LoginTask().execute((Void[]) null);
				}
				break;

			// 注销
			case R.id.btn_zhuxiao:
				// Signing out clears only the static fields. The credentials saved in sp stay, so
				// the form is filled in again next time.
				dlcglayout.setVisibility(View.GONE);
				denglulayout.setVisibility(View.VISIBLE);

				CommonCanshu.USER_ID = null;
				CommonCanshu.userName = null;

				System.out.println("注销");

				break;

			default:
				break;
			}
		}
	};

	/**
	 * 获取网络数据
	 */
	private class LoginTask extends AsyncTask<Void, Void, Boolean> {

		/**
		 * Message shown by onPostExecute whenever the task returns false.
		 */
		String data;

		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			try {
				String username = mUsernameEditText.getText().toString();
				String password = mPasswordEditText.getText().toString();

				user = CommonFangfa.login(username, password);

				if (user != null) {
					// Status "0" is success. "101" and "200" set fixed messages, and any other
					// status falls through to false with data unchanged.
					String status = user.getStatus();
					if (status.equals("0")) {
						if (isCheck) {
							sp.edit().putString(CommonCanshu.KEY_userName, user.getName()).putString(CommonCanshu.Key_password, password).commit();
						} else {
							sp.edit().putString(CommonCanshu.KEY_userName, "").putString(CommonCanshu.Key_password, "").commit();
						}
						return true;
					} else if (status.equals("101")) {
						data = "用户名和密码错误";
					} else if (status.equals("200")) {
						data = "服务器内部错误";
					}
				} else {
					data = "找不到服务器";
				}
			} catch (Exception e) {
				// Any exception from the login call or the status checks ends up with this same
				// message.
				data = "请检查网络设置";
			}
			return false;
		}

		@Override
		protected void onPostExecute(Boolean loggedIn) {
			if (loggedIn) {
				System.out.println("登录成功");

				dlcglayout.setVisibility(View.VISIBLE);
				denglulayout.setVisibility(View.GONE);

				// These static fields are what onCreate and the sign-out branch use as the
				// logged-in state.
				CommonCanshu.USER_ID = user.getId();
				CommonCanshu.userName = user.getName();
				CommonCanshu.userRole = user.getRole();
				CommonCanshu.userHostm = user.getHostm();
				tvname.setText(CommonCanshu.userName);

				System.out.println(user.getId() + "==user.getId()");
				System.out.println(user.getCityId() + "==user.getCityId()");
				System.out.println(user.getName() + "==user.getName()");
				System.out.println(user.getRole() + "==user.getRrole()");
				System.out.println(user.getHostm() + "==user.getHostm()");

				// finish does not stop the startActivity calls below, so the chosen screen still
				// opens while this one closes.
				finish();

				// When kfxiangxiflg is "1", the activity only closes. Otherwise kfflg picks the
				// next step: "text" opens XinfangKfPhoto, "photo" opens XinfangKfCamera, "audio"
				// opens XinfangKfAudio, and each gets btnFlg "new"; "delete" sends a broadcast
				// instead.
				if (!kfxiangxiflg.equals("1")) {
					if (kfflg.equals("text")) {
						Intent intent = new Intent(LoginActivity.this, XinfangKfPhoto.class);
						intent.putExtra("xinfangName", xinfangName);
						intent.putExtra("xinfangid", xinfangid);
						intent.putExtra("contactway", contactway);
						intent.putExtra("subtelno", subtelno);
						intent.putExtra("btnFlg", "new");
						startActivity(intent);
					}

					if (kfflg.equals("photo")) {
						Intent intent = new Intent(LoginActivity.this, XinfangKfCamera.class);
						intent.putExtra("xinfangName", xinfangName);
						intent.putExtra("xinfangid", xinfangid);
						intent.putExtra("contactway", contactway);
						intent.putExtra("subtelno", subtelno);
						intent.putExtra("btnFlg", "new");
						startActivity(intent);
						finish();
					}

					if (kfflg.equals("audio")) {
						Intent intent = new Intent(LoginActivity.this, XinfangKfAudio.class);
						intent.putExtra("xinfangName", xinfangName);
						intent.putExtra("xinfangid", xinfangid);
						intent.putExtra("contactway", contactway);
						intent.putExtra("subtelno", subtelno);
						intent.putExtra("btnFlg", "new");
						startActivity(intent);
					}

					if (kfflg.equals("delete")) {
						Intent intent = new Intent("com.zalsavel.activity.xinfang.ContentActivity");
						sendBroadcast(intent);
					}
				}

			} else {
				ToastUtil.showMessage(context, data);
			}
			// Runs for both success and failure, so the dialog opened in onPreExecute is always
			// dismissed.
			dismissProgressDialog();
		}

		@Override
		protected void onCancelled() {
			dismissProgressDialog();
		}

	}

	/**
	 * 加载数据
	 */
	private ProgressDialog showProgressDialog() {
		// Created on first use and reused for later logins. It can be cancelled, but that only
		// closes the dialog; the task keeps running.
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(context);
			mProgressDialog.setTitle("正在登录");
			mProgressDialog.setMessage("请稍候…");
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setCancelable(true);
		}
		mProgressDialog.show();
		return mProgressDialog;
	}

	private void dismissProgressDialog() {
		// dismiss can throw IllegalArgumentException once the window is detached, for example
		// after finish; the exception is ignored so onPostExecute still completes.
		try {
			mProgressDialog.dismiss();
		} catch (IllegalArgumentException e) {
		}
	}

	// 统计
	@Override
	public void onResume() {
		super.onResume();
		// The analytics session calls are paired across onResume and onPause.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
