/*
 * Supplies a fixed two-level list of question headings and HTML answer text to an
 * ExpandableListView. Group titles come from groups and answers from the matching row of children,
 * both indexed by group position. Child rows are inflated on each call and parsed with
 * Html.fromHtml, so the <br /> tags become line breaks. Group rows reuse convertView and swap an
 * up or down arrow by expansion state. A single stored position lets one group's title be hidden
 * while its row and arrow stay in place.
 */
package com.zalsavel.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsavel.activity.R;

public class MyExpandableListAdapter extends BaseExpandableListAdapter {
   /**
    * -1 matches no group position, so every title stays visible until hideGroup is called.
    */
   private int mHideGroupPos = -1;
	private String[] groups={"谁可以评价经纪人？","如何评价经纪人？","什么是无效评价？如何审核？ ","为什么我的评价被删了？ "};
	/**
	 * Row i holds the answers for groups[i], so this array must have the same length as groups or
	 * getChildrenCount and getChild will throw for the missing rows; each row here holds one
	 * string, giving every group exactly one child.
	 */
	private String[][] children={
			{"1、所有用户获取手机验证码后都可以对经纪人进行评价<br />" +
					"2、经纪人也可以对其评价进行补充和解释"},
			{"比如你要评价经纪人张三的服务：<br />" +
					"1、在示例平台首页导航点击'评价经纪人'标签，查找你要评价的经纪人；" +
					"或者进入此经纪人的店铺，点击'给他评价'。 <br />" +
					"2、输入您的手机号，获得验证码，就可以开始评价了。" +
					"<br /> 3、输入手机号是为了客服人员进行回访，我们不会公布您的手机号码 "},
			{"为了确保评价的真实性和公正性，我们的工作人员会对评价进行回访和确认。"},
			{"买家/租户/经纪人都无权删除评价，只有发生以下情况示例平台会删除评价：<br />" +
					"1、评价涉嫌信用炒作和恶意差评；<br />" +
					"2、评价暴露了不相关人员的个人隐私；<br />" +
					"3、评价内容涉嫌违反法律法规、危害国家安全、传播淫秽暴力内容等。"}
				};
	LayoutInflater linflater;
	Context context;
	public MyExpandableListAdapter(Context context){
		this.context=context;
		linflater=LayoutInflater.from(context);
	}
	public Object getChild(int groupPosition, int childPosition) {
		
		return children[groupPosition][childPosition];
	}

	public long getChildId(int groupPosition, int childPosition) {
	
		// The id is the child position alone, so ids repeat across groups and are unique only
		// within one group.
		return childPosition;
	}

	public int getChildrenCount(int groupPosition) {
		
		return children[groupPosition].length;
	}

	public View getGenericView(){
		View v=linflater.inflate(R.layout.righttext, null);
		return v;
	}
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// convertView is ignored, so a new child row is inflated on every call.
		View v=getGenericView();
		TextView tv=(TextView) v.findViewById(R.id.right_content);
		tv.setText(Html.fromHtml(getChild(groupPosition, childPosition).toString()));
		return v;
	}

	public Object getGroup(int groupPosition) {
		
		return groups[groupPosition];
	}

	public int getGroupCount() {
		
		return groups.length;
	}

	public long getGroupId(int groupPosition) {
		
		return groupPosition;
	}
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		View v=null;
		// A recycled group row is reused as is, so every field set below must be reset on each
		// call.
		if(convertView !=null){
			v=convertView;
		}else{
			v=linflater.inflate(R.layout.groupitem, null);
		}
		TextView tv=(TextView) v.findViewById(R.id.textview);
		tv.setText(groups[groupPosition]);
		
		ImageView iv=(ImageView) v.findViewById(R.id.iv);
		if(isExpanded){
			iv.setBackgroundResource(R.drawable.arrow_up);
			System.out.println("up");
		}else{
			iv.setBackgroundResource(R.drawable.arrow_down);
			System.out.println("down");
		}
		// INVISIBLE keeps the title's space in the row; the VISIBLE branch is needed because a
		// recycled view may still carry the hidden state from another position.
		if(mHideGroupPos == groupPosition) {
			tv.setVisibility(View.INVISIBLE);
		} else {
			tv.setVisibility(View.VISIBLE);
		}
		
		return v;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {

		return true;
	}

	public boolean hasStableIds() {
		
		return true;
	}

    /**
     * Passing -1 or any position outside the group range shows all titles again; no refresh is
     * triggered here, so the change appears when group views are next rebuilt.
     */
    public void hideGroup(int groupPos) {
        mHideGroupPos = groupPos;
    }

}
