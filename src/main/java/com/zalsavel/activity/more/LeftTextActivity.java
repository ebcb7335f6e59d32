/*
 * Shows one of four fixed help articles, chosen by the integer "position" extra, as a title and a
 * body text, with a back button that finishes the screen. Visits are reported to the analytics
 * agent in onResume and onPause.
 */
package com.zalsavel.activity.more;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zalsavel.activity.R;

public class LeftTextActivity extends Activity {
    private int position;// 选择的是哪一个。
    private TextView tv_title, tv_content;
    private Button b_finish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lefttext);
        // A missing extra defaults to 0, which opens the first article.
        position = getIntent().getIntExtra("position", 0);
        tv_title = (TextView) super.findViewById(R.id.tv_title);
        tv_content = (TextView) super.findViewById(R.id.tv_content);
        // init only wires the back button, so running it before the switch does not affect which
        // article is shown.
        init();// 初始化

        // Positions 0 to 3 each set a hardcoded title and the matching string resource; any other
        // value leaves both views as the layout defines them.
        switch (position) {
            case 0:
                tv_title.setText("买二手房如何避免黑中介？ ");
                tv_content.setText(R.string.str_one);
                break;
            case 1:
                tv_title.setText("买二手房如何避免被骗？ ");
                tv_content.setText(R.string.str_two);
                break;
            case 2:
                tv_title.setText("如何识别假房源？ ");
                tv_content.setText(R.string.str_three);
                break;
            case 3:
                tv_title.setText("如何评价经纪人？");
                tv_content.setText(R.string.str_fore);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化内容
     */
    private void init() {
        b_finish = (Button) findViewById(R.id.button0);
        b_finish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

    }

    @Override
    protected void onResume() {
        /**
         * 调用百度手机统计回调函数，防止页面跳转后无法统计该页面的数据
         */
        StatService.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        /**
         * 调用百度手机统计回调函数，防止页面跳转后无法统计该页面的数据
         */
        StatService.onPause(this);
        super.onPause();
    }
}
