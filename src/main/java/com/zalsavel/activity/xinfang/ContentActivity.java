package com.zalsavel.activity.xinfang;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.zalsavel.activity.R;
import com.zalsavel.bean.QkfjlBean;
import com.zalsavel.common.CommonCanshu;
import com.zalsavel.common.CommonUrl;
import com.zalsavel.task.ContentTask;
import com.zalsavel.views.InfosListAdapter;

import java.util.List;

/**
 * 看房记录列表，嵌在XinfangKanFangJiLu里
 * 数据由ContentTask下载解析后放进newsLeft，再用InfosListAdapter一条一条加进newsListLayout。
 * 收到"com.zalsavel.activity.xinfang.ContentActivity"广播(右上角菜单的删除/取消删除，或登录后要删除)时
 * 切换删除状态并重新加载：删除状态下自己上传的记录显示删除按钮。
 */
public class ContentActivity extends Activity {
	public NewsLeft newsLeft = new NewsLeft();
	public InfosListAdapter listAdapter;
	public InfosListLayout newsListLayout;
	public ProgressBar progressBar;
	public String contactway;
	public String subtelno;
	private String xinfangName;
	private String xinfangid;
	private LinearLayout newsLeftLayout;
	private Broadcast receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.infos_content);

		xinfangName = getIntent().getStringExtra("xinfangName");
		xinfangid = getIntent().getStringExtra("xinfangid");
		contactway = getIntent().getStringExtra("contactway");
		subtelno = getIntent().getStringExtra("subtelno");
		// 新打开的列表不在删除状态
		CommonCanshu.kfdelflg = false;

		progressBar = (ProgressBar) findViewById(R.id.newsButtonPro);
		newsLeftLayout = (LinearLayout) findViewById(R.id.newsLeftLayout);
		newsListLayout = new InfosListLayout(this);
		newsLeftLayout.addView(newsListLayout, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

		receiver = new Broadcast();
		IntentFilter filter = new IntentFilter("com.zalsavel.activity.xinfang.ContentActivity");
		registerReceiver(receiver, filter);

		loadData();
	}

	/**
	 * 下载看房记录列表
	 */
	private void loadData() {
		String url = CommonUrl.geturl_kflist(xinfangid, CommonCanshu.USER_ID);
		ContentTask task = new ContentTask(this);
		task.execute(url);
	}

	/**
	 * 网络是否可用
	 */
	public boolean checkConnection() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * 当前是否是wifi网络
	 */
	public boolean isWifi(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/**
	 * 删除状态下显示自己上传的记录的删除按钮
	 */
	private void showDelete(InfosListAdapter adapter) {
		if (!CommonCanshu.kfdelflg) {
			return;
		}
		int count = 0;
		for (int i = 0; i < adapter.delbtn.size(); i++) {
			if (CommonCanshu.USER_ID != null && CommonCanshu.USER_ID.equals(adapter.uid.get(i))) {
				adapter.delbtn.get(i).setVisibility(View.VISIBLE);
				count++;
			}
		}
		if (count == 0) {
			CommonCanshu.kfdelflg = false;
			Toast.makeText(this, "没有可以删除的记录", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 删除/取消删除
	 */
	class Broadcast extends BroadcastReceiver {
		@Override
		public void onReceive(Context c, Intent i) {
			System.out.println("ContentActivity更新列表");
			CommonCanshu.kfdelflg = !CommonCanshu.kfdelflg;
			loadData();
		}
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	/**
	 * 看房记录数据
	 */
	public static class NewsLeft {
		private List<QkfjlBean> newsInfos;

		public List<QkfjlBean> getNewsInfos() {
			return newsInfos;
		}

		public void setNewsInfos(List<QkfjlBean> newsInfos) {
			this.newsInfos = newsInfos;
		}
	}

	/**
	 * 放看房记录的竖直布局，记录不多，全部放进ScrollView里，不复用
	 */
	public class InfosListLayout extends LinearLayout {

		public InfosListLayout(Context context) {
			super(context);
			setOrientation(LinearLayout.VERTICAL);
		}

		public void clearData() {
			removeAllViews();
			setBackgroundDrawable(null);
		}

		public void setAdapter(InfosListAdapter adapter) {
			for (int i = 0; i < adapter.getCount(); i++) {
				addView(adapter.getView(i, null, this));
			}
			showDelete(adapter);
		}
	}
}
