/*
 * Collects a username, password, repeated password and email, and checks them in a fixed order
 * when the register button is clicked. Only when every check passes does it start RegisterTask,
 * which calls CommonFangfa.register off the UI thread. Each failed check shows a toast through
 * showMessage, which also re-enables the button that the click disabled. On a "success" result the
 * activity returns the username and password to its caller with result code 1 and finishes.
 */
package com.zalsavel.activity.more;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.zalsavel.activity.R;
import com.zalsavel.common.CommonFangfa;

import java.util.regex.Pattern;

public class Register extends Activity
{

	/**
	 * Filled from the inputs on each register click and read later by RegisterTask, in
	 * doInBackground and again in onPostExecute for the result extras.
	 */
	String name, pword, verifypword, email;
	EditText userName, password, repassword, mail;
	Button regButton, resetButton;
	CheckBox regCheckbox;

	Context context;

	/**
	 * Created on the first onPreExecute and reused by later attempts.
	 */
	ProgressDialog dialog;
	Intent intent;

	View.OnClickListener listener = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			switch (v.getId())
			{
				case R.id.button0 :
					Register.this.finish();
					break;
				case R.id.regButton :
					// Disabled first so a second tap cannot start a second task; every failing
					// check below goes through showMessage, which turns it back on.
					regButton.setEnabled(false);
					name = userName.getText().toString().trim();
					pword = password.getText().toString().trim();
					verifypword = repassword.getText().toString().trim();
					email = mail.getText().toString().trim();
					if ("".equals(name))
					{
						showMessage("用户名不能为空!");
						break;
					}
					if (name.length() < 4 || name.length() > 20)
					{
						showMessage("用户名长度应该是4到20位!");
						break;
					}
					// Allows ASCII letters, digits, underscore and the CJK range between the two
					// characters, so "user_01" passes and "user-01" fails.
					Pattern pattern = Pattern.compile("^[a-zA-Z0-9_一-龥]+$");
					boolean check = pattern.matcher(name).matches();
					if (!check)
					{
						showMessage("用户名不能包含除字母数字汉字下划线之外的其他字符!");
						break;
					}
					if ("".equals(pword))
					{
						showMessage("密码不能为空!");
						break;
					}
					if (pword.length() < 6 || pword.length() > 16)
					{
						showMessage("密码长度应该是6到16位!");
						break;
					}
					pattern = Pattern.compile("^[a-zA-Z0-9_]+$");
					if (!pattern.matcher(pword).matches())
					{
						showMessage("密码不能包含除字母数字下划线之外的其他字符!");
						break;
					}
					// Both values are trimmed, so trailing spaces in either field do not cause a
					// mismatch.
					if (!verifypword.equals(pword))
					{
						showMessage("重复密码错误!");
						break;
					}
					if ("".equals(email))
					{
						showMessage("邮箱不能为空!");
						break;
					}
					pattern = Pattern.compile("^[a-zA-Z0-9_\\.]+@[a-zA-Z0-9-]+[\\.a-zA-Z]+$");
					if (!pattern.matcher(email).matches())
					{
						showMessage("邮箱格式错误!");
						break;
					}
					if (!regCheckbox.isChecked())
					{
						showMessage("请接受用户服务协议!");
						break;
					}
					new RegisterTask().execute((Void) null);
					break;
				case R.id.resetButton :
					// Clears the four text fields only; the agreement checkbox keeps its state.
					userName.setText("");
					password.setText("");
					repassword.setText("");
					mail.setText("");
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		context = this;
		this.intent = new Intent(Register.this, Agreement.class);
		setContentView(R.layout.activity_register);
		TextView xieyi = (TextView) findViewById(R.id.xieyi_text_view);
		xieyi.setOnClickListener(new View.OnClickListener()
		{

			public void onClick(View v)
			{
				startActivity(intent);
			}
		});
		Button back = (Button) findViewById(R.id.button0);
		back.setOnClickListener(listener);
		userName = (EditText) findViewById(R.id.userNameEditText);
		regButton = (Button) findViewById(R.id.regButton);
		regButton.setOnClickListener(listener);
		resetButton = (Button) findViewById(R.id.resetButton);
		resetButton.setOnClickListener(listener);
		password = (EditText) findViewById(R.id.passwordEditText);
		repassword = (EditText) findViewById(R.id.passwordEditTextRepeat);
		mail = (EditText) findViewById(R.id.mailEditText);
		regCheckbox = (CheckBox) findViewById(R.id.reg_checkbox);
	}

	/**
	 * Shared by the validation failures and the task result; re-enabling the button here is what
	 * lets the user retry.
	 */
	public void showMessage(String message)
	{
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
		regButton.setEnabled(true);
	}

	@Override
	public void finish()
	{
		super.finish();
	}

	class RegisterTask extends AsyncTask<Void, Void, String>
	{

		/**
		 * Any result other than "success" is shown as the toast text as-is, so the message
		 * CommonFangfa.register returns is what the user reads.
		 */
		protected void onPostExecute(String result)
		{
			dialog.dismiss();
			System.out.println("运行onPostExecute");
			if ("success".equals(result)){
				showMessage("注册成功");
			} else {
				showMessage(result);
			}
			if ("success".equals(result))
			{
				Intent intent = new Intent();
				Bundle data = new Bundle();
				data.putString("username", name);
				data.putString("password", pword);
				intent.putExtras(data);
				// The caller gets "username" and "password" extras with result code 1.
				setResult(1, intent);
				Register.this.finish();
			}
		}

		protected void onPreExecute()
		{
			System.out.println("运行onPreExecute");
			if (dialog == null)
			{
				dialog = new ProgressDialog(context);
			}
			dialog.setTitle("正在注册");
			dialog.setMessage("请稍候…");
			dialog.setIndeterminate(true);
			// Cancelable only dismisses the dialog; nothing here cancels the running task.
			dialog.setCancelable(true);
			dialog.show();
		}

		protected String doInBackground(Void... params)
		{
			System.out.println("运行doInBackground");
			// Runs on the background thread and reads the fields set by the click handler.
			String info = CommonFangfa.register(name, pword, email);
			return info;
		}
	}
	@Override
	protected void onPause()
	{
		StatService.onPause(this);
		super.onPause();
	}
	@Override
	protected void onResume()
	{
		StatService.onResume(this);
		super.onResume();
	}
}
