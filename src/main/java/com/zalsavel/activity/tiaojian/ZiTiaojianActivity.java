/*
 * Collects search filters for a housing listing and turns them into a summary text. Every
 * selection lives as static state in CommonCanshu: each row opens a picker activity, and when it
 * returns, the result code tells onActivityResult which stored index to reload and which label to
 * redraw. The "zufang" extra chooses between the resale and rental variants, which use different
 * price arrays, a different caption, and either the type row or the rental-mode row. The search
 * button rereads every index, writes the summary into CommonCanshu.TextTiSHI, sets result 1 and
 * finishes, so the caller gets the text through that shared state rather than through the result
 * intent.
 */
package com.zalsavel.activity.tiaojian;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.mobclick.android.MobclickAgent;
import com.zalsavel.activity.R;
import com.zalsavel.common.CommonCanshu;

public class ZiTiaojianActivity extends Activity{

	private TextView titleView;
	private TextView hiddenTextView;
	private Button backButton;
	private Button searchButton;
	/** 要报出的值的下标 */
	private int diti1, diti2;
	/**
	 * Indices into the area arrays; areaset fills them through CommonCanshu.arein, while the
	 * search handler overwrites them with the raw getter values.
	 */
	private int areai1, areai2;
	/**
	 * beddi, zhuangxdi, typesz and zffsdi index sth1, zx, stype and zufangfs. init2 and
	 * onActivityResult may store values mapped through bedin, int5 or typein, and the search
	 * handler replaces these with the raw getter values before using them.
	 */
	private int beddi;
	private int zhuangxdi;
	private int typesz;
	private int zffsdi;
	
	/**
	 * Caption of the price row; it is set to 租金 only in the rental variant and otherwise keeps its
	 * layout text.
	 */
	private TextView textzjOr_zujin;
	
	/**
	 * Value labels for price, area, bedrooms, type, decoration and rental mode, in that order;
	 * input6 is bound to R.id.inputzf.
	 */
	private TextView input1, input2, input3, input4, input5, input6;
	
	private RelativeLayout relative_three,relative_four,relative_five,relative_six,relative_seven;
	private RelativeLayout xqlinzffs;
	/**
	 * Holds the "zufang" extra. equals is called on it in every branch, so the extra must be
	 * present.
	 */
	private String zforesf;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zitiaojian); 
        // Read before init2, which branches on it through zjoryuezu and the row visibility.
        zforesf = getIntent().getStringExtra("zufang");
        init();
        init2();
        // Must follow init2, because the listeners attach to the rows init2 looks up.
        relative_click();

	}
	@Override
	public void onResume() { 
		// Each session-tracking call here is paired with the matching one in onPause, so both SDKs
		// see balanced resume and pause events.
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
	 * All six rows share one listener, which dispatches on the view id.
	 */
	private void relative_click() {
		relative_three.setOnClickListener(rowClickListener);
		relative_four.setOnClickListener(rowClickListener);
		relative_five.setOnClickListener(rowClickListener);
		relative_six.setOnClickListener(rowClickListener);
		relative_seven.setOnClickListener(rowClickListener);
		xqlinzffs.setOnClickListener(rowClickListener);
	}
	/**
	 * Each row starts its picker with request code 1 and passes the current index. The picker's
	 * reply is told apart by result code, not request code. DitFanWeiActivity serves four rows,
	 * and the julihefangshi extra chooses which list it shows.
	 */
	private View.OnClickListener rowClickListener = new View.OnClickListener() {
		  public void onClick(View v) {
		    switch (v.getId()) {
		      
		      case R.id.relative_three:
		        Intent intent1 = new Intent(ZiTiaojianActivity.this, DitZuJinActivity.class);
		        // Resale passes resaleORrent "1"; any other value passes "2".
		        if(zforesf.equals("二手房")){
		        	intent1.putExtra("resaleORrent", "1");
		        }
		        else{
		        	intent1.putExtra("resaleORrent", "2");
		        }
		        intent1.putExtra("i1",diti1);
		        intent1.putExtra("i2",diti2);
		        startActivityForResult(intent1, 1);
		        break;
		      case R.id.relative_four:
		    	  
		        Intent intent2 = new Intent(ZiTiaojianActivity.this, DituareaActivity.class);
		        intent2.putExtra("i1", areai1);
		        intent2.putExtra("i2", areai2);
		        startActivityForResult(intent2, 1);
		        break;
		      case R.id.relative_five:
		        	Intent intent3 = new Intent(ZiTiaojianActivity.this, DitFanWeiActivity.class);
		        	intent3.putExtra("julihefangshi", "beds");
		        	intent3.putExtra("beddi", beddi);
		        	startActivityForResult(intent3, 1);
		        break;
		      case R.id.relative_six:
		        	Intent intent4 = new Intent(ZiTiaojianActivity.this, DitFanWeiActivity.class);
		        	intent4.putExtra("julihefangshi", "type");
		        	intent4.putExtra("typesz", typesz);
		        	startActivityForResult(intent4, 1);
		        break;
		      case R.id.user_selector_formzf:
		        	Intent intentzf = new Intent(ZiTiaojianActivity.this, DitFanWeiActivity.class);
		        	intentzf.putExtra("julihefangshi", "zffs");
		        	intentzf.putExtra("zffsdi", zffsdi);
		        	startActivityForResult(intentzf, 1);
		        break;
				
				case R.id.relative_seven:

			    	Intent intent5 = new Intent(ZiTiaojianActivity.this, DitFanWeiActivity.class);
			    	intent5.putExtra("julihefangshi", "zhuangxiu");
			    	intent5.putExtra("zhuangxdi", zhuangxdi);
			    	startActivityForResult(intent5, 1);
		        break;
		      default:
		        break;
		    }
		  }
		};
		  
	/**
	 * Sets up the shared title bar: the spare text view is hidden, back finishes the activity, and
	 * the right button becomes the search action.
	 */
	private void init() {
		
		titleView = (TextView) findViewById(R.id.tv1);
		hiddenTextView = (TextView) findViewById(R.id.tv);
		backButton = (Button) findViewById(R.id.button0);
		searchButton = (Button) findViewById(R.id.button1);

		// 设定标题

		titleView.setText(R.string.name);
		hiddenTextView.setVisibility(View.GONE);

		// 返回键
		backButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// 销毁此Activity
				finish();
			}
		});
		searchButton.setText("查询");
		// 查询
		searchButton.setOnClickListener(new View.OnClickListener() {
			// Rereads every index from CommonCanshu, so the summary reflects the latest picker
			// choices even where onActivityResult stored a mapped value.
			public void onClick(View v) {
				if(zforesf.equals("zufang")){
					diti1= CommonCanshu.getI1();
					diti2=  CommonCanshu.getI2();
				}
				else{
					diti1= CommonCanshu.getEsfi1();
					diti2=  CommonCanshu.getEsfi2();
				}
				areai1= CommonCanshu.getAreai1();
				areai2=  CommonCanshu.getAreai2();
				beddi= CommonCanshu.getBeddi();
				typesz= CommonCanshu.getTypesz();
				zhuangxdi= CommonCanshu.getZhuangxdi();
				zffsdi= CommonCanshu.getZffsdi();
				// Both buffers are recreated on each press, so repeated searches don't pile up
				// text.
				CommonCanshu.TextTiSHI=new StringBuffer();
				// These prints index the same arrays as the summary below, so an out-of-range
				// index fails here first.
				System.out.println("diti1--"+diti1+"--"+"CommonCanshu.zongJiaStr"+CommonCanshu.zongJiaUp[diti1]);
				System.out.println("diti2--"+diti2+"--"+"CommonCanshu.zongJiaStr"+CommonCanshu.zongJiaDown[diti2]);
				System.out.println("areai1--"+areai1+"--"+"CommonCanshu.areas"+CommonCanshu.st2[areai1]);
				System.out.println("areai2--"+areai2+"--"+"CommonCanshu.areas"+CommonCanshu.st3[areai2]);
				System.out.println("beddi--"+beddi+"--"+"CommonCanshu.sth1[ CommonCanshu.getBeddi()]"+CommonCanshu.sth1[beddi]);
				System.out.println("typesz--"+typesz+"--"+"CommonCanshu.stype[CommonCanshu.getType"+CommonCanshu.stype[typesz]);
				System.out.println("zhuangxdi--"+zhuangxdi+"--"+"CommonCanshu.zx"+CommonCanshu.zx[zhuangxdi]);
				
				CommonCanshu.TextTiSHI_common=new StringBuffer();
				// Each range follows one rule. If both limits are set and differ, it appends
				// "a--b". If they are equal, it appends the single value with a unit. If only one
				// is set, it appends that label alone. If both are 不限, it appends nothing.
				// Example: zongJiaUp[diti1] = "不限" with a real zongJiaDown[diti2] appends just
				// zongJiaDown[diti2] plus ",   ".
				if(zforesf.equals("二手房")){
					//总价
					if(!CommonCanshu.zongJiaUp[diti1].equals("不限") && !CommonCanshu.zongJiaDown[diti2].equals("不限")){
						//都不是不限
						if(!CommonCanshu.zongJiaUp[diti1].equals(CommonCanshu.zongJiaDown[diti2])){
							//两个不相等
							CommonCanshu.TextTiSHI_common.append(CommonCanshu.zongJiaUp[diti1]+"--"+CommonCanshu.zongJiaDown[diti2]+",   ");
						}
						else{
							//两个相等
							CommonCanshu.TextTiSHI_common.append(CommonCanshu.zongJiaStr[diti1]+"万,   ");
						}
					}
					else{
						if(CommonCanshu.zongJiaUp[diti1].equals("不限")&&!CommonCanshu.zongJiaDown[diti2].equals("不限")){
							//上限不限，下限不是不限
							CommonCanshu.TextTiSHI_common.append(CommonCanshu.zongJiaDown[diti2]+",   ");
						}
						else{
							if(!CommonCanshu.zongJiaUp[diti1].equals("不限")&&CommonCanshu.zongJiaDown[diti2].equals("不限")){
								//上限不是不限，下限是不限
								CommonCanshu.TextTiSHI_common.append(CommonCanshu.zongJiaUp[diti1]+",   ");
							}
							else{
								//都是不限
							}
							
						}
					}
				}
				else{
					//租金
					if(!CommonCanshu.zfst[diti1].equals("不限") && !CommonCanshu.zfst1[diti2].equals("不限")){
						//都不是不限
						if(!CommonCanshu.zfst[diti1].equals(CommonCanshu.zfst1[diti2])){
							//两个不相等
							CommonCanshu.TextTiSHI_common.append(CommonCanshu.zfst[diti1]+"--"+CommonCanshu.zfst1[diti2]+",   ");
						}
						else{
							//两个相等
							CommonCanshu.TextTiSHI_common.append(CommonCanshu.zfin11[diti1]+"元,   ");
						}
					}
					else{
						// The rental branch follows the same rule with zfst and zfst1, using
						// zfin11 with 元 when the two limits are equal.
						if(CommonCanshu.zfst[diti1].equals("不限")&&!CommonCanshu.zfst1[diti2].equals("不限")){
							//上限不限，下限不是不限
							CommonCanshu.TextTiSHI_common.append(CommonCanshu.zfst1[diti2]+",   ");
						}
						else{
							if(!CommonCanshu.zfst[diti1].equals("不限")&&CommonCanshu.zfst1[diti2].equals("不限")){
								//上限不是不限，下限是不限
								CommonCanshu.TextTiSHI_common.append(CommonCanshu.zfst[diti1]+",   ");
							}
							else{
								//都是不限
								
							}
							
						}
					}
				}
				// Area follows the same rule with st2 and st3, using urlareas with ㎡ for equal
				// limits, whereas areaset shows equal limits from areas with 平米.
				if(!CommonCanshu.st2[areai1].equals("不限")&&!CommonCanshu.st3[areai2].equals("不限")){
					//都不是不限
					if(!CommonCanshu.st2[areai1].equals(CommonCanshu.st3[areai2])){
						//两个不相等
						CommonCanshu.TextTiSHI_common.append(CommonCanshu.st2[areai1]+"--"+CommonCanshu.st3[areai2]+",   ");
					}
					else{
						//两个相等
						CommonCanshu.TextTiSHI_common.append(CommonCanshu.urlareas[areai1]+"㎡,   ");
					}
				}
				else{
					if(CommonCanshu.st2[areai1].equals("不限")&&!CommonCanshu.st3[areai2].equals("不限")){
						//上限不限，下限不是不限
						CommonCanshu.TextTiSHI_common.append(CommonCanshu.st3[areai2]+",   ");
					}
					else{
						if(!CommonCanshu.st2[areai1].equals("不限")&&CommonCanshu.st3[areai2].equals("不限")){
							//上限不是不限，下限是不限
							CommonCanshu.TextTiSHI_common.append(CommonCanshu.st2[areai1]+",   ");
						}
						else{
							//都是不限
							
						}
						
					}
				}
				// Single-valued filters are appended only when they are not 不限; each entry keeps
				// the trailing ",   " separator.
				if(!CommonCanshu.sth1[beddi].equals("不限")){
					CommonCanshu.TextTiSHI_common.append(CommonCanshu.sth1[beddi]+",   ");
				}
				// Resale appends the house type from stype; otherwise the rental mode from
				// zufangfs is appended.
				if(zforesf.equals("二手房")){
					if(!CommonCanshu.stype[typesz].equals("不限")){
						CommonCanshu.TextTiSHI_common.append(CommonCanshu.stype[typesz]+",   ");
					}
				}else{
					if(!CommonCanshu.zufangfs[zffsdi].equals("不限")){
						CommonCanshu.TextTiSHI_common.append(CommonCanshu.zufangfs[zffsdi]+",   ");
					}
				}
				if(!CommonCanshu.zx[zhuangxdi].equals("不限")){
					CommonCanshu.TextTiSHI_common.append(CommonCanshu.zx[zhuangxdi]+",   ");
				}
				CommonCanshu.TextTiSHI.append(CommonCanshu.TextTiSHI_common);

				// If every filter is 不限, nothing was appended, and the prompt 请选择条件 is stored as
				// the summary.
				if(CommonCanshu.TextTiSHI.length()==0){
					CommonCanshu.TextTiSHI.append("请选择条件");
				}
				System.out.println(CommonCanshu.TextTiSHI+"tishi");
				
				// Result 1 carries no intent data; the summary exists only in
				// CommonCanshu.TextTiSHI.
				setResult(1);
				System.out.println(CommonCanshu.BUTTON_POSITION+"CommonCanshu.BUTTON_POSITION");

				finish();
				// Called right after finish to replace the default exit animation.
				overridePendingTransition(R.anim.yincang,R.anim.congshangdaoxia); 
			}
		});
	  }

	/**
	 * Looks up the rows and value labels, fills each label from the stored CommonCanshu indices,
	 * and shows either the type row or the rental-mode row depending on the variant.
	 */
	private void init2() {
		
		textzjOr_zujin =  (TextView)super.findViewById(R.id.text);
		
		relative_three = (RelativeLayout) super.findViewById(R.id.relative_three);
		relative_four = (RelativeLayout) super.findViewById(R.id.relative_four);
		relative_five = (RelativeLayout) super.findViewById(R.id.relative_five);
		relative_six = (RelativeLayout) super.findViewById(R.id.relative_six);
		relative_seven = (RelativeLayout) super.findViewById(R.id.relative_seven);
		xqlinzffs=(RelativeLayout)findViewById(R.id.user_selector_formzf);

		input1 = (TextView) findViewById(R.id.input1);
		input2 = (TextView) findViewById(R.id.input2);
		input3 = (TextView) findViewById(R.id.input3);
		input4 = (TextView) findViewById(R.id.input4);
		input5 = (TextView) findViewById(R.id.input5);
		input6 = (TextView) findViewById(R.id.inputzf);
		
		
		// zjoryuezu and areaset write input1 and input2, so they must run after the lookups above.
		zjoryuezu();
		areaset();
		beddi = CommonCanshu.bedin[CommonCanshu.getBeddi()];
		zhuangxdi = CommonCanshu.int5[CommonCanshu.getZhuangxdi()];
		typesz=CommonCanshu.getTypesz();
		zffsdi=CommonCanshu.getZffsdi();
		// The labels index with the raw getter values, while beddi and zhuangxdi above hold values
		// mapped through bedin and int5.
		input3.setText(CommonCanshu.sth1[CommonCanshu.getBeddi()]);
		input4.setText(CommonCanshu.stype[CommonCanshu.getTypesz()]);
		input5.setText(CommonCanshu.zx[CommonCanshu.getZhuangxdi()]);
		input6.setText(CommonCanshu.zufangfs[CommonCanshu.getZffsdi()]);
		if(zforesf.equals("zufang")){
			textzjOr_zujin.setText("租金");
			relative_six.setVisibility(View.GONE);
			xqlinzffs.setVisibility(View.VISIBLE);
		}
		else
		{
			relative_six.setVisibility(View.VISIBLE);
			xqlinzffs.setVisibility(View.GONE);
		}
		
	}
	/**
	 * The zero checks test the raw getters, but the lookups use arein-mapped indices. Example: raw
	 * 0 and 0 shows 不限; raw 0 and 2 shows st3[arein[2]] alone; equal nonzero values show
	 * areas[...] with 平米.
	 */
	private void areaset() {
		System.out.println(CommonCanshu.getAreai1()+"areai1");
		System.out.println(CommonCanshu.getAreai2()+"areai2");
		areai1 = CommonCanshu.arein[CommonCanshu.getAreai1()];
		areai2 = CommonCanshu.arein[CommonCanshu.getAreai2()];

		if(CommonCanshu.getAreai1()==0&&CommonCanshu.getAreai2()==0){
			input2.setText("不限");
		}
		else
		{
			if(CommonCanshu.getAreai1()==CommonCanshu.getAreai2()){
				input2.setText(CommonCanshu.areas[areai1]+"平米");
			}
			else{
				if(CommonCanshu.getAreai1()==0)
				{
					input2.setText(CommonCanshu.st3[areai2]);
				}
				else
				{
					if(CommonCanshu.getAreai2()==0)
					{
						input2.setText(CommonCanshu.st2[areai1]);
					}
					else
					{
						input2.setText(CommonCanshu.st2[areai1]+"--"+CommonCanshu.st3[areai2]);
					}
				}
			}
			
		}
		
	}
	/**
	 * Dispatches on resultCode, since every picker uses request code 1: 2 price, 3 type, 4
	 * bedrooms, 5 area, 6 decoration, 10 rental mode. New values are read from CommonCanshu, not
	 * from data, so the picker must store its choice there before returning. Any other code,
	 * including a cancel, changes nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		  super.onActivityResult(requestCode, resultCode, data);
		  switch(resultCode){
		     case 3:
		       // Maps through typein here, while init2 stores the raw getTypesz value.
		       typesz = CommonCanshu.typein[CommonCanshu.getTypesz()];
		       System.out.println(typesz);
		       input4.setText(CommonCanshu.stype[CommonCanshu.getTypesz()]);
		       break;
		     case 4:
		       
		       beddi=CommonCanshu.bedin[CommonCanshu.getBeddi()];
		       System.out.println(beddi+"beddi");
		       input3.setText(CommonCanshu.sth1[CommonCanshu.getBeddi()]);
		       break;
		     case 5:
		       areaset();
		       break;
		     case 6:
		       zhuangxdi=CommonCanshu.int5[CommonCanshu.getZhuangxdi()];
		       input5.setText(CommonCanshu.zx[CommonCanshu.getZhuangxdi()]);
		       break;
		     case 10:
		       zffsdi=CommonCanshu.getZffsdi();
		       input6.setText(CommonCanshu.zufangfs[CommonCanshu.getZffsdi()]);
		       break; 
				case 2:
					zjoryuezu();
					break;
		  }
		  
		}

	/**
	 * Loads the price indices for the current variant and redraws input1, with index 0 meaning
	 * unlimited. Example: 0 and 0 shows 不限. Equal indices show one value with 万 for resale or 元
	 * for rental. diti1 = 0 with diti2 = 4 shows only the second label, zongJiaDown[4] or
	 * zfst1[4].
	 */
	private void zjoryuezu() {
		if (zforesf.equals("二手房")) {
			diti1 = CommonCanshu.getEsfi1();
			diti2 = CommonCanshu.getEsfi2();
		} else {
			diti1 = CommonCanshu.getI1();
			diti2 = CommonCanshu.getI2();
		}
		System.out.println(CommonCanshu.getDiti1());
		System.out.println(CommonCanshu.getDiti2());
		if (diti1 == 0 && diti2 == 0) {
			input1.setText("不限");
		} else {
			if (zforesf.equals("二手房")) {
				if (diti1 == diti2) {
					input1.setText(CommonCanshu.zongJiaStr[diti1] + "万");
				} else {
					if (diti1 == 0)
						input1.setText(CommonCanshu.zongJiaDown[diti2]);
					else {
						if (diti2 == 0)
							input1.setText(CommonCanshu.zongJiaUp[diti1]);
						else
							input1.setText(CommonCanshu.zongJiaUp[diti1] + "--"
									+ CommonCanshu.zongJiaDown[diti2]);
					}
				}
			} else {
				if (diti1 == diti2) {

					input1.setText(CommonCanshu.zfin11[diti1] + "元");
				} else {

					if (diti1 == 0)
						input1.setText(CommonCanshu.zfst1[diti2]);
					else {

						if (diti2 == 0)
							input1.setText(CommonCanshu.zfst[diti1]);
						else
							input1.setText(CommonCanshu.zfst[diti1] + "--"
									+ CommonCanshu.zfst1[diti2]);
					}
				}
			}
		}	
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
  
	}
