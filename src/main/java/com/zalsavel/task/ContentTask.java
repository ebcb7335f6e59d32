package com.zalsavel.task;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import com.zalsavel.activity.R;
import com.zalsavel.activity.xinfang.ContentActivity;
import com.zalsavel.base.TaskBase;
import com.zalsavel.bean.QkfjlBean;
import com.zalsavel.common.CommonFangfa;
import com.zalsavel.views.InfosListAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class ContentTask extends TaskBase{
	private List<QkfjlBean> newsLeftInfos = new ArrayList<QkfjlBean>();;
	private List<QkfjlBean> listsort=new ArrayList<QkfjlBean>();
	public ContentActivity contentActivity;
	  @Override
	protected List<Map<String, Object>> doInBackground(String... params) {
		try {
			parseNewsJSON(params[0]);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(List<Map<String, Object>> result) {
		if(contentActivity.newsLeft != null && contentActivity.newsLeft.getNewsInfos() != null) 
		  {
		  contentActivity.listAdapter = new InfosListAdapter(contentActivity,contentActivity.newsLeft.getNewsInfos()); //创建一个新闻资讯适配类对象  
		  contentActivity.newsListLayout.clearData();  
		  contentActivity.newsListLayout.setAdapter(contentActivity.listAdapter);  
		  }
			if (CommonFangfa.recordNum.equals("0")&&CommonFangfa.photoNum.equals("0")&&CommonFangfa.voiceNum.equals("0")) {
				Drawable dr=contentActivity.getResources().getDrawable(R.drawable.nolist_background);
				contentActivity.newsListLayout.setBackgroundDrawable(dr);
			}
		    contentActivity.progressBar.setVisibility(View.INVISIBLE);  
	}
	
	 @Override  
	 protected void onPreExecute() {  
			  //设置新闻资讯的进度条可见  
		contentActivity.progressBar.setVisibility(View.VISIBLE);  
	 }  


	public ContentTask(ContentActivity newsContentActivity) {
		 contentActivity=newsContentActivity;
	}

	/** 
	  * 解析新闻资讯json数据 
	  * @param url 
	  * @throws IOException 
	  */  
	 public void parseNewsJSON(String url) throws IOException{  
	  String newsJsonStr = "";  
	  System.out.println("url========="+url);
	if(contentActivity.checkConnection()) {  
	    try {  
	    	
	    	newsJsonStr=getStringFromUrl(url);
	     } catch (IOException e) {  
		      Log.e("IOException is : ", e.toString());   
		      e.printStackTrace();  
		      return ;  
	     }  
	    }  
	   if(newsJsonStr != null) //新闻资讯的json数据不为空  
	   {  
	    try {  
	    	System.out.println("json========="+newsJsonStr);
	    	//解析JSON数据
	    	List<QkfjlBean> listkfore = CommonFangfa.jsonjiexikf(newsJsonStr);
	    	newsLeftInfos.addAll(listkfore);
	    	System.out.println("listlilistlilistlilistlilistlilistlilistlilistlidddddddd");
	    	// 重写比较两个对象的compare方法
	    	Collections.sort(newsLeftInfos, new Comparator<QkfjlBean>() {

	    	@Override
	    	public int compare(QkfjlBean arg0, QkfjlBean arg1) {
	    	// 比较的是日期，如果要正序排列把arg0和arg1调换下就行了
	    	return arg1.getCreateTime().compareTo(arg0.getCreateTime());

	        }

	    	});
	    	for (QkfjlBean lists : newsLeftInfos) {
	    		System.out.println(lists.getContent());
	    		System.out.println(lists.getCreateTime());
	    		listsort.add(lists);
			}
     	    contentActivity.newsLeft.setNewsInfos(listsort);
	    } catch (Exception e) {  
	      e.printStackTrace();  
	     }  
	   }   
	   
	 
}
}
