package com.zalsavel.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.zalsavel.activity.dialog.MyDialogActivity;
import com.zalsavel.common.Config;
import com.zalsavel.common.NetworkTool;

import org.json.JSONArray;
import org.json.JSONObject;

public class VersionServiceapp extends Service {

	//相关控件
	Context context;
	// 注册广播
	Broadcastdeleate service2;
 
	/* 保存从服务器端取得的最新的版本号 */
    private int newVerCode =  0;
    /* 保存从服务器端取得的最新的版本名称 */
	private String newVerName = "";
	@Override
	public void onCreate() {
		super.onCreate();
		context =getApplicationContext();
		// 给广播deleate重新赋值
		service2 = new Broadcastdeleate();
		// 设置你要接收的广播的内容
		IntentFilter i = new IntentFilter("close1service");
		// 设置你要接收的广播的内容
		registerReceiver(service2, i);
		
		// 判断版本号
		new Thread(new Runnable(){
		
			@Override
			public void run() {
				
				banbennew();
			}
		}).start();
		
	}
	@Override
	public void onStart(Intent paramIntent, int paramInt) {
		super.onStart(paramIntent, paramInt);
	   
	}	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(service2);
		System.out.println("服务销毁");
	}		
	
	
	@Override
	public IBinder onBind(Intent paramIntent) {
		return null;
	}

	class Broadcastdeleate extends BroadcastReceiver {
		public void onReceive(Context paramContext, Intent paramIntent) {
			System.out.println("广播2");
			//关闭service
			stopSelf();
		}
	}

	
	//判断版本号
	 private void banbennew() { 
	        
	        if (getServerVerCode()) {
	        int vercode =Config.getVerCode(context);
	        System.out.println(vercode+"vercode");
	        System.out.println(newVerCode+"newVerCode");
	        //判断是否有新的版本更新，有则显示版本更新对话框  
	        if (newVerCode>vercode) {  
	            updateApp();  
	        }else {  
	        	System.out.println("结束服务---");
	        	//关闭service
	        	stopSelf();
	        }  
	        }
	        
	 }
	 
    /** 获取服务器端的版本名称和版本号 */  
    private boolean getServerVerCode() {  
        boolean result = false;
		try {
			System.out.println("http://static.example/andriodVersion.txt");
			String ver_json = NetworkTool.getContent("http://static.example/andriodVersion.txt");
			System.out.println(ver_json);  
		    //解析JSON数据
			JSONArray jsonObjs = new JSONArray(ver_json);  
			if(jsonObjs.length()>0){
		    JSONObject jsonObj = jsonObjs.getJSONObject(0);
			try {  
			    newVerCode = Integer.parseInt(jsonObj.getString("verCode"));  
			    newVerName = jsonObj.getString("verName");  
			} catch (Exception e) {  
			    newVerCode = -1;  
			    newVerName = "";  
			    return false;  
		      }
			}
			result = true;
		} catch (Exception e) {
		}  
      

		return result;
    }  
    
    
    /** 提示新版本的改变内容 */
    private void updateApp() {
		Intent dialogIntent = new Intent(this, MyDialogActivity.class);
		dialogIntent.putExtra("newVerName", newVerName);
		dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(dialogIntent);  
		stopSelf();
    }
}
