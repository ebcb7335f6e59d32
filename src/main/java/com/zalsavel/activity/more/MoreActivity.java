/*
 * Shows the "more" screen, which holds either a login form or, once logged in, the user's name and
 * a logout button, plus links to about, help, feedback and a version check. LoginTask calls
 * CommonFangfa.login off the UI thread, saves the credentials to the userInfo preferences and, on
 * success, publishes the user into CommonCanshu statics. A background thread then uploads local
 * favourites whose body is "0" or "null" and posts each returned body to handler_sc, which writes
 * it into the zufangbiao table. The version check runs getServerVerCode on a thread and passes the
 * result to handler_new, which compares version codes and may open updateApp.
 */
package com.zalsavel.activity.more;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.feedback.NotificationType;
import com.feedback.UMFeedbackService;
import com.mobclick.android.MobclickAgent;
import com.zalsavel.activity.R;
import com.zalsavel.bean.QxinxiBean;
import com.zalsavel.bean.RegionUser;
import com.zalsavel.common.CommonCanshu;
import com.zalsavel.common.CommonFangfa;
import com.zalsavel.common.CommonUrl;
import com.zalsavel.common.Config;
import com.zalsavel.common.NetworkTool;
import com.zalsavel.common.ToastUtil;
import com.zalsavel.dbcomm.DatabaseHelper;
import com.zalsavel.service.VersionService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreActivity extends Activity {
	
	/**
	 * mProgressDialog is the login dialog, built once and reused. dialong is rebuilt for each
	 * version check and closed by handler_new.
	 */
	private ProgressDialog mProgressDialog,dialong;
	private EditText mUsernameEditText, mPasswordEditText;
	private Button backButton,btn_zhuxiao;
	private TextView titleView, hiddenTitleView,tvname;
	private SQLiteDatabase db;
	private RegionUser user;
	private Context context;
	/**
	 * Set true in init2 and never cleared here, so LoginTask always stores the user name and
	 * password after a successful login.
	 */
	private boolean isCheck;
	private SharedPreferences sp;
	private Button button_dl;
	private Button button_zx;
	private RelativeLayout rel_about, rel_help,rel_sj;
	private Intent intent_about, intent_help,register;
	private LinearLayout dlcglayout,denglulayout;
	private RelativeLayout rel_fank;
	/**
	 * Second-hand favourites go in listliesf and rental ones in listzf. Both are read from the
	 * local store right after login.
	 */
	private List<QxinxiBean> listliesf;
	private List<QxinxiBean> listzf;
	/**
	 * status and body are shared by both upload loops on the sync thread. Each server reply
	 * overwrites them, and a reply that lacks a field or fails to parse leaves the previous value
	 * in place.
	 */
	private int status = 0;
	private String body;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more);
		//友盟－反馈
		UMFeedbackService.enableNewReplyNotification(this, NotificationType.AlertDialog);  
		context = this;
		
		//软件更新接受消息
		handler_new = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// The progress dialog shown by the rel_sj click is closed first, whatever the
				// outcome.
				dialong.dismiss();
				if (msg.arg1 == 1) {
					int vercode = Config.getVerCode(MoreActivity.this);	
					System.out.println(vercode+"vercode");
					System.out.println(newVerCode+"newVerCode");
					// Example: installed code 5 and server code 6 opens updateApp. A server code
					// of 5 or lower only shows the "already newest" toast.
					if (newVerCode > vercode) {
						updateApp();
					} else {
						ToastUtil.showMessage(context,"当前版本已是最新版本！");
					}
				} else {
					ToastUtil.showMessage(context,"网络异常,请检查网络!");
				}
			};
		};
		//更新收藏房源 接受消息
		handler_sc = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				Bundle b = msg.getData();
				int status = b.getInt("status");
				String zfOresf = b.getString("zfOresf");
				String body = b.getString("body");
				String message = b.getString("message");
				String id = b.getString("id");
				System.out.println("接受一次                           变更数据库");
				System.out.println(b.getString("id") + "id值");
				SimpleDateFormat formatter = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				// A new helper and writable database are opened for every message, and each one
				// replaces the db field.
				DatabaseHelper dbhelper = new DatabaseHelper(MoreActivity.this,
						"zufang.db", null, 1);
				db = dbhelper.getWritableDatabase();
				System.out.println(status + "status");
				System.out.println(message + "message");
				// A body of "0" leaves the row untouched. The sender already drops such bodies, so
				// this check is a second guard.
				if (!body.equals("0")) {
					ContentValues value = new ContentValues();
					value.put("body", body);
					// Only the exact tag "zufang" selects rental rows. Any other tag, including
					// the second-hand tag the sync thread sends, updates second-hand rows, matched
					// by tiaojian, scorls and estateid.
					if (zfOresf.equals("zufang")) {
						db.update("zufangbiao", value, "tiaojian='"+"租房"+"'AND scorls='"+"收藏"+"' AND estateid="+id , null);
					} else {
						db.update("zufangbiao", value, "tiaojian='"+"二手房"+"'AND scorls='"+"收藏"+"' AND estateid="+id , null);
					}
				}
			};
		};
		// 初始化控件
		init();
		// Both init methods must run before the visibility switch below, because it uses the
		// layouts that init2 binds.
		init2();
		// A non-null USER_ID left by an earlier login anywhere in the process shows the logged-in
		// panel instead of the form.
		if (CommonCanshu.USER_ID != null) {
			dlcglayout.setVisibility(View.VISIBLE);
			denglulayout.setVisibility(View.GONE);
			tvname.setText(CommonCanshu.userName);
		} else {
			dlcglayout.setVisibility(View.GONE);
			denglulayout.setVisibility(View.VISIBLE);
		}
		// Listeners are attached last, after init2 has bound every view they use.
		view_click();
	}

	/**
	 * 控件监听
	 */
	private void view_click() {
		btn_zhuxiao.setOnClickListener(clickListener);
		button_dl.setOnClickListener(clickListener);
		button_zx.setOnClickListener(clickListener);
		rel_about.setOnClickListener(clickListener);
		rel_help.setOnClickListener(clickListener);
		rel_sj.setOnClickListener(clickListener);
		rel_fank.setOnClickListener(clickListener);
	}

	/**
	 * 初始化控件
	 */
	private void init2() {
		tvname = (TextView) findViewById(R.id.textview_name);
		sp = context.getSharedPreferences("userInfo", 0);
		sp.edit().putString("value", "value").commit();
		button_dl = (Button) findViewById(R.id.btn_signin);
		button_zx = (Button) findViewById(R.id.btn_signup);
		btn_zhuxiao = (Button) findViewById(R.id.btn_zhuxiao);
		dlcglayout = (LinearLayout) findViewById(R.id.dlcglayout);
		denglulayout = (LinearLayout) findViewById(R.id.denglulayout);
		dlcglayout.setVisibility(View.GONE);
		mUsernameEditText = (EditText) findViewById(R.id.edit_name);
		mPasswordEditText = (EditText) findViewById(R.id.edit_password);
		// The user name and password saved by an earlier login prefill the form. Empty strings are
		// used when nothing is stored.
		mUsernameEditText.setText(sp.getString(CommonCanshu.KEY_userName, ""));
		mPasswordEditText.setText(sp.getString(CommonCanshu.Key_password, ""));
		rel_about = (RelativeLayout) findViewById(R.id.rel_about);
		rel_help = (RelativeLayout) findViewById(R.id.rel_help);
		rel_sj = (RelativeLayout) findViewById(R.id.rel_sj);
		rel_fank = (RelativeLayout) findViewById(R.id.rel_fank);
		intent_about = new Intent(this, AboutActivity.class);
		intent_help = new Intent(this, HelpActivity.class);
		register = new Intent(this, Register.class);
		isCheck = true;
		if(!sp.getString(CommonCanshu.KEY_userName, "").equals("")){
			mUsernameEditText.setText(sp.getString(CommonCanshu.KEY_userName, ""));
			mPasswordEditText.setText(sp.getString(CommonCanshu.Key_password, ""));
		}
	}

	/**
	 * 设置导航条文字 and 返回事件
	 */
	private void init() {
		titleView = (TextView) findViewById(R.id.tv1);
		hiddenTitleView = (TextView) findViewById(R.id.tv);
		backButton = (Button) findViewById(R.id.button0);
		findViewById(R.id.button1).setVisibility(View.GONE);
		titleView.setText("更多");
		hiddenTitleView.setVisibility(View.GONE);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * One listener handles every view wired in view_click and picks the action by view id.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.rel_about:
				startActivity(intent_about);
				break;
			case R.id.rel_help:
				startActivity(intent_help);
				break;
			case R.id.rel_sj:
				//版本升级
				dialong = new ProgressDialog(MoreActivity.this);
				dialong.setMessage("检查更新,请稍候..");
				dialong.show();
				banbennew();
				break;
			case R.id.rel_fank:
				//友盟－反馈
				UMFeedbackService.openUmengFeedbackSDK(MoreActivity.this);
				break;
			case R.id.btn_signin:
				System.out.println(mUsernameEditText.getText().toString()+"cc");
		
				// Login starts only when both fields are non-empty. Any empty field makes the tap
				// do nothing.
				if (mUsernameEditText.getText().toString().equals("")
						&& mPasswordEditText.getText().toString().equals("")) {
				} else if (!mUsernameEditText.getText().toString()
						.equals("")
						&& mPasswordEditText.getText().toString()
								.equals("")) {
					
				} else if (mUsernameEditText.getText().toString()
						.equals("")
						&& !mPasswordEditText.getText().toString()
								.equals("")) {
					
				} else {
					LoginTask async = new LoginTask();
					async.execute((Void) null);
				}
				break;
			case R.id.btn_signup:
				// Request code 0 lets onActivityResult recognise the registration result.
				startActivityForResult(register, 0);
				break;
			case R.id.btn_zhuxiao:
				// Logout only clears the process-wide id and name and swaps the panels. The
				// credentials stored in preferences are kept.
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
	 * 注册回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Result code 1 from Register carries the new user name and password. They are put into
		// the form and logged in at once, so the user does not retype them.
		if (requestCode == 0 && resultCode == 1) {
			Bundle bundle = intent.getExtras();
			String userName = bundle.getString("username");
			String name = bundle.getString("password");
			mUsernameEditText.setText(userName);
			mPasswordEditText.setText(name);
			LoginTask async = new LoginTask();
			async.execute((Void) null);
		}
	}

	@Override
	public void onResume() {
		// The analytics pause and resume calls are paired with the activity lifecycle.
		StatService.onResume(this);
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		StatService.onPause(this);
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Returns true only when the server gives back a user with status "0". Otherwise data holds
	 * the message that onPostExecute shows as a toast.
	 */
	private class LoginTask extends AsyncTask<Void, Void, Boolean> {
		String data;

		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}

		@SuppressWarnings("static-access")
		@Override
		protected Boolean doInBackground(Void... arg0) {
			try {
				String userName = mUsernameEditText.getText().toString();
				String password = mPasswordEditText.getText().toString();
				// A null user is reported as an unreachable server. Any exception in this block,
				// including one from the preference writes, gives the network-settings message.
				user = CommonFangfa.login(userName, password);
				if (user != null) {
					String status = user.getStatus();
					// Status "0" counts as success, and "101" and "200" each get their own
					// message. Any other status leaves data unset.
					if (status.equals("0")) {
						if (isCheck) {
							// The name that gets stored is the one returned by the server, not the
							// typed text.
							sp.edit().putString(CommonCanshu.KEY_userName, user
									.getName()).putString(CommonCanshu.Key_password, password).commit();
						} else {
							sp.edit().putString(CommonCanshu.KEY_userName, "")
									.putString(CommonCanshu.Key_password, "")
									.commit();
						}
						return true;
					} else if (status.equals("101"))
						data = "用户名和密码错误";
					else if (status.equals("200"))
						data = "服务器内部错误";
				} else
					data = "找不到服务器";
			} catch (Exception e) {
				data = "请检查网络设置";
			}
		
			return false;
		}

		@Override
		protected void onPostExecute(final Boolean loggedIn) {
			if (loggedIn) {
				System.out.println("登录成功");		
				listzf = new ArrayList<QxinxiBean>();
				// The favourites are read on the UI thread before the sync thread starts, so the
				// thread works on lists that are already filled.
				listliesf = CommonFangfa.zufangshoucang(context,"二手房", "收藏");
				listzf = CommonFangfa.zufangshoucang(context, "租房", "收藏");
				dlcglayout.setVisibility(View.VISIBLE);
				denglulayout.setVisibility(View.GONE);
				// onCreate checks these statics to decide whether a user is logged in.
				CommonCanshu.USER_ID = user.getId();
				CommonCanshu.userName = user.getName();
				CommonCanshu.userRole = user.getRole();
				CommonCanshu.userHostm = user.getHostm();
				tvname.setText(CommonCanshu.userName);
				// The uploads call the network, so they run off the UI thread. Results return
				// through handler_sc, which does the database writes on the UI thread.
				new Thread(new Runnable() {
					@Override
					public void run() {
						if(listliesf!=null){
						for(int i = 0;i<listliesf.size();i++){
							// Only favourites whose body is the text "null" or "0" are uploaded.
							// All other entries are skipped.
							if(listliesf.get(i).getBody().equals("null")||listliesf.get(i).getBody().equals("0")){
							System.out.println(listliesf.get(i).getBody()+"listliesf.get(i).getBody()");
							// Second-hand favourites are sent with type=1 and rentals below with
							// type=2, and each URL is passed through CommonUrl.md5url before the
							// request.
							String url = "http://mapi.estate.example/api/favorite/add?"+"houseId="+listliesf.get(i).getId()+"&sourceId="+listliesf.get(i).getSourceId()+"&type=1"+"&userId="+CommonCanshu.USER_ID;
							url = CommonUrl.md5url(url);
							System.out.println("二手房   --------------此处将收藏上传到网上:"+url);
							String SJSON = CommonUrl.downloadText(url);
							System.out.println(SJSON+"----SJSON- 二手房");
							try {
								JSONObject jsonOData= new JSONObject(SJSON);
								if(!jsonOData.isNull("body")){
									body=jsonOData.getString("body");
								}
								if(!jsonOData.isNull("status")){
									status=jsonOData.getInt("status");
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							Message m = new Message();
							System.out.println("body："+body+"二手房");
							// A reply is forwarded only when status is 100 and body is not "0".
							// The message carries the local id so that handler_sc can find the
							// row.
							if(status==100){
								if(body!=null&&!body.equals("0")){
								Bundle b = new Bundle();
								b.putString("body", body);
								b.putString("id", listliesf.get(i).getId()+"");
								b.putString("zfOresf", "二手房");
								System.out.println("二手房-----发送一次+1  body值为："+body);
								m.setData(b);
								handler_sc.sendMessage(m);
							}
							}
							}
						}
						}
						if(listzf!=null){
						for (int i = 0; i <listzf.size(); i++) {
							System.out.println(listzf.get(i).getBody()+"body");
							if(listzf.get(i).getBody().equals("null")||listzf.get(i).getBody().equals("0")){
							System.out.println(listzf.get(i).getBody()+"listzf.get(i).getBody()");
							String url = "";
								url = "http://mapi.estate.example/api/favorite/add?"+"houseId="
										+ listzf.get(i).getId() + "&sourceId="+ listzf.get(i).getSourceId() + "&type=2"+"&userId="+CommonCanshu.USER_ID;
								url = CommonUrl.md5url(url);
								System.out.println("此处将收藏上传到网上:"+url);
								String SJSON = CommonUrl.downloadText(url);
								System.out.println(SJSON+"----SJSON");
								try {
									JSONObject jsonOData= new JSONObject(SJSON);
									if(!jsonOData.isNull("body")){
									body=jsonOData.getString("body");
									}
									if(!jsonOData.isNull("status")){
									status=jsonOData.getInt("status");}
								} catch (JSONException e) {
									e.printStackTrace();
								}
								Message m = new Message();
								System.out.println("body："+body);
								if(status==100){
									if(body!=null&&!body.equals("0")){
									Bundle b = new Bundle();
									b.putString("body", body);
									b.putString("id", listzf.get(i).getId()+"");
									// "zufang" is the tag handler_sc tests to choose rental rows.
									b.putString("zfOresf", "zufang");
									System.out.println("发送一次+1  body值为："+body);
									m.setData(b);
									handler_sc.sendMessage(m);
								}
								}
								}
							}
						}
					}
				}).start();
				System.out.println(user.getId() + "user.getId()");
				System.out.println(user.getCityId() + "user.getCityId()");
				System.out.println(user.getName() + "user.getName()");
			} else {
				ToastUtil.showMessage(context,data);	
			
			}
			// The dialog is dismissed in both branches, and onCancelled covers a cancelled task.
			dismissProgressDialog();
		}

		@Override
		protected void onCancelled() {
			dismissProgressDialog();
		}
	}
	/**
	 * 发送　正在　dialog
	 */
	private ProgressDialog showProgressDialog() {
		// The dialog is created once, on first use. Because it is cancelable, the back key can
		// close it, but the task keeps running.
		if (mProgressDialog == null) {
			ProgressDialog dialog = new ProgressDialog(context);
			dialog.setTitle("正在登录");
			dialog.setMessage("请稍候…");
			dialog.setIndeterminate(true);
			dialog.setCancelable(true);
			mProgressDialog = dialog;
		}
		mProgressDialog.show();
		return mProgressDialog;
	}

	/**
	 * 取消 dialog
	 */
	private void dismissProgressDialog() {
		// IllegalArgumentException is swallowed, which covers dismissing a dialog whose window is
		// no longer attached.
		try {
			mProgressDialog.dismiss();
		} catch (IllegalArgumentException e) {
		}
	}
	
	// 版本升级
	private Handler handler_new;
	private int newVerCode = 0;
	private String newVerName = "";
	private Handler handler_sc;
	/**
	 * getServerVerCode uses the network, so it runs on a worker thread. The result goes to
	 * handler_new as arg1 1 for success or 2 for failure, and newVerCode is filled by that same
	 * call.
	 */
	private void banbennew() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message message = new Message();
				if (getServerVerCode()) {
					message.arg1 = 1;
				} else {
					message.arg1 = 2;
				}
				handler_new.sendMessage(message);
			}
		}).start();
	}

	/**
	 * The dialog cannot be cancelled, and the search key is consumed, so it closes only through
	 * its two buttons.
	 */
	private void updateApp() {
		Dialog dialog = new AlertDialog.Builder(this)
				.setTitle("软件更新")
				.setMessage("发现新版本" + newVerName + ",是否需要更新?")
				.setCancelable(false)
				.setOnKeyListener(new DialogInterface.OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface arg0, int keyCode,
							KeyEvent event) {
						if (keyCode == KeyEvent.KEYCODE_SEARCH) {
							return true;
						} else {
							return false;
						}
					}
				})
				.setPositiveButton("更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(MoreActivity.this,VersionService.class);
						// The CommonCanshu.zalsavel flag is set before startService is called.
						CommonCanshu.zalsavel="zalsavel";
						startService(intent);
						System.out.println("------------");
						dialog.dismiss();
					}
				}).setNegativeButton("暂不更新",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.dismiss();
							}
						}).create();
		dialog.show();
	}

	/**
	 * Fetches a JSON array and reads verCode and verName from its first object into the fields
	 * used by handler_new and updateApp. It returns false on any fetch or parse error, and a bad
	 * verCode also resets newVerCode to -1, below any installed code. An empty array returns true
	 * and keeps the earlier values, so on a first check newVerCode stays 0 and the "already
	 * newest" toast is shown.
	 */
	private boolean getServerVerCode() {
		boolean flag = true;
		try {
			String ver_json = "";
			ver_json = NetworkTool.getContent("http://static.estate.example/andriodVersion.txt");
			System.out.println("ver_json" + ver_json);
			JSONArray array = new JSONArray(ver_json);
			if (array.length() > 0) {
				JSONObject obj = array.getJSONObject(0);
				try {
					newVerCode = Integer.parseInt(obj.getString("verCode"));
					newVerName = obj.getString("verName");
				} catch (Exception e) {
					flag = false;
					e.printStackTrace();
					newVerCode = -1;
					newVerName = "";
					System.out.println("--------------------------------------------FALSE");
					return flag;
				}
			}
		} catch (Exception e) {
			System.out.println(e.toString());
			flag = false;
			e.printStackTrace();
			System.out.println("--------------------------------------------FALSE2");
		}
		return flag;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	}
}
