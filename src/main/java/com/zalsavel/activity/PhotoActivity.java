/*
 * Shows full-screen images whose addresses arrive in the "bigPhotos" string list extra, with an
 * "n/total" counter and a title bar that a tap shows or hides in portrait. Each change of gallery
 * selection starts a thread that waits one second. If the selected index has not moved, that
 * thread queues the selected address plus up to one earlier and two later addresses into url, then
 * posts message 1. On the handler's thread, message 1 starts one LoadImageTask per queued address
 * and clears the queue. Each task reads or downloads the bytes, decodes them at reduced size into
 * the static soft-reference cache, and posts message 0 so the adapter redraws.
 */
package com.zalsavel.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zalsavel.adapter.ImageAdapter;
import com.zalsavel.common.Files;
import com.zalsavel.common.Net;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

//图片活动类
//接收参数：图片地址集合
public class PhotoActivity extends Activity {

	/**
	 * Static so the handler and the tasks can reach it; each onCreate replaces it with an adapter
	 * over the current address list.
	 */
	public static ImageAdapter imageAdapter;
	private Gallery gallery;
	
	/**
	 * Zero-based index of the selected item, written by the selection listener and read again by
	 * the waiting thread in GalleryWhetherStop.
	 */
	private int num =0;// 当前展示的图片的编号
	/**
	 * Set in init to the decoded loading_pic resource.
	 */
	public static Bitmap bitmap;
	List<String> urls = new ArrayList<String>();//图片地址集合
	/**
	 * Addresses waiting to be loaded: the background thread fills it, and handler message 1 drains
	 * it and then clears it.
	 */
	List<String> url = new ArrayList<String>();// 图片缓存集合
	
	RelativeLayout titlePicture;
	private Gallery images_ga;
	/**
	 * Keyed by image address and written by LoadImageTask; values are soft references, so the
	 * system may reclaim a bitmap under memory pressure and get() can then return null.
	 */
	public static ConcurrentHashMap<String, SoftReference<Bitmap>> imagesCache1 = new ConcurrentHashMap<String, SoftReference<Bitmap>>();  //缓存
	LinearLayout linearBigPicture;
	TextView picNumber;
	String status;
	ProgressBar bar;
	/**
	 * Created while the activity is constructed on the main thread, so both message kinds run
	 * there.
	 */
	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case 0:
					imageAdapter.notifyDataSetChanged();
					break;
				case 1:
					// Example: with num 3 of 10 addresses, the queue holds addresses 3, 2, 4 and
					// 5, so four tasks start here.
					for(int i =0;i<url.size();i++){
						LoadImageTask loadImageTask = new LoadImageTask();
						loadImageTask.execute(url.get(i));
						Log.i("mahua",url.get(i));
					}
					// Clearing after dispatch keeps the next message 1 from loading the same
					// addresses again.
					url.clear();
					break;
				}
				
				super.handleMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	};

	protected void onCreate(Bundle savedInstanceState) {
		// getStringArrayListExtra returns null when the extra is absent, and urls.size() below
		// would then throw.
		urls = getIntent().getStringArrayListExtra("bigPhotos");
		
		// Screen size is read here and passed to ImageAdapter through init as height and width.
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		int width = metric.widthPixels; // 屏幕宽度（像素）
		int height = metric.heightPixels; // 屏幕高度（像素）
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bigpicture);
		Files.mkdir(this);
		titlePicture = (RelativeLayout) findViewById(R.id.titlePicture);
		linearBigPicture = (LinearLayout) findViewById(R.id.linearBigPicture);
		// In landscape the title bar starts hidden, and because status stays "landscape",
		// showListener never shows it.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {//取得系统状态，判断是不是横向 ，是set标志
			status = "landscape";
			titlePicture.setVisibility(View.GONE);
		} else {
			// showListener compares against this exact spelling, so both strings must match.
			status = "portait";
		}
		init(height, width,status);
		Button back = (Button) findViewById(R.id.button0);
		back.setOnClickListener(new backListener());
		picNumber = (TextView)findViewById(R.id.num_text);
		// Starts at 1 because the gallery opens on its first item; onItemSelected rewrites it
		// after that.
		picNumber.setText("1/"+urls.size());
		linearBigPicture.setOnClickListener(new showListener());

		
	}

	
	
	private void init(int height, int width,String status) {
		Bitmap bitmap_ = BitmapFactory.decodeResource(getResources(),
				R.drawable.loading_pic);
		bitmap = bitmap_;
		
		images_ga = (Gallery) findViewById(R.id.gallery);
		imageAdapter = new ImageAdapter(urls,this, height, width,status);
		images_ga.setAdapter(imageAdapter);
		
		images_ga.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// The counter is one-based: arg2 4 of 10 shows "5/10".
				num = arg2;//将现在的num值更新，供后面判断如果继续点击，不认为选中项是稳定的
				Log.i("mahua","ItemSelected=="+arg2);
				picNumber.setText((arg2+1) + "/"+urls.size());
				GalleryWhetherStop();//说明这个Item被选中，需要验证是否是一个稳定的图片项
			}

			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
	}
	
	
	
	
	
	/**
	 * Only a selection that stays unchanged for a full second queues anything. If the user scrolls
	 * on, num differs from the saved temp, and that thread exits without posting.
	 */
	private void GalleryWhetherStop() {
	      Runnable runnable = new Runnable() {  
	          public void run() {  
	            try {  
	                int temp = num;  
	                Thread.sleep(1000);  
	                if(temp == num){ //稳定了
	                	url.add(urls.get(num));
	                	// Earlier neighbour only when num is not 0, later one only when num is not
	                	// last, and the second later one only when num+2 is inside the list; null
	                	// entries are skipped. With one address, only address 0 is queued.
	                	if(num!=0&&urls.get(num-1)!=null){
	                		url.add(urls.get(num-1));
	                	}
	               		if(num!=urls.size()-1&&urls.get(num+1)!=null){
	                		url.add(urls.get(num+1));
	                	}
	                	if(num+2<urls.size()&&urls.get(num+2)!=null){
	                		url.add(urls.get(num+2));
	                	}
		                // The tasks are not started on this worker thread; the message makes the
		                // handler start them on its own thread.
		                Message m = new Message();  
		            	m.what = 1;  
		            	mHandler.sendMessage(m);        	
	                } 
	            } catch (Exception e) {  
	                e.printStackTrace();  
	            }  
	          }  
	      };  
	      new Thread(runnable).start();  
	    }  
	
	@Override  
	protected void onResume() {  
	    StatService.onResume(this);  
	    super.onResume();  
	}  
	  
	@Override  
	protected void onPause() {  
	    StatService.onPause(this);  
	    super.onPause();  
	}  
	
	/**
	 * Takes one address and always returns null; completion is signalled only through message 0,
	 * and any exception is printed and no message is sent.
	 */
	class LoadImageTask extends AsyncTask<String, Void, String>{
		@Override  
		protected String doInBackground(String... params) {
			try {
				String url = params[0];
				boolean isExists = Files.compare(url);
				BitmapFactory.Options opt = new BitmapFactory.Options();
				// Asks the decoder to subsample the image by 3 in each dimension, which cuts the
				// pixel count held in the cache.
				opt.inSampleSize = 3;
				byte[] result;
				Bitmap bitmap1;
				// When Files.compare reports false, the bytes are downloaded with Net and stored
				// with Files.saveImage; otherwise they are read back with Files.readImage.
				if(!isExists){
					Net net = new Net();
					result = net.downloadResource(PhotoActivity.this,
							url);
					bitmap1 = BitmapFactory.decodeByteArray(result,0,result.length,opt);
					imagesCache1.put(url, new SoftReference<Bitmap>(
					  bitmap1));
					Files.saveImage(url, result);
				}else{
					result = Files.readImage(url);
					bitmap1 = BitmapFactory.decodeByteArray(result,0,result.length,opt);
					imagesCache1.put(url, new SoftReference<Bitmap>(
							bitmap1));
				}
				
				// One message 0 is sent per loaded image, so the adapter is refreshed once for
				// each image.
				Message m = new Message();  
            	m.what = 0;  
            	mHandler.sendMessage(m);
        	} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
	}
	  @Override  
	    protected void onDestroy() {  
	        super.onDestroy();  
	    }  
	//返回操作
	class backListener implements View.OnClickListener{
		public void onClick(View v) {
			finish();
		}
	}
	//图片响应点击监听器，控制“返回”按钮的显示与隐藏
	class showListener implements View.OnClickListener{
		public void onClick(View v) {
			// In portrait, each tap on the picture area flips the title bar between visible and
			// gone.
			if("portait".equals(status)){
				if(titlePicture.getVisibility()==View.GONE){
					titlePicture.setVisibility(View.VISIBLE);
				}else{
					titlePicture.setVisibility(View.GONE);
				}
			}
		}
	}
}
