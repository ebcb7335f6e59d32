/*
 * Closes itself straight away after acting on a finished download. When CommonCanshu.progress is
 * exactly "100", it broadcasts "guanbinotification" and, if an apk file is set, opens the package
 * installer on it. Every launch resets progress to null and finishes.
 */
package com.zalsavel.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.baidu.mobstat.StatService;
import com.mobclick.android.MobclickAgent;
import com.zalsavel.common.CommonCanshu;

public class TishiActivity extends Activity {
	
	//下载完成后关闭通知并安装apk的activity
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// Any other value, including null, skips both the broadcast and the install.
		if(CommonCanshu.progress!=null && CommonCanshu.progress.equals("100")){
			
			// 进度为100说明下载完成，发广播让通知消失
			Intent intent_guanbinotification = new Intent("guanbinotification");
			sendBroadcast(intent_guanbinotification);
			
			if(CommonCanshu.conapk != null){
				installApk();
			}
		}
		// Reset so a later launch does not repeat the broadcast or the install.
		CommonCanshu.progress = null;
		finish();
	}
	//友盟
	@Override  
	public void onResume() {  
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
	 * Opens the file with ACTION_VIEW and the apk MIME type, then clears conapk so the same file
	 * is not offered twice.
	 */
	void installApk() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(CommonCanshu.conapk),
				"application/vnd.android.package-archive");
		startActivity(intent);
		CommonCanshu.conapk = null;
		finish();
	}
	@Override  
    protected void onDestroy() {  
        super.onDestroy();  
    }  
}
