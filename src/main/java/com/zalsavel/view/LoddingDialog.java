package com.zalsavel.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.zalsavel.activity.R;

/**
 * Dialog that shows only the loading2 layout. Both constructors set context,
 * which onCreate needs for inflating.
 */
public class LoddingDialog extends Dialog {
	View dialogView;//布局
	View mainview;//主界面
	public LoddingDialog(Context paramContext) {
		super(paramContext,0);
		this.context=paramContext;
	}
	Context context;
	public LoddingDialog(Context paramContext, int paramInt) {
		super(paramContext, paramInt);
		this.context=paramContext;
	}
	
	
	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		dialogView=LayoutInflater.from(context).inflate(R.layout.loading2, null);
		setContentView(dialogView);
	}

}
