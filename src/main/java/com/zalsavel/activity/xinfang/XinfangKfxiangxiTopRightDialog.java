/*
 * Acts as a pop-up menu over the viewing-record detail page, offering delete and two share targets
 * for the record passed in the intent. Delete needs a logged-in user whose id matches the
 * uploader's uId. It builds a delete URL from shared CommonCanshu and CommonFangfa values and
 * sends it, and on a 200 reply a dialog's confirm button returns to XinfangKanFangJiLu with
 * CLEAR_TOP. Each share option forwards the content extra to ShareDetailActivity and closes the
 * menu, and any touch the activity itself receives closes it too.
 */
package com.zalsavel.activity.xinfang;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zalsavel.activity.R;
import com.zalsavel.activity.share.ShareDetailActivity;
import com.zalsavel.common.CommonCanshu;
import com.zalsavel.common.CommonFangfa;
import com.zalsavel.common.CommonUrl;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * 看房记录   详细 右侧 功能按钮
 */
public class XinfangKfxiangxiTopRightDialog extends Activity {
	private String xinfangName;
	private String type;
	private String Id;
	private String xinfangid;
	private byte[] mContent;
	private String newName;
	private String uploadFileurl;
	private LinearLayout layout;
	private LinearLayout layout_delete;
	private LinearLayout layout_sina;
	private LinearLayout layout_qq;
	private String uId;
	private String contactway;
	
	private String subtelno;
	Bitmap myBitmap;
	Bitmap xBitmap;
	private String btnFlg;
	private String actionUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.xinfang_kfxx_top_right_dialog);

		layout = (LinearLayout) findViewById(R.id.kf_dialog_layout);
		layout_delete = (LinearLayout) findViewById(R.id.kf_dialog_delete);
		layout_sina = (LinearLayout) findViewById(R.id.kf_dialog_sina);
		layout_qq = (LinearLayout) findViewById(R.id.kf_dialog_qq);
		xinfangName = this.getIntent().getStringExtra("xinfangName");
		xinfangid = this.getIntent().getStringExtra("xinfangid");
		contactway = this.getIntent().getStringExtra("contactway");
		subtelno = this.getIntent().getStringExtra("subtelno");
		type = this.getIntent().getStringExtra("type");
		Id = this.getIntent().getStringExtra("Id");
		// uId is the uploader's id forwarded from the detail page, and it is compared with the
		// logged-in user id to decide whether deletion is allowed.
		uId = this.getIntent().getStringExtra("uId");
		
		layout_delete.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				System.out.println("layout_delete====");
				// With no logged-in user, the login screen opens with kfxiangxiflg set to "1", and
				// this menu stays open beneath it.
				if(CommonCanshu.USER_ID==null){
				Intent intent = new Intent(XinfangKfxiangxiTopRightDialog.this,
						LoginActivity.class);
				intent.putExtra("kfxiangxiflg", "1");
				startActivity(intent);
				
			}else if(uId.equals(CommonCanshu.USER_ID)){

				String actionUrl = CommonUrl.geturl_del(CommonFangfa.houseID,
						CommonCanshu.USER_ID, CommonCanshu.userName,
						CommonCanshu.userRole, CommonCanshu.userHostm, type,
						Id);
				submitdel(actionUrl);
			}else{
				Toast.makeText(XinfangKfxiangxiTopRightDialog.this, "不是上传用户不能删除此记录", Toast.LENGTH_SHORT).show();
			}
				
			}
		});
		layout_sina.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				System.out.println("layout_sina====");
				Intent intent = new Intent(XinfangKfxiangxiTopRightDialog.this,
						ShareDetailActivity.class);
				intent.putExtra("shareflg", "sinaweibo");
				// share_tag 0 goes with sinaweibo and 1 with tencentweibo, and the shared text is
				// the content extra the detail page forwarded.
				intent.putExtra("share_tag", 0);
				intent.putExtra("content", getIntent().getStringExtra("content"));
				startActivity(intent);
				// The menu finishes right after launching the share screen, so going back from
				// sharing lands on the detail page.
				XinfangKfxiangxiTopRightDialog.this.finish();
			}
		});
		layout_qq.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				System.out.println("layout_qq====");
				Intent intent = new Intent(XinfangKfxiangxiTopRightDialog.this,
						ShareDetailActivity.class);
				intent.putExtra("shareflg", "tencentweibo");
				intent.putExtra("share_tag", 1);
				intent.putExtra("content", getIntent().getStringExtra("content"));
				startActivity(intent);
				XinfangKfxiangxiTopRightDialog.this.finish();
			}
		});
	}

	/**
	 * Expects the same reply shape as the like request, a result object with string statusCode and
	 * message. 503 or any exception shows a failure dialog, 200 shows the success dialog that
	 * navigates back, and any other status shows nothing. The dialogs are built directly on this
	 * activity, so the method must be called on the UI thread.
	 */
	private void submitdel(String actionUrl) {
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
				showDialog("评论删除失败");
			} else if ("200".equals(statusCode)) {
				showDiaoklog("评论删除成功");
			}
		} catch (Exception e) {
			System.out.println("printStackTrace=======" + e);
			showDialog("删除评论失败");
		}

	}

	/**
	 * 弹出提示框
	 * 
	 * @param mess
	 */
	private void showDialog(String mess) {
		new AlertDialog.Builder(this).setTitle("提示").setMessage(mess)
				.setNegativeButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						
					}
				}).show();
	}

	/**
	 * 弹出提示框，确定后回到看房记录列表并关闭界面
	 * 
	 * @param mess
	 */
	private void showDiaoklog(String mess) {
		new AlertDialog.Builder(this).setTitle("提示").setMessage(mess)
				.setNegativeButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent intent=new Intent();
						// Reopens the viewing-record list for the house held in CommonFangfa; if a
						// list instance is already in the task, FLAG_ACTIVITY_CLEAR_TOP finishes
						// every activity above it, the detail page included.
						intent.setClass(XinfangKfxiangxiTopRightDialog.this,XinfangKanFangJiLu.class);
						String houseId = CommonFangfa.houseID;
						String houseName = CommonFangfa.houseTitle;
						intent.putExtra("xinfangName", houseName);
						intent.putExtra("xinfangid",houseId);
						intent.putExtra("contactway", contactway);
						intent.putExtra("subtelno", subtelno);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();
					}
				}).show();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Any touch not consumed by the option views closes the menu, which is how tapping an
		// empty area dismisses it.
		finish();
		return true;
	}

}
