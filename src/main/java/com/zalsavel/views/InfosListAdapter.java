/*
 * Binds QkfjlBean records to rows of the infos_list layout for a ContentActivity list. Each row
 * shows either text or a voice-clip bar, a picture taken from FileCache or AsyncImageLoader, a
 * support count with a heart, and a hidden delete button. getView stores each row's widgets and
 * identifiers at the same index across parallel lists, and the click handlers search those lists
 * by record id and type to reach the right row. Delete and support requests go over HTTP, and the
 * JSON result's statusCode picks the dialog or animation shown. Static CommonCanshu fields carry
 * delete mode, support state and the last downloaded audio path between handlers.
 */
package com.zalsavel.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ant.liao.GifView;
import com.zalsavel.activity.R;
import com.zalsavel.activity.xinfang.ContentActivity;
import com.zalsavel.activity.xinfang.LoginActivity;
import com.zalsavel.activity.xinfang.XinfangKanFangJiLu;
import com.zalsavel.activity.xinfang.XinfangKfxiangxi;
import com.zalsavel.bean.QkfjlBean;
import com.zalsavel.common.CommonCanshu;
import com.zalsavel.common.CommonFangfa;
import com.zalsavel.common.CommonUrl;
import com.zalsavel.tools.AsyncImageLoader;
import com.zalsavel.tools.FileCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The constructor casts its Context to ContentActivity, because getView calls checkConnection,
 * isWifi, getWindowManager, contactway and subtelno on it.
 */
public class InfosListAdapter extends BaseAdapter {
	public List<QkfjlBean> list;
	public ContentActivity context;
	public Bitmap bitmap;
	/**
	 * These fields are reassigned on every getView call, so they hold the widgets of whichever row
	 * was bound last. Handlers reach a particular row's widgets through the parallel lists
	 * instead.
	 */
	public Button kfjl_close;
	public ImageView heart_ck;
	public TextView heart_num;
	public ImageView heart_jia1;
	private File audioFile;
	private MediaPlayer mediaPlayer;
	/**
	 * One flag is shared by all rows. It is true when no clip is playing, set false when a voice
	 * row's bar is tapped, and set back to true on completion, on stop or when the download fails.
	 */
	private boolean audioIdle = true;
	public AsyncImageLoader asyncImageLoader;
	private ImageView newsCover;
	private int ONLONGCLICKDOWN = 0;
	private int ONCLICKDOWN = 0;
	/**
	 * Index k of uid, rid, type, delbtn, heartbtn, heartnum, heartjia1 and convertView1 describes
	 * one bound row. getView removes from all of them together and appends to all of them
	 * together, so they always stay the same length.
	 */
	public List<String> uid;
	public List<String> rid;
	public List<String> type;
	/**
	 * Holds the record ids supported successfully while this adapter lives. Entries are only ever
	 * added, by submitsupport.
	 */
	public List<String> support_id;
	public List<Button> delbtn;
	public List<ImageView> heartbtn;
	public List<TextView> heartnum;
	public List<ImageView> heartjia1;
	public List<View> convertView1;
	public InfosListAdapter(Context context, List<QkfjlBean> list) {
		this.list = list;
		this.context = (ContentActivity) context;
		asyncImageLoader = new AsyncImageLoader();
		uid = new ArrayList<String>();
		rid = new ArrayList<String>();
		type = new ArrayList<String>();
		support_id = new ArrayList<String>();
		delbtn = new ArrayList<Button>();
		heartbtn = new ArrayList<ImageView>();
		heartnum = new ArrayList<TextView>();
		heartjia1 = new ArrayList<ImageView>();
		convertView1 = new ArrayList<View>();
	}
	

	@Override
	public int getCount() {
		// The row count is read from whatever list setList last installed. The ListView redraws
		// only after notifyDataSetChanged, which setList does not call.
		return list.size();
	}

	@Override
	public Map<String, Object> getItem(int position) {
		// Returns null for every position, and getItemId returns 0. Rows are addressed by position
		// into list and by record id in the parallel lists.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public void setList(List<QkfjlBean> list) {
		this.list = list;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Recycled rows keep the visibility and layout params set for their previous record,
		// except where the steps below overwrite them.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.infos_list, null);
		}

		final View view = convertView;

		final QkfjlBean newsInfo = list.get(position);

		// The URL is set as the tag on both the row and the image view. This lets the async
		// callback find the image view only while it still shows this URL.
		final String imgUrl = newsInfo.getUrl();
		// 显示过的图片由于adapter只是把它保存在soft里面，只要内存不足就可能被回收，所以每次都要判断图片是否存在
		view.setTag(imgUrl);
		final InfoImageView imageView = (InfoImageView) convertView.findViewById(R.id.news_pic);
		imageView.setTag(imgUrl);

		final TextView newsTitle = (TextView) convertView.findViewById(R.id.news_title);
		final TextView newsTime = (TextView) convertView.findViewById(R.id.news_time);
		final TextView newsUser = (TextView) convertView.findViewById(R.id.news_user);
		final ImageView heart_click = (ImageView) convertView.findViewById(R.id.heart_click);
		heart_num = (TextView) convertView.findViewById(R.id.heart_num);
		heart_jia1 = (ImageView) convertView.findViewById(R.id.heart_jia1);
		heart_ck = (ImageView) convertView.findViewById(R.id.heart_ck);
		// Resets the shared support flag on every bind. After that, the heart handler relies on
		// support_id alone until the next successful support sets the flag again.
		CommonCanshu.kfsupportflg = false;
		LinearLayout kfaudio = (LinearLayout) convertView.findViewById(R.id.kfaudio);
		LinearLayout kfaudio_right = (LinearLayout) convertView.findViewById(R.id.kfaudio_right);

		final TextView news_audio = (TextView) convertView.findViewById(R.id.news_audio);

		final GifView kfaudio_gif = (GifView) convertView.findViewById(R.id.kfaudio_gif);
		final ImageView kfaudio_png = (ImageView) convertView.findViewById(R.id.kfaudio_png);

		// Voice rows hide the title and show the clip bar, labelled with getTime plus a seconds
		// suffix.
		if (newsInfo.getType().equals("voice")) {
			kfaudio.setVisibility(View.VISIBLE);
			newsTitle.setVisibility(View.GONE);

			kfaudio_gif.setGifImageType(GifView.GifImageType.COVER);

			kfaudio_gif.setGifImage(R.drawable.kfaudio_down);
			news_audio.setText(newsInfo.getTime() + "秒");

			// getTime must be an integer string, otherwise parseInt throws. The bar widens in
			// steps: 12 seconds falls in the 10 to 15 band, giving 110. Clips of 5 seconds or less
			// keep the layout's own width.
			int audio_time = Integer.parseInt(newsInfo.getTime());
			if (audio_time > 5 && audio_time <= 10) {
				ViewGroup.LayoutParams lp = kfaudio_right.getLayoutParams();
				lp.width = 100;
				kfaudio_right.setLayoutParams(lp);
				kfaudio_right.requestLayout();
			}
			if (audio_time > 10 && audio_time <= 15) {
				ViewGroup.LayoutParams lp = kfaudio_right.getLayoutParams();
				lp.width = 110;
				kfaudio_right.setLayoutParams(lp);
				kfaudio_right.requestLayout();
			}
			if (audio_time > 15) {
				ViewGroup.LayoutParams lp = kfaudio_right.getLayoutParams();
				lp.width = 120;
				kfaudio_right.setLayoutParams(lp);
				kfaudio_right.requestLayout();
			}

		}
		kfjl_close = (Button) convertView.findViewById(R.id.kfjl_close);

		newsTitle.setText(newsInfo.getContent());
		newsTime.setText(newsInfo.getCreateTime());
		heart_num.setText(newsInfo.getSupportNum());

		newsUser.setText("来自：" + newsInfo.getUserName());

		newsCover = (ImageView) convertView.findViewById(R.id.news_cover);

		final LinearLayout news_list = (LinearLayout) convertView.findViewById(R.id.news_list);
		final ProgressBar progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
		
		progressBar.setVisibility(View.VISIBLE);
		// The screen size in pixels drives the image heights computed below.
		final int height = context.getWindowManager().getDefaultDisplay().getHeight();
		final int width = context.getWindowManager().getDefaultDisplay().getWidth();
		
		// Online path: use the disk cache, then the memory cache, then an async download.
		if (context.checkConnection()) {// 判断网络状态
			System.out.println("imgUrl1111" + imgUrl);
			if (!imgUrl.equals("")) {
				System.out.println("imgUrl  bu为空");
				Bitmap bmpFromSD = FileCache.getInstance().getBmp(imgUrl);
				if (bmpFromSD != null) {// sd卡上有
					// The height fits half the screen width at the bitmap's aspect ratio. A
					// 400x300 bitmap on a 720-pixel-wide screen gives 300*720/(400*2) = 270.
					imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, bmpFromSD.getHeight() * width / (bmpFromSD.getWidth() * 2)));
					imageView.setMyImageBitmap(bmpFromSD);
					progressBar.setVisibility(View.INVISIBLE);
				} else {// sd卡上没有
					// loaDrawable returns an already-loaded Drawable at once, or null. In the null
					// case it calls imageLoaded later with the downloaded Drawable.
					Drawable cachedImage = asyncImageLoader.loaDrawable(imgUrl, new AsyncImageLoader.ImageCallBack() {
						@Override
						public void imageLoaded(Drawable imageDrawable) {
							// The downloaded bitmap goes to FileCache, so the next bind of this
							// URL takes the disk branch above.
							Bitmap bitmap = drawToBmp(imageDrawable);
							FileCache.getInstance().savaBmpData(imgUrl, bitmap);
							InfoImageView imageViewByTag = null;
							if (bitmap != null) {
								// findViewWithTag checks imageView itself and returns it only if
								// its tag still equals imgUrl. If the row has been rebound to
								// another URL, the result is null and nothing is drawn.
								imageViewByTag = (InfoImageView) imageView.findViewWithTag(imgUrl);
								if (imageViewByTag != null) {
									imageViewByTag.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, bitmap.getHeight() * width / (bitmap.getWidth() * 2)));
								}
							}
							if (imageViewByTag != null) {
								if (context.isWifi(context)) {
									imageViewByTag.setMyImageBitmap(bitmap);
									progressBar.setVisibility(View.INVISIBLE);
								} else if (bitmap != null) {
									// Off Wi-Fi, the view fills the parent width and its height is
									// scaled by screen height over 854. A 200-pixel bitmap on a
									// 1280-pixel screen gives 200*2*1280/854 = 599.
									imageViewByTag.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, (bitmap.getHeight() * 2 * height / 854)));
									imageViewByTag.setMyImageBitmap(bitmap);
									imageViewByTag.setScaleType(ImageView.ScaleType.MATRIX);
									progressBar.setVisibility(View.INVISIBLE);
								}
							}
						}
					});
					// Null means the image is still loading. The old bitmap is cleared so a
					// recycled row does not show another record's picture, and the progress bar
					// stays until the callback runs.
					if (cachedImage == null) {
						imageView.setMyImageBitmap(null);
					} else {
						if (context.isWifi(context)) {
							Bitmap bitmap = drawToBmp(cachedImage);
							// A bitmap from the memory cache is sized to its own pixel height. The
							// disk branch uses the half-width scaling instead.
							imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, bitmap.getHeight()));
							imageView.setMyImageBitmap(bitmap);
						} else {
							imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, (cachedImage.getIntrinsicHeight() * 2 * height / 854)));
							Bitmap bitmap = drawToBmp(cachedImage);
							imageView.setMyImageBitmap(bitmap);
						}
						progressBar.setVisibility(View.INVISIBLE);
					}
				}
			} else {
				System.out.println("imgUrl  为空");
				imageView.setMyImageBitmap(null);
			}

		} else {
			System.out.println("imgUrl2222" + imgUrl);
			if (!imgUrl.equals("")) {
				System.out.println("imgUrl  bu为空");
				Bitmap bmpFromSD = FileCache.getInstance().getBmp(imgUrl);
				if (bmpFromSD != null) { // sd卡上有
					// The tag was set just above, so this lookup returns imageView itself.
					InfoImageView imageViewByTag = (InfoImageView) imageView.findViewWithTag(imgUrl);
					imageViewByTag.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, bmpFromSD.getHeight()));
					imageViewByTag.setMyImageBitmap(bmpFromSD);
					progressBar.setVisibility(View.INVISIBLE);
				} else { // sd卡上没有
					// GONE, unlike the INVISIBLE used elsewhere, makes the progress bar take no
					// space when there is no picture to show.
					imageView.setMyImageBitmap(null);
					progressBar.setVisibility(View.GONE);
				}
			} else {
				System.out.println("imgUrl  为空");
				imageView.setMyImageBitmap(null);
			}

		}

		// 每个item点击事件
		news_list.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				System.out.println("确认删除评论的时候------------");
				// In delete mode, which a long press turns on, a tap hides every row's delete
				// button and leaves the mode instead of opening anything. Otherwise, non-voice
				// records open XinfangKfxiangxi with the house from CommonFangfa and this record's
				// id and type. Voice records play through the kfaudio bar instead.
				if(CommonCanshu.kfdelflg){
					for (int i = 0; i < delbtn.size(); i++) {
						delbtn.get(i).setVisibility(View.GONE);
					}
					CommonCanshu.kfdelflg = false;
				}else{
					if (!newsInfo.getType().equals("voice")) {
						Intent intent = new Intent();
						intent.setClass(context, XinfangKfxiangxi.class);
						String houseID = CommonFangfa.houseID;
						String houseTitle = CommonFangfa.houseTitle;
						intent.putExtra("xinfangName", houseTitle);
						intent.putExtra("xinfangid", houseID);
						intent.putExtra("type", newsInfo.getType());
						intent.putExtra("Id", newsInfo.getRecordId());
						intent.putExtra("contactway", context.contactway);
						intent.putExtra("subtelno", context.subtelno);
						context.startActivity(intent);
					} else {
						System.out.println("声音播放的时候------------");
					}
				}
			}
		});
		// Returning true consumes the long press, so the click listener does not also fire.
		news_list.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// A logged-in user sees the delete button only on entries for this record whose
				// uploader id equals USER_ID. If none match, a toast is shown. Users who are not
				// logged in go to LoginActivity with kfflg set to delete.
				if (CommonCanshu.USER_ID != null) {
					ONLONGCLICKDOWN = 1;
					int userflg = 0;
					for(int i=0;i<delbtn.size();i++){
						if(newsInfo.getRecordId().equals(rid.get(i)) && newsInfo.getType().equals(type.get(i))){
							if(CommonCanshu.USER_ID.equals(uid.get(i))){
								delbtn.get(i).setVisibility(View.VISIBLE);
								CommonCanshu.kfdelflg = true;
								userflg = 1;
							}
						}
					}
					if(userflg == 0){
						Toast.makeText(context, "不是上传用户不能删除此记录", Toast.LENGTH_SHORT).show();
					}
					
				}else{
					Intent intent = new Intent(context, LoginActivity.class);
					intent.putExtra("kfxiangxiflg", "0");
					intent.putExtra("kfflg", "delete");
					intent.putExtra("xinfangName", CommonFangfa.houseTitle);
					intent.putExtra("xinfangid", CommonFangfa.houseID);
					intent.putExtra("contactway", context.contactway);
					intent.putExtra("subtelno", context.subtelno);
					// FLAG_ACTIVITY_CLEAR_TOP brings an existing LoginActivity instance forward
					// and clears the activities above it, instead of stacking a new one.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(intent);
				}
				return true;
			}
		});
		
		

		kfjl_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("确认删除评论的时候------------");
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setMessage("确认删除评论吗？");
				builder.setTitle("提示");
				builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The delete URL carries the house id, the user's id, name, role and
						// userHostm, and the record's type and id. submitdel runs inside this
						// click callback.
						String actionUrl = CommonUrl.geturl_del(CommonFangfa.houseID, CommonCanshu.USER_ID, CommonCanshu.userName, CommonCanshu.userRole, CommonCanshu.userHostm, newsInfo.getType(), newsInfo.getRecordId());

						submitdel(actionUrl);
					}
				});
				builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.create().show();
			}
		});

		heart_click.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View clickedView) {
				System.out.println("赞美加一的时候------------");
				int zanmeiflg = 0;
				// Finds the parallel-list index i of this record. That index lets submitsupport
				// reach this row's heart, count and +1 widgets.
				for (int i = 0; i < heartbtn.size(); i++) {
					if (newsInfo.getRecordId().equals(rid.get(i)) && newsInfo.getType().equals(type.get(i))) {	
						// Once any support has been recorded, this record's id is checked against
						// support_id first. A match shows a toast and sends no request.
						if(CommonCanshu.kfsupportflg || !support_id.isEmpty()){
							for(int j=0;j<support_id.size();j++){
								if(rid.get(i).equals(support_id.get(j))){
									Toast.makeText(context, "这个记录已经赞美过了", Toast.LENGTH_SHORT).show();
									zanmeiflg = 1;
								}
							}
							if(zanmeiflg == 0){
								String actionUrl = "";
								// The record type selects the rt value and the id parameter name.
								// Any other type leaves actionUrl empty, so new URL throws inside
								// submitsupport and the failure dialog is shown.
								if (newsInfo.getType().equals("photo")) {
									System.out.println("赞美加一的时候u_photoId---=" + newsInfo.getRecordId());
									actionUrl = "http://m.housing.example/xinfang/api/webSupport/it=m&rt=p&pi=" + newsInfo.getRecordId() + "&hi=" + CommonFangfa.houseID;
								} else if (newsInfo.getType().equals("record")) {
									System.out.println("赞美加一的时候u_recordId----=" + newsInfo.getRecordId());
									actionUrl = "http://m.housing.example/xinfang/api/webSupport/it=m&rt=r&ri=" + newsInfo.getRecordId() + "&hi=" + CommonFangfa.houseID;
								} else if (newsInfo.getType().equals("voice")) {
									actionUrl = "http://m.housing.example/xinfang/api/webSupport/it=m&rt=v&vi=" + newsInfo.getRecordId() + "&hi=" + CommonFangfa.houseID;
								}
								System.out.println("赞美加一的时候actionUrl----=" + actionUrl);
								submitsupport(actionUrl, i, newsInfo.getRecordId(), newsInfo.getSupportNum());
								
							}
						}else{
							// No support has been recorded yet, so the request goes out without
							// the duplicate check.
							String actionUrl = "";
							if (newsInfo.getType().equals("photo")) {
								System.out.println("赞美加一的时候u_photoId---=" + newsInfo.getRecordId());
								actionUrl = "http://m.housing.example/xinfang/api/webSupport/it=m&rt=p&pi=" + newsInfo.getRecordId() + "&hi=" + CommonFangfa.houseID;
							} else if (newsInfo.getType().equals("record")) {
								System.out.println("赞美加一的时候u_recordId----=" + newsInfo.getRecordId());
								actionUrl = "http://m.housing.example/xinfang/api/webSupport/it=m&rt=r&ri=" + newsInfo.getRecordId() + "&hi=" + CommonFangfa.houseID;
							} else if (newsInfo.getType().equals("voice")) {
								actionUrl = "http://m.housing.example/xinfang/api/webSupport/it=m&rt=v&vi=" + newsInfo.getRecordId() + "&hi=" + CommonFangfa.houseID;
							}
							System.out.println("赞美加一的时候actionUrl----=" + actionUrl);
							submitsupport(actionUrl, i, newsInfo.getRecordId(), newsInfo.getSupportNum());
						}
					}
				}
			}
		});

		kfaudio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View clickedView) {
				System.out.println("确认录音收听的时候------------");
				// From idle, the icon switches to the animated gif and the clip is downloaded into
				// AudioRecord/downLoad on external storage. Playback starts only after
				// httpDownLoadUtil returns.
				if (audioIdle) {
					kfaudio_png.setVisibility(View.GONE);
					kfaudio_gif.setVisibility(View.VISIBLE);
					audioIdle = false;

					String urlDownload = newsInfo.getVoiceurl();
					System.out.println("urlDownload=====" + urlDownload);

					String dirName = Environment.getExternalStorageDirectory() + "/AudioRecord/downLoad/";
					File file = new File(dirName);
					if (!file.exists()) {
						file.mkdirs();
					}
					httpDownLoadUtil(urlDownload, dirName);

					// httpDownLoadUtil leaves kfaudioFileUrl null on failure. audioFile then stays
					// null and the else branch restores the idle icon.
					audioFile = null;
					if (CommonCanshu.kfaudioFileUrl != null) {
						audioFile = new File(CommonCanshu.kfaudioFileUrl);
					}
					System.out.println("确认录音收听的时候CommonCanshu.kfaudioFileUrl=====" + CommonCanshu.kfaudioFileUrl);
					try {

						String msg = "";
						if (audioFile != null) {
							mediaPlayer = new MediaPlayer();
							mediaPlayer.setDataSource(audioFile.getAbsolutePath());
							System.out.println("audioFile.getAbsolutePath()====" + audioFile.getAbsolutePath());
							// prepare must come before start. The completion listener restores
							// this row's icon and marks the player idle. Any exception's message
							// is shown as the activity title.
							mediaPlayer.prepare();
							mediaPlayer.start();

							mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
								@Override
								public void onCompletion(MediaPlayer mp) {
									kfaudio_gif.setVisibility(View.GONE);
									kfaudio_png.setVisibility(View.VISIBLE);
									audioIdle = true;
								}

							});
							msg = "正在播放录音...";
						} else {
							kfaudio_gif.setVisibility(View.GONE);
							kfaudio_png.setVisibility(View.VISIBLE);
							audioIdle = true;
						}
						if (!msg.equals("")) {
							context.setTitle(msg);
							Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
						}
					} catch (Exception e) {
						context.setTitle(e.getMessage());
					}
				} else {
					// While not idle, a tap stops the shared mediaPlayer, which is the clip
					// started last, even if it was started from another row. Only this row's icons
					// are reset.
					if (audioFile != null)
						mediaPlayer.stop();
					kfaudio_gif.setVisibility(View.GONE);
					kfaudio_png.setVisibility(View.VISIBLE);
					audioIdle = true;
				}

			}
		});
		

		// Walks backwards so removals do not shift indexes still to be visited. Entries for this
		// recycled view, or for the same record and type, are dropped, leaving one entry per live
		// view and per record before the new one is appended.
		for (int k = rid.size() - 1; k >= 0; k--) {
			if (convertView1.get(k) == convertView || (newsInfo.getRecordId().equals(rid.get(k)) && newsInfo.getType().equals(type.get(k)))) {
				delbtn.remove(k);
				heartbtn.remove(k);
				heartnum.remove(k);
				heartjia1.remove(k);
				uid.remove(k);
				rid.remove(k);
				type.remove(k);
				convertView1.remove(k);
			}
		}
		delbtn.add(kfjl_close);
		heartbtn.add(heart_ck);
		heartnum.add(heart_num);
		heartjia1.add(heart_jia1);
		uid.add(newsInfo.getUserId());
		rid.add(newsInfo.getRecordId());
		type.add(newsInfo.getType());
		convertView1.add(convertView);
		return convertView;
	}

	public boolean onTouch(View view, MotionEvent event) {
		return true;
	}

	/**
	 * Clears the backing list in place. A caller holding the same List instance sees it emptied.
	 */
	public void removeObject() {
		list.clear();
		list.size();
	}

	/**
	 * A null Drawable gives null. Any Drawable that is not a BitmapDrawable throws
	 * ClassCastException. The bitmap returned is the drawable's own.
	 */
	public Bitmap drawToBmp(Drawable d) {
		Bitmap bitmap = null;
		if (d != null) {
			BitmapDrawable bd = (BitmapDrawable) d;
			bitmap = bd.getBitmap();
		}
		return bitmap;
	}

	/**
	 * Fetches the delete URL and reads result.statusCode from the JSON reply. 503 shows a failure
	 * dialog, and 200 leaves delete mode and shows a dialog that reopens the record list. Other
	 * codes show nothing, and any exception shows the failure dialog.
	 */
	private void submitdel(String url) {
		try {

			System.out.println("submitHouseComment=======" + url);
			URL submitUrl = new URL(url);
			HttpURLConnection con = (HttpURLConnection) submitUrl.openConnection();
			con.setDoInput(true);
			con.setDoOutput(true);
			con.setUseCaches(false);

			InputStream is = con.getInputStream();
			StringBuffer b = new StringBuffer();
			int ch;
			// Each byte is appended as one char, so the body is decoded one byte per character.
			while ((ch = is.read()) != -1) {
				b.append((char) ch);
			}

			JSONObject jsonObject = new JSONObject(b.toString().trim()).getJSONObject("result");
			String statusCode = jsonObject.getString("statusCode");
			String message = jsonObject.getString("message");
			System.out.println("statusCode=======" + statusCode);
			System.out.println("message=======" + message);

			if ("503".equals(statusCode)) {
				showDialog("评论删除失败");
			} else if ("200".equals(statusCode)) {
				CommonCanshu.kfdelflg = false;
				showDiaoklog("评论删除成功");
			}

		} catch (Exception e) {
			System.out.println("printStackTrace=======" + e);
			showDialog("删除评论失败");
		}
	}
	
	/**
	 * i indexes the parallel lists, id is the record id and num is the count shown at bind time.
	 * On status 200, id joins support_id, the heart switches to heart_down, and the +1 image runs
	 * R.anim.scale. When the animation ends, the +1 image hides and the count shows num+1, so "7"
	 * becomes "8".
	 */
	private void submitsupport(String url,final int i,final String id,final String num) {
		try {

			System.out.println("submitHouseComment=======" + url);
			URL submitUrl = new URL(url);
			HttpURLConnection con = (HttpURLConnection) submitUrl.openConnection();
			con.setDoInput(true);
			con.setDoOutput(true);
			con.setUseCaches(false);

			InputStream is = con.getInputStream();
			StringBuffer b = new StringBuffer();
			int ch;
			while ((ch = is.read()) != -1) {
				b.append((char) ch);
			}

			JSONObject jsonObject = new JSONObject(b.toString().trim()).getJSONObject("result");
			String statusCode = jsonObject.getString("statusCode");
			String message = jsonObject.getString("message");
			System.out.println("statusCode=======" + statusCode);
			System.out.println("message=======" + message);

			if ("503".equals(statusCode)) {
				showDialog("赞美评论失败");
			} else if ("200".equals(statusCode)) {
				CommonCanshu.kfsupportflg = true;
				support_id.add(id);
				Drawable heart_down_dr = context.getResources().getDrawable(R.drawable.heart_down); 
				heartbtn.get(i).setBackgroundDrawable(heart_down_dr);
				heartjia1.get(i).setVisibility(View.VISIBLE);			
				final ImageView jia1 = heartjia1.get(i);
				final TextView numView = heartnum.get(i);
				Animation alphaAnimation = AnimationUtils.loadAnimation(context, R.anim.scale);
				alphaAnimation.setAnimationListener(new Animation.AnimationListener() {

					public void onAnimationStart(Animation animation) {
					}

					public void onAnimationRepeat(Animation animation) {
					}

					public void onAnimationEnd(Animation animation) {
						int supportNum = Integer.parseInt(num);
						supportNum++;
						jia1.setVisibility(View.GONE);
						numView.setText(supportNum + "");
						
					}

				});
				heartjia1.get(i).startAnimation(alphaAnimation);
			}

		} catch (Exception e) {
			System.out.println("printStackTrace=======" + e);
			showDialog("赞美评论失败");
		}
	}

	/**
	 * Shows an information dialog whose button only closes it.
	 */
	private void showDialog(String mess) {
		new AlertDialog.Builder(context).setTitle("提示").setMessage(mess).setNegativeButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

			}
		}).show();
	}

	/**
	 * The button opens XinfangKanFangJiLu for the current house and finishes this activity, so the
	 * list is rebuilt from a new request.
	 */
	private void showDiaoklog(String mess) {
		new AlertDialog.Builder(context).setTitle("提示").setMessage(mess).setNegativeButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				
				Intent intent = new Intent();
				intent.setClass(context, XinfangKanFangJiLu.class);
				String houseID = CommonFangfa.houseID;
				String houseTitle = CommonFangfa.houseTitle;
				intent.putExtra("xinfangName", houseTitle);
				intent.putExtra("xinfangid", houseID);
				intent.putExtra("contactway", context.contactway);
				intent.putExtra("subtelno", context.subtelno);
				context.startActivity(intent);
				context.finish();					
			}
		}).show();
	}

	/**
	 * The local name is the text after the last slash, so a URL ending in clips/abc.amr saves to
	 * dirName plus abc.amr. Any existing file with that name is deleted first, then the body is
	 * copied in 1024-byte chunks. The content length is only logged.
	 */
	private void httpDownLoadUtil(String urlStr, String dirName) {
		String newFilename = urlStr.substring(urlStr.lastIndexOf("/") + 1);

		newFilename = dirName + newFilename;
		File file = new File(newFilename);
		if (file.exists()) {
			file.delete();
		}
		OutputStream os = null;
		try {
			URL url = new URL(urlStr);
			URLConnection con = url.openConnection();
			int contentLength = con.getContentLength();
			System.out.println("长度 :" + contentLength);

			InputStream is = con.getInputStream();
			byte[] bs = new byte[1024];
			int len;
			os = new FileOutputStream(newFilename);
			while ((len = is.read(bs)) != -1) {
				os.write(bs, 0, len);
			}
			os.close();
			is.close();
			System.out.println("下载完毕");
			// Publishes the saved path through CommonCanshu for the kfaudio handler. On any
			// exception the path is set to null instead.
			CommonCanshu.kfaudioFileUrl = file.getPath();
			System.out.println("下载完毕===" + CommonCanshu.kfaudioFileUrl);
		} catch (Exception e) {
			e.printStackTrace();
			CommonCanshu.kfaudioFileUrl = null;
		}
	}
	
}
