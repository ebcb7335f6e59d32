package com.zalsavel.activity.xinfang;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;

import com.zalsavel.activity.R;
import com.zalsavel.common.Net;
import com.zalsavel.view.LoddingDialog;

import java.net.HttpURLConnection;

import org.json.JSONObject;

/**
 * 文字记录(XinfangKfPhoto)和照片记录(XinfangKfCamera)共用的上传：send把内容发到上传地址，
 * 这里读返回的{"result":{"statusCode":..,"message":..}}，按结果提示，成功后回到看房记录列表。
 */
abstract class KfUploadTask extends AsyncTask<String, Void, String[]> {
	private final Activity activity;
	private final String failMessage;// 上传失败的提示
	private final String successMessage;// 上传成功的提示
	private LoddingDialog dialong;

	KfUploadTask(Activity activity, String failMessage, String successMessage) {
		this.activity = activity;
		this.failMessage = failMessage;
		this.successMessage = successMessage;
	}

	/**
	 * 把内容发到上传地址
	 * @return 发完内容的连接
	 */
	protected abstract HttpURLConnection send(String content) throws Exception;

	@Override
	protected void onPreExecute() {
		dialong = new LoddingDialog(activity, R.style.MyDialog2);
		dialong.show();
	}

	@Override
	protected String[] doInBackground(String... params) {
		try {
			String reply = new String(Net.readStream(send(params[0]).getInputStream()), "UTF-8").trim();
			System.out.println("b.toString().trim()=======" + reply);
			JSONObject jo = new JSONObject(reply).getJSONObject("result");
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
			showDialog(activity, failMessage);
			return;
		}
		String statusCode = result[0];
		String message = result[1];
		System.out.println("statusCode=======" + statusCode);
		System.out.println("message=======" + message);
		if ("503".equals(statusCode)) {
			showDialog(activity, refusal(message));
		} else if ("200".equals(statusCode)) {
			showDiaoklog(successMessage);
		} else {
			showDialog(activity, failMessage);
		}
	}

	/**
	 * 503(服务器拒绝)时的提示
	 * @param message 返回的message
	 */
	protected String refusal(String message) {
		if (message.equals("please_login_first")) {
			return "用户还没有登录";
		} else if (message.indexOf("sensitive_word") != -1) {
			return "存在敏感词";
		}
		return "记录上传失败";
	}

	/**
	 * 弹出框事件
	 * @param toastMess 提示内容
	 */
	static void showDialog(Activity activity, String toastMess) {
		new AlertDialog.Builder(activity).setTitle("提示").setMessage(toastMess)
				.setNegativeButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();
	}

	/**
	 * 上传成功，回到看房记录列表(带着进来时的xinfangName、xinfangid、contactway、subtelno)
	 * @param message
	 */
	private void showDiaoklog(String message) {
		new AlertDialog.Builder(activity).setTitle("提示").setMessage(message)
				.setNegativeButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent from = activity.getIntent();
						Intent intent = new Intent(activity, XinfangKanFangJiLu.class);
						intent.putExtra("xinfangName", from.getStringExtra("xinfangName"));
						intent.putExtra("xinfangid", from.getStringExtra("xinfangid"));
						intent.putExtra("contactway", from.getStringExtra("contactway"));
						intent.putExtra("subtelno", from.getStringExtra("subtelno"));
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						activity.startActivity(intent);
						activity.finish();
					}
				}).setCancelable(false).show();
	}
}
