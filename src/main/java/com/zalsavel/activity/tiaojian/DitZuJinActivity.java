/*
 * Lets the user pick a lower and an upper price bound from two side-by-side lists and saves both
 * row indices into CommonCanshu. The "resaleORrent" extra picks both the pair of arrays shown and
 * the pair of setters used on confirm. onCreate runs init for the title bar, then init2 for the
 * adapters and views, then listci to restore the incoming indices and attach listeners. A shared
 * tap handler disables confirm whenever the upper choice is below the lower one, unless the upper
 * choice is row 0.
 */
package com.zalsavel.activity.tiaojian;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.mobclick.android.MobclickAgent;
import com.zalsavel.activity.R;
import com.zalsavel.common.CommonCanshu;

public class DitZuJinActivity extends Activity {
	private TextView titleView;
	private TextView hiddenText;
	private Button hiddenButton;
	private Button closeButton;
	
	private Button bt1,bt2;
	
	private ListView listv1,listv2; 
	
	private ArrayAdapter<String> adapter;
	private ArrayAdapter<String> adapter2;
	
	/**
	 * Selected rows of the first and second list. Row 0 in the second list counts as having no
	 * upper limit in the check that disables confirm.
	 */
	private int i1;
	private int i2;
	
	private String resaleORrent;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 //调用父类的onCreate方法  
		 //载入res/layout/price.xml界面布局文件  
	     setContentView(R.layout.price); 
	     // Every branch that picks arrays or setters calls equals on this value, so the starter
	     // must supply the extra. "2" and "1" select the two named sets; any other value selects
	     // the third.
	     resaleORrent = getIntent().getStringExtra("resaleORrent");
	     // The order matters: listci uses the lists and buttons that init2 looks up. init2 zeroes
	     // i1 and i2 before listci overwrites them from the extras.
	     init();  
	     init2();
	     listci();
	}
	
	@Override
	public void onResume() {
		// 百度移动应用统计sdk--页面启动
		StatService.onResume(this);
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		// 百度移动应用统计sdk--页面停止
		StatService.onPause(this);
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	private void listci(){
		
		 // The incoming indices are only applied to the lists; confirm is not re-checked, so it
		 // starts enabled whatever the pair is.
		 i1 = getIntent().getIntExtra("i1", 0);
		 i2 = getIntent().getIntExtra("i2", 0);
		 System.out.println(i1+"i1");
		 System.out.println(i2+"i2");

		listv1.setItemChecked(i1, true);
		listv1.smoothScrollToPosition(i1);//设置listview的当前显示滚动位置  
		
		listv2.setItemChecked(i2, true);
		listv2.smoothScrollToPosition(i2);//设置listview的当前显示滚动位置  
		
		listv1.setOnItemClickListener(listener);  
		listv2.setOnItemClickListener(listener);
		bt1.setOnClickListener(buttonClickListener);
        bt2.setOnClickListener(buttonClickListener);
	}
	
	/**
	 * One listener serves both lists and tells them apart by view id. Example: with i1 at 3,
	 * tapping row 2 in the second list disables confirm because 3 > 2, while tapping row 0
	 * re-enables it.
	 */
	AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {  
	    @Override  
	    public void onItemClick(AdapterView<?> arg0, View arg1,  
	    int arg2, long arg3) {  
	    	
	    	switch(arg0.getId()){
	    	case R.id.listv1:
	    		i1 = arg2;
	    		System.out.println(arg2+"---arg2");
		    	if(i2<i1&&i2!=0){
		    		bt1.setEnabled(false);
		    	}else{
		    		 bt1.setEnabled(true);
		    		 System.out.println(i1 +"---i1"); 
		    	}
	    		break;
	    	case R.id.listv2:
	    		System.out.println(arg2+"--arg2");
	    		System.out.println(i1+"--i1");
	    		System.out.println(i2+"--i2");
	    		System.out.println((i1 > arg2)+"");
	    		i2 = arg2;
		    	if(i1>i2&&i2!=0){//最小为0，最大不限 都没有错误提示 
		    		bt1.setEnabled(false);
		    	}else{
		    		bt1.setEnabled(true);
		    		System.out.println(i2 +"---i2"); 
		    	}	
	    		break;
	    	}
	    	
	    }  
	}; 
	
	/**
	 * Confirm sends i1 and i2 to the setter pair chosen by the same resaleORrent split as the
	 * arrays in init2. Result code 2 is returned in every case.
	 */
	View.OnClickListener buttonClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.tbutton1:
				Intent intent = new Intent();
				if(resaleORrent.equals("2")){
					CommonCanshu.setI1(i1);
					CommonCanshu.setI2(i2);
				}else if(resaleORrent.equals("1")){
					CommonCanshu.setEsfi1(i1);
					CommonCanshu.setEsfi2(i2);
				}else{
					CommonCanshu.setDiti1(i1);
					CommonCanshu.setDiti2(i2);
				}
				setResult(2, intent);
				finish();
				break;
			// Zeroes both selections, in the views and in the fields. Nothing reaches CommonCanshu
			// until confirm is pressed.
			case R.id.tbutton2:
				listv1.setItemChecked(0, true);
				listv1.smoothScrollToPosition(0);
				listv2.setItemChecked(0, true);
				listv2.smoothScrollToPosition(0);
				 i1 = 0;
				 i2 = 0;
				break;
			}
		}
	};
	
/**
 * Same title-bar setup as the other list screens: the spare views are hidden and close finishes
 * without a result.
 */
private void init(){
	titleView=(TextView)findViewById(R.id.tv1);
	hiddenText =(TextView)findViewById(R.id.tv);
	hiddenButton=(Button)findViewById(R.id.button0);
	closeButton=(Button)findViewById(R.id.button1);
	//隐藏的button
	hiddenButton.setVisibility(View.GONE);
	//设置标题字体为加粗
	titleView.getPaint().setFakeBoldText(true);
	// 设置隐藏文本
	hiddenText.setVisibility(View.GONE);
	closeButton.setText("关闭");
	closeButton.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		finish();
		}
	});
	}
	
	/**
	 * The two adapters are filled from the arrays for the chosen kind: "2" uses zfst/zfst1, "1"
	 * uses zongJiaUp/zongJiaDown, and any other value uses junjiaUp/junjiaDown.
	 */
	private void init2(){
		 i1 = 0;
		 i2 = 0;
		
		//定义一个ArrayAdapter适配器，这是ListView内容的适配器  
		//android.R.layout.simple_spinner_dropdown_item根据该参数可以修改不同的样子  
		if(resaleORrent.equals("2")){
		//租房
		adapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item, CommonCanshu.zfst);   
		adapter2 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item, CommonCanshu.zfst1);   
		}else if(resaleORrent.equals("1")){ 
		//二手房
		adapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item, CommonCanshu.zongJiaUp);   
		adapter2 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item, CommonCanshu.zongJiaDown);   
		}else{
		//地铁盘
		adapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item, CommonCanshu.junjiaUp); 
		adapter2 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item, CommonCanshu.junjiaDown); 
		}
		bt1 = (Button) findViewById(R.id.tbutton1);
		bt2 = (Button) findViewById(R.id.tbutton2);
		listv1=(ListView)findViewById(R.id.listv1);
		listv2=(ListView)findViewById(R.id.listv2);
		listv1.setAdapter(adapter);                   
		listv1.setItemsCanFocus(false);
		listv1.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listv2.setAdapter(adapter2);                   
		listv2.setItemsCanFocus(false);
		listv2.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
