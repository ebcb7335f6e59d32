package com.zalsavel.activity.resale;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalsavel.activity.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 下拉刷新、底部加载更多的列表
 * 头部(pulldown_header)在列表上方，平时用负的上边距藏起来；列表在顶部时往下拉把它拉出来，
 * 拉够头部高度后松手就刷新(onRefresh)。底部(pulldown_footer)是列表的footer，有下一页时才显示，
 * 点击它或者滚到它(enableAutoFetchMore)就加载更多(onMore)。
 */
public class PullDownView extends LinearLayout implements AbsListView.OnScrollListener {

	/**
	 * 刷新和加载更多的回调
	 */
	public interface OnPullDownListener {
		public void onRefresh();

		public void onMore();
	}

	private static final int STATE_CLOSE = 1;// 头部收起
	private static final int STATE_PULL = 2;// 下拉中，还没拉够
	private static final int STATE_RELEASE = 3;// 拉够了，松手刷新
	private static final int STATE_REFRESHING = 4;// 刷新中

	private View mHeaderView;
	private ImageView mHeaderArrow;
	private TextView mHeaderText;
	private TextView mHeaderDate;
	private View mHeaderLoading;
	private int mHeaderHeight;

	private View mFooterView;
	private TextView mFooterText;
	private View mFooterLoading;
	private boolean mFooterAdded = false;

	private ListView mListView;
	private OnPullDownListener mOnPullDownListener;

	private int mState = STATE_CLOSE;
	private boolean mIsLoaded = false;// 首次加载是否完成
	private boolean mIsFetchMoreing = false;// 是否正在加载更多
	private boolean mHasNextPage = false;
	private boolean mEnableAutoFetchMore = false;
	private int mAutoFetchIndex = 1;

	private float mDownY;
	private boolean mIsPulling = false;
	private int mTouchSlop;

	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

	public PullDownView(Context context) {
		super(context);
		init(context);
	}

	public PullDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(LinearLayout.VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		LayoutInflater inflater = LayoutInflater.from(context);

		// 头部
		mHeaderView = inflater.inflate(R.layout.pulldown_header, this, false);
		mHeaderArrow = (ImageView) mHeaderView.findViewById(R.id.pulldown_header_arrow);
		mHeaderText = (TextView) mHeaderView.findViewById(R.id.pulldown_header_text);
		mHeaderDate = (TextView) mHeaderView.findViewById(R.id.pulldown_header_date);
		mHeaderLoading = mHeaderView.findViewById(R.id.pulldown_header_loading);
		addView(mHeaderView, 0);
		mHeaderView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		mHeaderHeight = mHeaderView.getMeasuredHeight();
		setHeaderTopMargin(-mHeaderHeight);
		mHeaderLoading.setVisibility(View.GONE);
		mHeaderText.setText("下拉可以刷新");

		// 列表
		mListView = new ListView(context);
		mListView.setOnScrollListener(this);
		addView(mListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));

		// 底部
		mFooterView = inflater.inflate(R.layout.pulldown_footer, mListView, false);
		mFooterText = (TextView) mFooterView.findViewById(R.id.pulldown_footer_text);
		mFooterLoading = mFooterView.findViewById(R.id.pulldown_footer_loading);
		mFooterLoading.setVisibility(View.GONE);
		mFooterText.setText("更多");
		mFooterView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fetchMore();
			}
		});
	}

	public void setOnPullDownListener(OnPullDownListener listener) {
		mOnPullDownListener = listener;
	}

	public ListView getListView() {
		return mListView;
	}

	/**
	 * 是否还有下一页：有就显示底部的"更多"
	 */
	public void setNextPage(boolean hasNextPage) {
		mHasNextPage = hasNextPage;
		showFooter(hasNextPage);
	}

	/**
	 * 滚到倒数第index条(含底部)时自动加载更多
	 */
	public void enableAutoFetchMore(boolean enable, int index) {
		mEnableAutoFetchMore = enable;
		mAutoFetchIndex = index;
	}

	/**
	 * 首次加载完成
	 */
	public void notifyDidLoad() {
		mIsLoaded = true;
		mIsFetchMoreing = false;
		resetFooter();
		closeHeader();
		mHeaderDate.setText("更新于：" + dateFormat.format(new Date()));
	}

	/**
	 * 刷新完成
	 */
	public void notifyDidRefresh() {
		mIsLoaded = true;
		mIsFetchMoreing = false;
		resetFooter();
		closeHeader();
		mHeaderDate.setText("更新于：" + dateFormat.format(new Date()));
	}

	/**
	 * 加载更多完成：适配器的条数已经变了，通知列表重画
	 */
	public void notifyDidMore() {
		mIsFetchMoreing = false;
		resetFooter();
		ListAdapter adapter = mListView.getAdapter();
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		if (adapter instanceof BaseAdapter) {
			((BaseAdapter) adapter).notifyDataSetChanged();
		}
	}

	private void showFooter(boolean show) {
		if (show && !mFooterAdded) {
			mListView.addFooterView(mFooterView, null, false);
			mFooterAdded = true;
		} else if (!show && mFooterAdded) {
			mListView.removeFooterView(mFooterView);
			mFooterAdded = false;
		}
	}

	private void resetFooter() {
		mFooterLoading.setVisibility(View.GONE);
		mFooterText.setText("更多");
	}

	private void fetchMore() {
		if (mOnPullDownListener == null || !mIsLoaded || !mHasNextPage || mIsFetchMoreing
				|| mState == STATE_REFRESHING) {
			return;
		}
		mIsFetchMoreing = true;
		mFooterLoading.setVisibility(View.VISIBLE);
		mFooterText.setText("正在加载...");
		mOnPullDownListener.onMore();
	}

	private void setHeaderTopMargin(int topMargin) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderView.getLayoutParams();
		lp.topMargin = topMargin;
		mHeaderView.setLayoutParams(lp);
	}

	private void closeHeader() {
		mState = STATE_CLOSE;
		setHeaderTopMargin(-mHeaderHeight);
		mHeaderLoading.setVisibility(View.GONE);
		mHeaderArrow.setVisibility(View.VISIBLE);
		mHeaderArrow.setImageResource(R.drawable.z_arrow_down);
		mHeaderText.setText("下拉可以刷新");
	}

	private void startRefresh() {
		mState = STATE_REFRESHING;
		setHeaderTopMargin(0);
		mHeaderArrow.setVisibility(View.GONE);
		mHeaderLoading.setVisibility(View.VISIBLE);
		mHeaderText.setText("正在加载...");
		mOnPullDownListener.onRefresh();
	}

	private void setPullState(int state) {
		if (mState == state) {
			return;
		}
		mState = state;
		if (state == STATE_RELEASE) {
			mHeaderArrow.setImageResource(R.drawable.z_arrow_up);
			mHeaderText.setText("松开即可刷新");
		} else {
			mHeaderArrow.setImageResource(R.drawable.z_arrow_down);
			mHeaderText.setText("下拉可以刷新");
		}
	}

	/**
	 * 列表是否已经在最顶上
	 */
	private boolean isListAtTop() {
		if (mListView.getChildCount() == 0) {
			return true;
		}
		return mListView.getFirstVisiblePosition() == 0
				&& mListView.getChildAt(0).getTop() >= mListView.getPaddingTop();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// 构造时量不出高度的话，按实际布局的高度再藏一次
		if (mHeaderHeight == 0 && mHeaderView.getMeasuredHeight() > 0) {
			mHeaderHeight = mHeaderView.getMeasuredHeight();
			if (mState == STATE_CLOSE) {
				setHeaderTopMargin(-mHeaderHeight);
			}
		}
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getY();
			mIsPulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mOnPullDownListener != null && mState != STATE_REFRESHING
					&& ev.getY() - mDownY > mTouchSlop && isListAtTop()) {
				mIsPulling = true;
				mDownY = ev.getY();
				return true;
			}
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!mIsPulling) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			int offset = (int) ((ev.getY() - mDownY) / 2);
			if (offset < 0) {
				offset = 0;
			}
			setHeaderTopMargin(offset - mHeaderHeight);
			setPullState(offset >= mHeaderHeight ? STATE_RELEASE : STATE_PULL);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mIsPulling = false;
			if (mState == STATE_RELEASE) {
				startRefresh();
			} else {
				closeHeader();
			}
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (mEnableAutoFetchMore && mFooterAdded && totalItemCount > 0
				&& firstVisibleItem + visibleItemCount > totalItemCount - mAutoFetchIndex) {
			fetchMore();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

}
