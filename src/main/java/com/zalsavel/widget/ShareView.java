/*
 * Compound LinearLayout that inflates share_view into itself and pre-fills its shareContent
 * EditText with a fixed share message. Both constructors run through the two-argument one, so
 * inflation happens in one place.
 */
package com.zalsavel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zalsavel.activity.R;

/**
 * 分享界面
 *
 */
public class ShareView extends LinearLayout {
	
	private View mView;
	private EditText shareContent;
	
	public ShareView(Context context) {
        this(context, null);
    }
	
	public ShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, the inflated layout becomes a child of this view and mView is
        // this view itself.
        mView = inflater.inflate(R.layout.share_view, this, true);
        
        shareContent = (EditText)mView.findViewById(R.id.shareContent);
        shareContent.setText("我正在使用@示例应用，很实用！你也来试试吧!下载地址：http://www.app.example");
	}

}
