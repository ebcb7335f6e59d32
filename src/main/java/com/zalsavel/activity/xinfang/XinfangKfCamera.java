package com.zalsavel.activity.xinfang;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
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
import com.zalsavel.view.LoddingDialog;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * 拍照看房记录：拍照或者从相册选一张图片，加上描述，上传到uploadImage
 * 图片作为multipart的upimg部分，描述作为pd部分，地址由CommonUrl.geturl_kfupload生成。
 */
public class XinfangKfCamera extends Activity {
	private static final int MAX_NUM = 140;// 描述最多字数
	private static final int PHOTO_CAMERA = 1;// 拍照
	private static final int PHOTO_ALBUM = 2;// 相册
	private static final int PHOTO_SIZE = 800;// 上传图片最长边
	private String xinfangName, xinfangid, contactway, subtelno;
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
	private LoddingDialog dialong;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xinfang_kfphoto);

		xinfangName = getIntent().getStringExtra("xinfangName");
		xinfangid = getIntent().getStringExtra("xinfangid");
		contactway = getIntent().getStringExtra("contactway");
		subtelno = getIntent().getStringExtra("subtelno");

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
					showDialog("请先拍照或选择图片");
				} else if (photoDesc.length() > MAX_NUM) {
					showDialog("图片描述不能超过" + MAX_NUM + "字");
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
	 * 图片(upimg)和描述(pd)用multipart/form-data上传到actionUrl，返回{"result":{"statusCode":..,"message":..}}
	 */
	private class UploadTask extends AsyncTask<String, Void, String[]> {

		@Override
		protected void onPreExecute() {
			dialong = new LoddingDialog(XinfangKfCamera.this, R.style.MyDialog2);
			dialong.show();
		}

		@Override
		protected String[] doInBackground(String... params) {
			String end = "\r\n";
			String twoHyphens = "--";
			String boundary = "*****";
			try {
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
				ds.write(params[0].getBytes("UTF-8"));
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

				InputStream is = con.getInputStream();
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int length;
				while ((length = is.read(buffer)) != -1) {
					bos.write(buffer, 0, length);
				}
				is.close();
				System.out.println("b.toString().trim()=======" + bos.toString("UTF-8").trim());
				JSONObject jo = new JSONObject(bos.toString("UTF-8").trim()).getJSONObject("result");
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
				showDialog("图片上传失败");
				return;
			}
			String statusCode = result[0];
			String message = result[1];
			System.out.println("statusCode=======" + statusCode);
			System.out.println("message=======" + message);
			if ("503".equals(statusCode)) {
				if (message.equals("photo_undersize_error")) {
					showDialog("上传图片尺寸过小");
				} else if (message.equals("please_login_first")) {
					showDialog("用户还没有登录");
				} else if (message.indexOf("sensitive_word") != -1) {
					showDialog("存在敏感词");
				} else {
					showDialog("记录上传失败");
				}
			} else if ("200".equals(statusCode)) {
				showDiaoklog("图片上传成功");
			} else {
				showDialog("图片上传失败");
			}
		}
	}

	/**
	 * 弹出框事件
	 * @param toastMess 提示内容
	 */
	private void showDialog(String toastMess) {
		new AlertDialog.Builder(XinfangKfCamera.this).setTitle("提示").setMessage(toastMess)
				.setNegativeButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();
	}

	/**
	 * 上传成功，回到看房记录列表
	 * @param message
	 */
	private void showDiaoklog(String message) {
		new AlertDialog.Builder(this).setTitle("提示").setMessage(message)
				.setNegativeButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(XinfangKfCamera.this, XinfangKanFangJiLu.class);
						intent.putExtra("xinfangName", xinfangName);
						intent.putExtra("xinfangid", xinfangid);
						intent.putExtra("contactway", contactway);
						intent.putExtra("subtelno", subtelno);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						XinfangKfCamera.this.startActivity(intent);
						XinfangKfCamera.this.finish();
					}
				}).setCancelable(false).show();
	}

}
