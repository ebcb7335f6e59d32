package com.zalsavel.activity.xinfang;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalsavel.activity.R;
import com.zalsavel.common.CommonCanshu;
import com.zalsavel.common.CommonUrl;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 拍照看房记录：拍照或者从相册选一张图片，加上描述，上传到uploadImage
 * 图片作为multipart的upimg部分，描述作为pd部分，地址由CommonUrl.geturl_kfupload生成。
 */
public class XinfangKfCamera extends Activity {
	private static final int MAX_NUM = 140;// 描述最多字数
	private static final int PHOTO_CAMERA = 1;// 拍照
	private static final int PHOTO_ALBUM = 2;// 相册
	private static final int PHOTO_SIZE = 800;// 上传图片最长边
	private String xinfangName, xinfangid;
	private Button backButton, sendButton;
	private TextView titleView, hasnum, gongkai;
	private EditText edittext2;
	private View text_close, lock_btn, photo_btn, photo_close, photo_Layout;
	private ImageView ivPic;
	private String view = "1";// 1公开 0不公开
	private String actionUrl;// 上传地址
	private String newName;// 上传的文件名
	private Uri cameraUri;// 拍照保存的位置
	private Bitmap myBitmap;
	private byte mContent[];// 要上传的图片

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xinfang_kfphoto);

		xinfangName = getIntent().getStringExtra("xinfangName");
		xinfangid = getIntent().getStringExtra("xinfangid");

		titleView = (TextView) findViewById(R.id.tv1);
		titleView.setText("[" + xinfangName + "]照片记录");
		backButton = (Button) findViewById(R.id.button0);
		sendButton = (Button) findViewById(R.id.button1);
		edittext2 = (EditText) findViewById(R.id.edittext2);
		hasnum = (TextView) findViewById(R.id.hasnum);
		text_close = findViewById(R.id.text_close);
		lock_btn = findViewById(R.id.lock_btn);
		gongkai = (TextView) findViewById(R.id.gongkai);
		photo_btn = findViewById(R.id.photo_btn);
		photo_close = findViewById(R.id.photo_close);
		photo_Layout = findViewById(R.id.photo_Layout);
		ivPic = (ImageView) findViewById(R.id.ivPic);

		hasnum.setText(String.valueOf(MAX_NUM));
		gongkai.setText("公开");
		photo_Layout.setVisibility(View.GONE);

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		edittext2.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				hasnum.setText(String.valueOf(MAX_NUM - s.length()));
			}
		});
		text_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				edittext2.setText("");
			}
		});
		lock_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (view.equals("1")) {
					view = "0";
					gongkai.setText("不公开");
				} else {
					view = "1";
					gongkai.setText("公开");
				}
			}
		});
		// 选图片
		photo_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				choosePhoto();
			}
		});
		// 去掉已选的图片
		photo_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mContent = null;
				myBitmap = null;
				ivPic.setImageBitmap(null);
				photo_Layout.setVisibility(View.GONE);
			}
		});
		// 上传
		sendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String photoDesc = edittext2.getText().toString().trim();
				if (mContent == null) {
					KfUploadTask.showDialog(XinfangKfCamera.this, "请先拍照或选择图片");
				} else if (photoDesc.length() > MAX_NUM) {
					KfUploadTask.showDialog(XinfangKfCamera.this, "图片描述不能超过" + MAX_NUM + "字");
				} else {
					actionUrl = CommonUrl.geturl_kfupload(xinfangid, CommonCanshu.USER_ID, CommonCanshu.userName,
							CommonCanshu.userRole, CommonCanshu.userHostm, "s", "", photoDesc, view);
					newName = "kf" + System.currentTimeMillis() + ".jpg";
					System.out.println("actionUrl======" + actionUrl);
					new UploadTask().execute(photoDesc);
				}
			}
		});

		// 一进来就选图片
		choosePhoto();
	}

	/**
	 * 拍照或从相册选择
	 */
	private void choosePhoto() {
		new AlertDialog.Builder(this).setTitle("上传照片").setItems(new String[] { "拍照", "从相册选择" },
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						try {
							if (which == 0) {
								Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
								// 大图存到媒体库给的位置，拿不到位置就只用相机返回的小图
								ContentValues values = new ContentValues();
								values.put(MediaStore.Images.Media.DISPLAY_NAME, "kf" + System.currentTimeMillis() + ".jpg");
								values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
								try {
									cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
								} catch (Exception e) {
									cameraUri = null;
								}
								if (cameraUri != null) {
									intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
								}
								startActivityForResult(intent, PHOTO_CAMERA);
							} else {
								Intent intent = new Intent(Intent.ACTION_PICK,
										MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
								startActivityForResult(intent, PHOTO_ALBUM);
							}
						} catch (Exception e) {
							Toast.makeText(XinfangKfCamera.this, "无法打开相机或相册", Toast.LENGTH_SHORT).show();
						}
					}
				}).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			// 没拍，删掉媒体库里的空位置
			if (requestCode == PHOTO_CAMERA && cameraUri != null) {
				try {
					getContentResolver().delete(cameraUri, null, null);
				} catch (Exception e) {
					e.printStackTrace();
				}
				cameraUri = null;
			}
			return;
		}
		try {
			Bitmap bitmap = null;
			if (requestCode == PHOTO_CAMERA) {
				if (data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
					bitmap = (Bitmap) data.getExtras().get("data");
				}
				if (cameraUri != null) {
					Bitmap big = decodeUri(cameraUri);
					if (big != null) {
						bitmap = big;
					}
				}
			} else if (requestCode == PHOTO_ALBUM && data != null && data.getData() != null) {
				bitmap = decodeUri(data.getData());
			}
			if (bitmap == null) {
				Toast.makeText(this, "没有取到图片", Toast.LENGTH_SHORT).show();
				return;
			}
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
			mContent = bos.toByteArray();
			myBitmap = bitmap;
			ivPic.setImageBitmap(myBitmap);
			photo_Layout.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 读图片，最长边缩到PHOTO_SIZE左右
	 */
	private Bitmap decodeUri(Uri uri) throws Exception {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		InputStream is = getContentResolver().openInputStream(uri);
		if (is == null) {
			return null;
		}
		BitmapFactory.decodeStream(is, null, opts);
		is.close();
		int scale = 1;
		while (opts.outWidth / (scale * 2) >= PHOTO_SIZE || opts.outHeight / (scale * 2) >= PHOTO_SIZE) {
			scale *= 2;
		}
		opts = new BitmapFactory.Options();
		opts.inSampleSize = scale;
		is = getContentResolver().openInputStream(uri);
		Bitmap bitmap = BitmapFactory.decodeStream(is, null, opts);
		is.close();
		return bitmap;
	}

	/**
	 * 图片(upimg)和描述(pd)用multipart/form-data上传到actionUrl
	 */
	private class UploadTask extends KfUploadTask {

		UploadTask() {
			super(XinfangKfCamera.this, "图片上传失败", "图片上传成功");
		}

		@Override
		protected HttpURLConnection send(String photoDesc) throws Exception {
			String end = "\r\n";
			String twoHyphens = "--";
			String boundary = "*****";
			URL url = new URL(actionUrl);
			HttpURLConnection con = (HttpURLConnection) url.openConnection();
			con.setDoInput(true);
			con.setDoOutput(true);
			con.setUseCaches(false);
			con.setRequestMethod("POST");
			con.setRequestProperty("Connection", "Keep-Alive");
			con.setRequestProperty("Charset", "UTF-8");
			con.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);

			DataOutputStream ds = new DataOutputStream(con.getOutputStream());
			// 图片描述
			ds.writeBytes(twoHyphens + boundary + end);
			ds.writeBytes("Content-Disposition: form-data; name=\"pd\"" + end);
			ds.writeBytes("Content-Type: text/plain; charset=UTF-8" + end);
			ds.writeBytes(end);
			ds.write(photoDesc.getBytes("UTF-8"));
			ds.writeBytes(end);
			// 图片
			ds.writeBytes(twoHyphens + boundary + end);
			ds.writeBytes("Content-Disposition: form-data; name=\"upimg\";filename=\"" + newName + "\"" + end);
			ds.writeBytes("Content-Type: image/jpeg" + end);
			ds.writeBytes(end);
			ds.write(mContent);
			ds.writeBytes(end);
			ds.writeBytes(twoHyphens + boundary + twoHyphens + end);
			ds.flush();
			ds.close();
			return con;
		}

		@Override
		protected String refusal(String message) {
			if (message.equals("photo_undersize_error")) {
				return "上传图片尺寸过小";
			}
			return super.refusal(message);
		}
	}

}
