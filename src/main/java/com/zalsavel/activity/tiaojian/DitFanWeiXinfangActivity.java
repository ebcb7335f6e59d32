/*
 * Shows one single-choice list of search options and writes the row the user taps straight into
 * shared static settings on CommonCanshu. The string extra "julihefangshi" picks the kind of list.
 * onCreate reads that kind's start index from the intent, then init2 fills the list with the
 * matching CommonCanshu array, checks that row, and attaches a tap handler keyed by an int code.
 * The confirm button returns a result code for the kind and closes the screen. The reset button
 * checks row 0 and writes 0 to the shared value.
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

public class DitFanWeiXinfangActivity extends Activity{
	/**
	 * Start positions read from the intent. Only the field for the current kind is set, and init2
	 * uses it just to pre-check a row; taps never update these fields.
	 */
	private int di;
	private int dtpxdi;
	private int typesz;
	private int loulingdi;
	private int loucengdi;
	private int beddi;
	private int jftime;
	private int kptime;
	private int cqnx;
	private int zhuangxdi;
	private int paixudi;
	private int zffsdi;
	private TextView titleView;
	private TextView hiddenText;
	private Button hiddenButton;
	private Button closeButton;
	private Button bt1,bt2;
	
	/**
	 * Kind of list, from the "julihefangshi" extra. onCreate and both button branches call equals
	 * on it, so whoever starts this screen must supply the extra.
	 */
	private String fen;
	
	private ListView listv1;
	@Override  
    protected void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        setContentView(R.layout.julifanwei);
        System.out.println("qidong-------------------------------------------------------");
        fen = getIntent().getStringExtra("julihefangshi");
        init();
        // Each branch reads its start index before calling init2, because init2 checks the row
        // from that field. The int passed is the code that init2 and its tap handler switch on.
        // Any value not listed falls through to the type list with code 3.
        if(fen.equals("juli")){
        	di = getIntent().getIntExtra("di", 0);
        	init2(CommonCanshu.banjinghz,0);
        }else if(fen.equals("beds")){
        	beddi = getIntent().getIntExtra("beddi", 0);
        	init2(CommonCanshu.sth1,2);	
        }else if(fen.equals("jftime")){
			jftime = getIntent().getIntExtra("jftime", 0);
			init2(CommonCanshu.xjf,83);
		}else if(fen.equals("kptime")){
			kptime = getIntent().getIntExtra("kptime", 0);
			init2(CommonCanshu.xkp,84);
		}else if(fen.equals("cqnx")){
			cqnx = getIntent().getIntExtra("cqnx", 0);
			init2(CommonCanshu.xqx,85);
		}else if(fen.equals("zhuangxiu")){
			zhuangxdi = getIntent().getIntExtra("zhuangxdi", 0);
			init2(CommonCanshu.zx,4);	
		}else if(fen.equals("louling")){
			loulingdi = getIntent().getIntExtra("loulingdi", 0);
			init2(CommonCanshu.loulingstr,11);		
		}else if(fen.equals("louceng")){
			loucengdi = getIntent().getIntExtra("loucengdi", 0);
			init2(CommonCanshu.loucengstr,12);		
		}else if(fen.equals("zffs")){
			zffsdi = getIntent().getIntExtra("zffsdi", 0);
			init2(CommonCanshu.zufangfs,5);	
		}else if(fen.equals("dtpx")){
			dtpxdi = getIntent().getIntExtra("dtpxdi", 0);
			init2(CommonCanshu.xqpxst,7);		
		}else if(fen.equals("二手房")){
			paixudi = getIntent().getIntExtra("paixudi", 0);
			init2(CommonCanshu.xfpxstr,21);		
		}else if(fen.equals("zufang")){
			paixudi = getIntent().getIntExtra("paixudi", 0);
			init2(CommonCanshu.zfpxstr,22);
		}else{
			typesz = getIntent().getIntExtra("typesz", 0);
			init2(CommonCanshu.stype,3);	
		}  
        // Listeners are attached only here because bt1 and bt2 are looked up inside init2, which
        // every branch above calls.
        bt1.setOnClickListener(buttonClickListener);
        bt2.setOnClickListener(buttonClickListener);
    } 

	/**
	 * Reports page start to both statistics SDKs; onPause reports the matching stop.
	 */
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
	
/**
 * Sets up the shared title bar. It hides the spare button and text, bolds the title, and makes the
 * close button finish without setResult, so the caller receives the default canceled result.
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
	
	/*  
	 * 窗口获得焦点时启用列表并让其获得焦点
	 */
	@Override  
	public void onWindowFocusChanged(boolean hasFocus)  
	{  
	    // listv1 is never null here, because onCreate has already run init2 before the window can
	    // gain focus.
	    super.onWindowFocusChanged(hasFocus);  
	    this.listv1.setEnabled(true);  
	    this.listv1.requestFocus();  
	} 
	/**
	 * Confirm (tbutton1) returns only a result code, with an empty intent; the chosen index was
	 * already written to CommonCanshu when the row was tapped. Example: kind "beds" returns 4 and
	 * "kptime" returns 84.
	 */
	View.OnClickListener buttonClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.tbutton1:
				Intent intent = new Intent();
				//判断是否是返回距离
				if(fen.equals("juli")){
					System.out.println("*****************************setResult(1,intent)");
					setResult(19, intent);
				}else if(fen.equals("beds")){
					System.out.println("*****************************setResult(4,intent)");
					setResult(4, intent);
				}else if(fen.equals("jftime")){
					System.out.println("*****************************setResult(83,intent)");
					setResult(83, intent);
				}else if(fen.equals("kptime")){
					System.out.println("*****************************setResult(84,intent)");
					setResult(84, intent);
				}else if(fen.equals("cqnx")){
					System.out.println("*****************************setResult(85,intent)");
					setResult(85, intent);
				}else if(fen.equals("zhuangxiu")){
					System.out.println("*****************************setResult(6,intent)从tiaojiandtactivity中启动");
					setResult(6, intent);
				}else if(fen.equals("zffs")){
					System.out.println("*****************************setResult(10,intent)从tiaojiandtactivity中启动");
					setResult(10, intent);
				}else if(fen.equals("dtpx")){
					System.out.println("*****************************setResult(10,intent)从tiaojiandtactivity中启动");
					setResult(7, intent);
				}else if(fen.equals("louling")){
					System.out.println("*****************************loulingsetResult(10,intent)从tiaojiandtactivity中启动");
					setResult(7, intent);
				}else if(fen.equals("louceng")){
					System.out.println("*****************************loucengsetResult(10,intent)从tiaojiandtactivity中启动");
					setResult(8, intent);
				}else if(fen.equals("二手房")){
					System.out.println("*****************************loucengsetResult(10,intent)从tiaojiandtactivity中启动");
					setResult(11, intent);
				}else if(fen.equals("zufang")){
					System.out.println("*****************************loucengsetResult(10,intent)从tiaojiandtactivity中启动");
					setResult(11, intent);
				}else{
					System.out.println("*****************************setResult(3,intent)");
					setResult(3, intent);
				}
				finish();
				break;
			// Reset checks row 0 and writes 0 to this kind's shared value at once, without closing
			// the screen. The local start field keeps its old value.
			case R.id.tbutton2:
				listv1.setItemChecked(0, true);
				listv1.smoothScrollToPosition(0);
				if(fen.equals("juli")){
					CommonCanshu.setDi(0);
				}else if(fen.equals("beds")){
					CommonCanshu.setBeddi(0);	
				}else if(fen.equals("jftime")){
					CommonCanshu.setJftime(0);
				}else if(fen.equals("kptime")){
					CommonCanshu.setKptime(0);
				}else if(fen.equals("cqnx")){
					CommonCanshu.setCqnx(0);
				}else if(fen.equals("zhuangxiu")){
					CommonCanshu.setZhuangxdi(0);
				}else if(fen.equals("zffs")){
					CommonCanshu.setZffsdi(0);
				}else if(fen.equals("dtpx")){
					CommonCanshu.setDtpxdi(0);
				}else if(fen.equals("louling")){
					CommonCanshu.setLoulingdi(0);
				}else if(fen.equals("louceng")){
					CommonCanshu.setLoucengdi(0);
				}else if(fen.equals("zufang")){
					CommonCanshu.setPaxudi(0);
				}else if(fen.equals("二手房")){
					CommonCanshu.setPaxudi(0);
				}else{
					CommonCanshu.setTypesz(0);
				}
				break;
			}
		}
	};
	
	/**
	 * ss supplies the rows, and i picks both the start field to check and the CommonCanshu setter
	 * that taps call, so the code table here must match the one in onCreate. Example: for "beds",
	 * i is 2; a beddi extra of 3 checks row 3, and tapping row 1 calls setBeddi(1).
	 */
	private void init2(final String[] ss, final int i){
		bt1 = (Button) findViewById(R.id.tbutton1);
		bt2 = (Button) findViewById(R.id.tbutton2);
		listv1 = (ListView) findViewById(R.id.listv1);
		listv1.setAdapter(new ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item, ss)); 
		listv1.setItemsCanFocus(false);
		// Single-choice mode lets setItemChecked mark exactly one row, replacing any earlier
		// check.
		listv1.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		if(i==0){
			listv1.setItemChecked(di, true);
			listv1.smoothScrollToPosition(di);//设置listview的当前显示滚动位置  
		}else if(i==2){
			listv1.setItemChecked(beddi, true);
			listv1.smoothScrollToPosition(beddi);
		}else if(i==83){
			listv1.setItemChecked(jftime, true);
			listv1.smoothScrollToPosition(jftime);//设置listview的当前显示滚动位置 
		}else if(i==84){
			listv1.setItemChecked(kptime, true);
			listv1.smoothScrollToPosition(kptime);//设置listview的当前显示滚动位置 
		}else if(i==85){
			listv1.setItemChecked(cqnx, true);
			listv1.smoothScrollToPosition(cqnx);//设置listview的当前显示滚动位置 
		}else if(i==4){
			listv1.setItemChecked(zhuangxdi, true);
			listv1.smoothScrollToPosition(zhuangxdi);//设置listview的当前显示滚动位置 	
		}else if(i==5){
			listv1.setItemChecked(zffsdi, true);
			listv1.smoothScrollToPosition(zffsdi);//设置listview的当前显示滚动位置 
		}else if(i==7){
			listv1.setItemChecked(dtpxdi, true);
			listv1.smoothScrollToPosition(dtpxdi);//设置listview的当前显示滚动位置 
		}else if(i==11){
			listv1.setItemChecked(loulingdi, true);
			listv1.smoothScrollToPosition(loulingdi);//设置listview的当前显示滚动位置 
		}else if(i==12){
			listv1.setItemChecked(loucengdi, true);
			listv1.smoothScrollToPosition(loucengdi);//设置listview的当前显示滚动位置 
		}else if(i==21){
			listv1.setItemChecked(paixudi, true);
			listv1.smoothScrollToPosition(paixudi);//设置listview的当前显示滚动位置 
		}else if(i==22){
			listv1.setItemChecked(paixudi, true);
			listv1.smoothScrollToPosition(paixudi);//设置listview的当前显示滚动位置 
		}else{
			listv1.setItemChecked(typesz, true);
			listv1.smoothScrollToPosition(typesz);//设置listview的当前显示滚动位置 
		}
		// Taps store the row index immediately, so leaving through the close button afterwards
		// does not undo the choice.
		listv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {  
		    @Override  
		    public void onItemClick(AdapterView<?> arg0, View arg1,  
		    int arg2, long arg3) {  
		    	if(i==0){
					CommonCanshu.setDi(arg2);
				}else if(i==2){
					CommonCanshu.setBeddi(arg2);
				}else if(i==83){
					CommonCanshu.setJftime(arg2);
				}else if(i==84){
					CommonCanshu.setKptime(arg2);
				}else if(i==85){
					CommonCanshu.setCqnx(arg2);
				}else if(i==4){
					CommonCanshu.setZhuangxdi(arg2);
				}else if(i==5){
					CommonCanshu.setZffsdi(arg2);
				}else if(i==7){
					CommonCanshu.setDtpxdi(arg2);
				}else if(i==11){
					CommonCanshu.setLoulingdi(arg2);
				}else if(i==12){
					CommonCanshu.setLoucengdi(arg2);
				}else if(i==21){
					CommonCanshu.setPaxudi(arg2);
				}else if(i==22){
					CommonCanshu.setPaxudi(arg2);
				}else{
					CommonCanshu.setTypesz(arg2);
				}
		      }  
		});
		
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
