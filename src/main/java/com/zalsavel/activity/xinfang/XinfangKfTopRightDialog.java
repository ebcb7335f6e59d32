/*
 * Shows a small menu screen with text, photo, audio and delete options, and routes each choice to
 * another screen while passing on the four values it was started with. Every option first checks
 * the static CommonCanshu.USER_ID. When it is null, the option sends the user to LoginActivity,
 * tagged with which option was picked. Otherwise text, photo and audio each open their own entry
 * screen, and delete sends a broadcast. The static CommonCanshu.kfdelflg is shared with other
 * screens: it is read once to label the delete row and cleared by two of the options. A separate
 * helper posts a local file as multipart form data and turns the JSON reply into dialogs or
 * navigation.
 */
package com.zalsavel.activity.xinfang;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalsavel.activity.R;
import com.zalsavel.common.CommonCanshu;

import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Every screen opened from here receives the same four values: xinfangName, xinfangid, contactway
 * and subtelno, copied from the launching intent.
 */
public class XinfangKfTopRightDialog extends Activity{
	
	private String xinfangid,xinfangName,contactway,subtelno; 
	private LinearLayout  layout, layout_text,layout_photo,layout_audio,layout_delete;
	private TextView text_delete;
	private String btnFlg;
	Bitmap myBitmap;
	Bitmap xBitmap ;
	/**
	 * uploadFile reads actionUrl, newName and uploadFileurl, so they must be set before it runs:
	 * the target URL, the filename given in the part header, and the local file path whose bytes
	 * are sent.
	 */
	private String actionUrl;
	private  String newName;
	private  String  uploadFileurl;
	private  String path;
	private byte mContent[];
	private byte mContent1[];
	
   @Override
protected void onCreate(Bundle savedInstanceState) {
    	
    	
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.xinfang_kf_top_right_dialog);	
        layout = (LinearLayout) findViewById(R.id.kf_dialog_layout);
        layout_text = (LinearLayout) findViewById(R.id.kf_dialog_text);
        layout_photo = (LinearLayout) findViewById(R.id.kf_dialog_photo);
        layout_audio = (LinearLayout) findViewById(R.id.kf_dialog_audio);
        layout_delete = (LinearLayout) findViewById(R.id.kf_dialog_delete);
        
        text_delete = (TextView) findViewById(R.id.kf_dialog_delete_text);
        xinfangName = getIntent().getStringExtra("xinfangName");
    	xinfangid = getIntent().getStringExtra("xinfangid");
    	contactway = getIntent().getStringExtra("contactway");
    	subtelno = getIntent().getStringExtra("subtelno");
    	// When the shared delete flag is already set, the delete row is relabelled "取消删除" (cancel
    	// delete) instead of keeping its layout text.
    	if(CommonCanshu.kfdelflg){
        	text_delete.setText("取消删除");
        }
    	
    	// A click on the outer layout is consumed by this listener, so it only shows the hint
    	// toast and does not reach onTouchEvent below.
    	layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Toast.makeText(getApplicationContext(),"提示：点击窗口外部关闭窗口！",Toast.LENGTH_SHORT).show();
			}
		});    	
        layout_text.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Choosing text resets the shared delete flag, so the next time this menu opens
				// the delete row shows its normal label.
				CommonCanshu.kfdelflg=false;
				System.out.println("layout_text1====");
				// Logged-out path: the login screen receives kfflg "text" and kfxiangxiflg "0"
				// together with the four forwarded values.
				if(CommonCanshu.USER_ID == null){
				    Intent intent = new Intent(XinfangKfTopRightDialog.this, LoginActivity.class);
				    intent.putExtra("kfxiangxiflg", "0");
				    intent.putExtra("kfflg", "text");
					intent.putExtra("xinfangName",xinfangName);
					intent.putExtra("xinfangid",xinfangid);
					intent.putExtra("contactway",contactway);
					intent.putExtra("subtelno",subtelno);
					
				    // With CLEAR_TOP, if a LoginActivity is already in the task, the activities
				    // above it are removed and that instance comes forward rather than a second
				    // copy being stacked.
				    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				    startActivity(intent);
				    // Finishing the menu removes it from the back stack, so going back does not
				    // reopen it.
				    finish();
				   
					
				}else{
					 // When logged in, the text option opens XinfangKfPhoto with btnFlg "new".
					 Intent intent=new Intent(XinfangKfTopRightDialog.this, XinfangKfPhoto.class);
					 intent.putExtra("xinfangName", xinfangName);
					 intent.putExtra("xinfangid",xinfangid);
					 intent.putExtra("contactway",contactway);
		    		 intent.putExtra("subtelno",subtelno);
					 intent.putExtra("btnFlg","new");
					 startActivity(intent);
					 finish();
				}
				
			}
		});    	
        layout_photo.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				CommonCanshu.kfdelflg=false;
				if(CommonCanshu.USER_ID == null){
				    Intent intent = new Intent(XinfangKfTopRightDialog.this, LoginActivity.class);
				    intent.putExtra("kfxiangxiflg", "0");
				    intent.putExtra("kfflg", "photo");
				    intent.putExtra("xinfangName",xinfangName);
					intent.putExtra("xinfangid",xinfangid);
					intent.putExtra("contactway",contactway);
					intent.putExtra("subtelno",subtelno);
					
				    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				    startActivity(intent);
				    finish();
				}else{
					System.out.println("layout_photo====");
					 // The photo option opens XinfangKfCamera, also with btnFlg "new".
					 Intent intent=new Intent(XinfangKfTopRightDialog.this,XinfangKfCamera.class);
					 intent.putExtra("xinfangName", xinfangName);
					 intent.putExtra("xinfangid",xinfangid);
					 intent.putExtra("contactway",contactway);
		    		 intent.putExtra("subtelno",subtelno);
		    		  intent.putExtra("btnFlg", "new");
					 startActivity(intent);
					 finish();
				}
			}
		});    	
        // Unlike text and photo, the audio option leaves CommonCanshu.kfdelflg as it is.
        layout_audio.setOnClickListener(new View.OnClickListener() {
        	
			@Override
			public void onClick(View v) {
				System.out.println("layout_audio====");
				if(CommonCanshu.USER_ID == null){
				    Intent intent = new Intent(XinfangKfTopRightDialog.this, LoginActivity.class);
				    intent.putExtra("kfxiangxiflg", "0");
				    intent.putExtra("kfflg", "audio");
				    intent.putExtra("xinfangName",xinfangName);
					intent.putExtra("xinfangid",xinfangid);
					intent.putExtra("contactway",contactway);
					intent.putExtra("subtelno",subtelno);
					
				    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				    startActivity(intent);
				    finish();
				}else{

					 Intent intent=new Intent(XinfangKfTopRightDialog.this, XinfangKfAudio.class);
					 intent.putExtra("xinfangName", xinfangName);
					 intent.putExtra("xinfangid",xinfangid);
					 intent.putExtra("contactway",contactway);
		    		 intent.putExtra("subtelno",subtelno);
		    		 intent.putExtra("btnFlg", "new");
					 startActivity(intent);
					 finish();
				}
			}
		});    
        layout_delete.setOnClickListener(new View.OnClickListener() {
        	
			@Override
			public void onClick(View v) {
				System.out.println("layout_delete====");
				if(CommonCanshu.USER_ID == null){
					
				    Intent intent = new Intent(XinfangKfTopRightDialog.this, LoginActivity.class);
				    intent.putExtra("kfxiangxiflg", "0");
				    intent.putExtra("kfflg", "delete");
				    intent.putExtra("xinfangName",xinfangName);
					intent.putExtra("xinfangid",xinfangid);
					intent.putExtra("contactway",contactway);
					intent.putExtra("subtelno",subtelno);
					
				    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				    startActivity(intent);
				    finish();
				}else{
					
					// finish() only schedules the close, so the broadcast below is still sent. It
					// carries no extras, only the action string that receivers match.
					finish();
					Intent intent = new Intent("com.zalsavel.activity.xinfang.ContentActivity"); 
					sendBroadcast(intent);
					
					
				}
			}
		});    
        
    }
    //监听对屏幕的触屏事件，点击屏幕退出  
    @Override
    public boolean onTouchEvent(MotionEvent event) {
 
                 // The activity receives only touches that no view consumed. Any such touch closes
                 // the menu, and returning true marks the event as handled.
                 finish();
                 return true;
    }

    /**
     * Builds a multipart/form-data POST by hand with a single file part named "upimg".
     */
    private void uploadFile() {
        String end = "\r\n";
        String twoHyphens = "--";
        // Delimiters are "--" + boundary: the part opens with "--*****\r\n" and the body closes
        // with "--*****--\r\n". The boundary must not appear inside the file bytes.
        String boundary = "*****";
        
        
        try {
            URL url = new URL(actionUrl);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setDoInput(true);
            con.setDoOutput(true);
            con.setUseCaches(false); // Don't use a cached copy.
            con.setRequestMethod("POST");
            con.setRequestProperty("Connection", "Keep-Alive");
            con.setRequestProperty("Charset", "UTF-8"); 
            con.setRequestProperty("Content-Type",
                    "multipart/form-data;boundary=" + boundary);

            DataOutputStream ds = new DataOutputStream(con.getOutputStream());         
            ds.writeBytes(twoHyphens + boundary + end);
            ds.writeBytes("Content-Disposition: form-data; "
                    + "name=\"upimg\";filename=\"" + newName
                    +"\"" +end);
            // The blank line ends the part headers, and the raw file bytes follow straight after.
            // The part has no Content-Type header.
            ds.writeBytes(end);   
            FileInputStream fStream = new FileInputStream(uploadFileurl);
            int bufferSize = 1024;
            byte[] buffer = new byte[bufferSize];
            int length = -1;
            // read returns -1 at end of file, and only the bytes actually read are written. For
            // example, a 2500-byte file is sent as 1024, 1024 and then 452 bytes.
            while((length = fStream.read(buffer)) != -1){
              ds.write(buffer, 0, length);
            }
            ds.writeBytes(end);
            ds.writeBytes(twoHyphens + boundary + twoHyphens + end);
            /* close streams */
            fStream.close();
            ds.writeBytes("Content-Disposition: form-data; pd=\"\"" + end);
            ds.flush();
            ds.close();
            // getInputStream sends the request and waits for the reply. An HTTP error status makes
            // it throw, and that is handled by the catch below.
            InputStream  io = con.getInputStream();
            StringBuffer b = new StringBuffer();
            int ch = 0;
            // The whole reply is read byte by byte into a string before it is parsed.
            while ((ch = io.read()) != -1) {
                b.append((char) ch);
            }
            System.out.println("b.toString().trim()======="+b.toString().trim());
            // The reply must have the shape {"result":{"statusCode":...,"message":...}}. A missing
            // key throws JSONException, which reaches the catch block.
            JSONObject jsonObj = new JSONObject(b.toString().trim());
           JSONObject result = jsonObj.getJSONObject("result");
           String statusCode=result.getString("statusCode");
			String message=result.getString("message");
			System.out.println("statusCode======="+statusCode);
			System.out.println("message======="+message);
			// statusCode is compared as a string. The exact messages are checked before the
			// substring test, so "sensitive_word:x" (index 0) gives the sensitive-word dialog, and
			// any other 503 message gives the generic failure dialog.
			if("503".equals(statusCode)){      
            	int index = message.indexOf("sensitive_word");
                String sensitive_word="false";
                if(index != -1){
                	sensitive_word="true";
                }
                if(message.equals("photo_undersize_error")){
                	showDialog("上传图片尺寸过小");
                }else if(message.equals("please_login_first")){
                	showDialog("用户还没有登录");
                }else if(sensitive_word.equals("true")){
                	showDialog("存在敏感词");
                }else{
                	showDialog("记录上传失败");
                }
				
            }else if("200".equals(statusCode)){
           
				new AlertDialog.Builder(XinfangKfTopRightDialog.this)
				.setTitle("提示").setMessage("图片上传成功")
				.show();
				Intent intent = new Intent(XinfangKfTopRightDialog.this, XinfangKanFangJiLu.class);
				intent.putExtra("xinfangName",xinfangName);
				intent.putExtra("xinfangid",xinfangid);
				intent.putExtra("contactway",contactway);
				intent.putExtra("subtelno",subtelno);
				
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
	    		finish();
            }
            ds.close();
            
            
           
        } catch (Exception e) {
        	// A bad URL, I/O error or JSON error all end here, and the exception text is appended
        	// to the failure message.
        	showDialog("图片上传失败"+e);
           
        }
    }
        
    /**
     * The button's listener is empty. The dialog still closes on tap, because AlertDialog buttons
     * dismiss it by default.
     */
    private void showDialog(String mess) {
        new AlertDialog.Builder(XinfangKfTopRightDialog.this).setTitle("提示").setMessage(mess)
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
    }

    /**
     * Same dialog as showDialog, but confirming opens XinfangKanFangJiLu with the four values,
     * using CLEAR_TOP, and then finishes this activity.
     */
    private void showDiaoklog(String mess) {
        new AlertDialog.Builder(XinfangKfTopRightDialog.this).setTitle("提示").setMessage(mess)
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
    					Intent intent = new Intent(XinfangKfTopRightDialog.this, XinfangKanFangJiLu.class);
    					intent.putExtra("xinfangName",xinfangName);
    					intent.putExtra("xinfangid",xinfangid);
    					intent.putExtra("contactway",contactway);
    					intent.putExtra("subtelno",subtelno);
    					
    	                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    					startActivity(intent);
    		    		finish();
                    }
                }).show();
    }    
}
