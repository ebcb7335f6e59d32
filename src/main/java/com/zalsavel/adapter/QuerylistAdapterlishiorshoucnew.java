/*
 * Backs a list of property listings shown as favourites or browsing history, filling each row from
 * the shared static items list and showing or hiding widgets by type and by global flags in
 * CommonCanshu. getView inflates one view per position on first request and keeps it in map. Each
 * later call for that position rebinds text, image, toggles and button handlers onto the same
 * view. Checking a toggle records a position-to-id entry in maphs and hands the whole map to
 * CommonCanshu, so the selection is kept outside the adapter. Because items and count are static,
 * every instance and any outside caller share them, and building an adapter resets count to 10.
 */
package com.zalsavel.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.zalsavel.activity.R;
import com.zalsavel.activity.xinfang.XinfangKanFangJiLu;
import com.zalsavel.activity.xinfang.XinfangXiangxi;
import com.zalsavel.bean.QxinxiBean;
import com.zalsavel.common.AsyncImageLoader;
import com.zalsavel.common.CommonCanshu;
import com.zalsavel.common.CommonFangfa;

import java.util.HashMap;
import java.util.List;

public class QuerylistAdapterlishiorshoucnew extends BaseAdapter {

	private int viewResourcesId;
	private LayoutInflater inflater;
	/**
	 * Static, so both constructors and setItems replace the list for every instance at once;
	 * getView reads it by row position.
	 */
	public static List<QxinxiBean> items;
	private String type;
	/**
	 * Row count reported by getCount; both constructors set it to 10 whatever the size of items,
	 * and outside code can assign it directly. A position at or past items' size makes items.get
	 * throw inside getView's try block, which ends in the toast.
	 */
	public static int count;

	private Context context;
	private AsyncImageLoader asyncImageLoader;
	/**
	 * Stays null with the first constructor; the only value that changes anything is "history",
	 * which hides both toggles before the type branch runs.
	 */
	private String collectType = null;

	/**
	 * Holds the row being bound by the current getView call and is overwritten on every call.
	 */
	View itemView = null;
	/**
	 * Maps a position to its inflated row; the recycled view argument is never used, so one view
	 * per position is kept for the adapter's life and reused when that position is shown again.
	 */
	HashMap<Integer, View> map = new HashMap<Integer, View>();

	/**
	 * @param context
	 *            上下文
	 * @param viewResourcesId
	 *            item布局
	 * @param items
	 *            数据
	 * @param type
	 *            显示页面类型 用于点击跳转页面
	 */
	public QuerylistAdapterlishiorshoucnew(Context context, int viewResourcesId, List<QxinxiBean> items, String type) {

		this.viewResourcesId = viewResourcesId;
		this.items = items;
		inflater = LayoutInflater.from(context);
		this.type = type;
		this.count = 10;
		this.context = context;

		asyncImageLoader = new AsyncImageLoader();
	}

	/**
	 * 收藏或者是历史浏览记录列表
	 * @param context
	 * @param viewResourcesId
	 * @param items
	 * @param type
	 * @param collectType
	 */

	public QuerylistAdapterlishiorshoucnew(Context context, int viewResourcesId, List<QxinxiBean> items, String type,
			String collectType) {

		this.viewResourcesId = viewResourcesId;
		this.items = items;
		inflater = LayoutInflater.from(context);
		this.type = type;
		this.count = 10;
		this.context = context;
		this.collectType = collectType;

		// Only this constructor creates maphs; the toggle listeners in getView write into it.
		maphs = new HashMap<Integer, String>();

		asyncImageLoader = new AsyncImageLoader();
	}

	public List<QxinxiBean> getItems() {
		return items;
	}

	public void setItems(List<QxinxiBean> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		// Returns the static count rather than items.size().
		return count;
	}

	@Override
	public Object getItem(int position) {
		// Neither item lookup maps to data (null here, 0 for ids), so callers reach the data
		// through getItems.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {

		final ViewHold holder;// 存放view组件内容

		// 每个位置的视图只创建一次，之后从map中取出复用
		if (map.get(position) == null) {

			holder = new ViewHold();
			// Inflated with no parent, so the root's layout parameters from the XML are not
			// resolved against the list.
			itemView = inflater.inflate(viewResourcesId, null);

			holder.frame2 = (FrameLayout) itemView.findViewById(R.id.frame2);
			holder.image = (ImageView) itemView.findViewById(R.id.image);
			holder.image_fugai = (ImageView) itemView.findViewById(R.id.image_moren);
			holder.tb = (ToggleButton) itemView.findViewById(R.id.toggler);
			holder.tbzf = (ToggleButton) itemView.findViewById(R.id.togglerzf);
			holder.ttime = (TextView) itemView.findViewById(R.id.time);

			holder.t1 = (TextView) itemView.findViewById(R.id.qqt1);
			holder.t4 = (TextView) itemView.findViewById(R.id.qqt4);
			holder.t5 = (TextView) itemView.findViewById(R.id.qqt5);

			holder.t18 = (TextView) itemView.findViewById(R.id.qqt18);
			holder.t28 = (TextView) itemView.findViewById(R.id.qqt28);
			holder.t38 = (TextView) itemView.findViewById(R.id.qqt38);
			holder.t48 = (TextView) itemView.findViewById(R.id.qqt48);
			holder.t99 = (TextView) itemView.findViewById(R.id.qqt99);

			// The layout and button rows are looked up only for "新房"; for other types they stay
			// null, and only the "新房" branch below touches them.
			if (type.equals("新房")) {
				holder.Layout1 = (LinearLayout) itemView.findViewById(R.id.Layout1);
				holder.Layout2 = (LinearLayout) itemView.findViewById(R.id.Layout2);

				holder.lhxx_btn = (LinearLayout) itemView.findViewById(R.id.lhxx_btn);
				holder.lhkf_btn = (LinearLayout) itemView.findViewById(R.id.lhkf_btn);

			}

			map.put(position, itemView);
			itemView.setTag(holder);

		} else {
			itemView = map.get(position);
			holder = (ViewHold) itemView.getTag();
		}

		try {

			if (CommonCanshu.picture) {

				String imageurl = null;
				if(items.get(position).getPhotoTiny()!=null){
					imageurl = CommonFangfa.tpdq(items.get(position).getPhotoTiny(), items.get(position).getSourceId());
				}
				
				
				// The callback's findViewWithTag returns the ImageView only while its tag still
				// equals the loaded URL, so a late download for an older URL is not drawn over a
				// newer one.
				holder.image.setTag(imageurl);
				Drawable cachedImage = asyncImageLoader.loadDrawable(context, imageurl, new AsyncImageLoader.ImageCallback1() {
					public void imageLoaded(Drawable imageDrawable, String imageUrl) {
						ImageView imageViewByTag = (ImageView) holder.image.findViewWithTag(imageUrl);
						if (imageViewByTag != null && imageDrawable != null) {
							imageViewByTag.setImageDrawable(imageDrawable);
							holder.image_fugai.setVisibility(View.GONE);
						}
					}
				});
				// A cached drawable is shown at once and the cover image hidden; otherwise the
				// cover stays until the callback delivers a drawable.
				if (cachedImage != null) {
					holder.image.setImageDrawable(cachedImage);
					holder.image_fugai.setVisibility(View.GONE);
					System.out.println("Drawable cachedImage 缓存中的图片");
				} else {
					System.out.println("Drawable cachedImage  为空");
				}

			} else {
				holder.frame2.setVisibility(View.GONE);
			}

			// Both a real null and the literal text "null" from the data give a blank title.
			if (items.get(position).getTitle() != null && !items.get(position).getTitle().equals("null")) {
				// 小区名称,二手房 小区名,新房 项目名
				holder.t1.setText(items.get(position).getTitle());
			} else {
				holder.t1.setText("");
			}

			// 若点击历史浏览界面进来
			// 若点击是我的收藏界面

			if ("history".equals(collectType)) {
				holder.tb.setVisibility(View.GONE);
				holder.tbzf.setVisibility(View.GONE);
			}

			if (type.equals("二手房")) {

				holder.tbzf.setVisibility(View.GONE);

				if (CommonCanshu.bppesf) {
					holder.tb.setVisibility(View.VISIBLE);

					// The listener is replaced on every bind. Entries are keyed by position, so
					// checking a row again overwrites its entry and unchecking removes it; for
					// example checking rows 2 and 5 gives {2, 5}, then unchecking 2 leaves {5}.
					// The full map goes to CommonCanshu after every change.
					holder.tb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

							if (isChecked) {
								System.out.println(items.get(position).getId() + "id选中");
								System.out.println(position + "position----");
								maphs.put(position, items.get(position).getId() + "");
								System.out.println(maphs.size() + "maphs.size()");// 打印选中过的id长度
								CommonCanshu.xuanzhongpd = "以选中";
							} else {
								System.out.println(items.get(position).getId() + "id未被选中");
								maphs.remove(position);// 删除一项
								System.out.println(maphs.size() + "maphs.size()");
							}
							CommonCanshu.setXuanzhong(maphs);
						}
					});
				} else {
					holder.tb.setVisibility(View.GONE);

				}

				holder.t5.setText(Html.fromHtml(items.get(position).getPrice() + "万"));

				// Html.fromHtml collapses plain spaces, so &nbsp; entities keep the gaps between
				// fields.
				holder.t4.setText(Html.fromHtml(items.get(position).getFlatType() + "&nbsp;&nbsp;&nbsp;"
						+ items.get(position).getAvgPrice() + "元/㎡" + "&nbsp;&nbsp;&nbsp;"
						+ items.get(position).getType()));

			} else if (type.equals("新房")) {

				holder.tbzf.setVisibility(View.GONE);

				if (CommonCanshu.bppxf) {
					holder.tb.setVisibility(View.VISIBLE);
					holder.tb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

							if (isChecked) {
								System.out.println(items.get(position).getId() + "id选中");
								System.out.println(position + "position----");

								maphs.put(position, items.get(position).getId() + "");

								System.out.println(maphs.size() + "maphs.size()");// 打印选中过的id长度
								CommonCanshu.xuanzhongpd = "以选中";
							} else {
								System.out.println(items.get(position).getId() + "id未被选中");
								maphs.remove(position);// 删除一项
								System.out.println(maphs.size() + "maphs.size()");
							}
							CommonCanshu.setXuanzhong(maphs);
						}
					});
				} else {
					holder.tb.setVisibility(View.GONE);
				}

				// With bppsckf on, only the row whose position equals scflg shows Layout2 and
				// stores its id in scflgID; every other row shows Layout1.
				if (CommonCanshu.bppsckf) {

					if (CommonCanshu.scflg == position) {
						holder.Layout1.setVisibility(View.GONE);
						holder.Layout2.setVisibility(View.VISIBLE);
						
						CommonCanshu.scflgID = items.get(position).getId() + "";
					} else {
						holder.Layout1.setVisibility(View.VISIBLE);
						holder.Layout2.setVisibility(View.GONE);
					}

					holder.lhxx_btn.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {

							Intent intent = new Intent(context, XinfangXiangxi.class);
							// The item's id is sent twice, as "id" and as "estateId".
							intent.putExtra("id", items.get(position).getId() + "");
							intent.putExtra("zufang", "小区");
							intent.putExtra("address", items.get(position).getAddress());
							intent.putExtra("sourceId", items.get(position).getSourceId());

							intent.putExtra("estateId", items.get(position).getId() + "");
							intent.putExtra("estateName", items.get(position).getTitle());
							intent.putExtra("flatType", items.get(position).getFlatType());
							intent.putExtra("photoTiny", items.get(position).getPhotoTiny());
							intent.putExtra("latLon_1", items.get(position).getLatLon_0());
							intent.putExtra("latLon_0", items.get(position).getLatLon_1());

							System.out.println(items.get(position).getLatLon_0() + "精度二手房");
							System.out.println(items.get(position).getLatLon_1() + "纬度二手房");

							context.startActivity(intent);
						}
					});

					holder.lhkf_btn.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							Intent intent = new Intent(context, XinfangKanFangJiLu.class);
							intent.putExtra("xinfangName", items.get(position).getTitle());
							intent.putExtra("xinfangid", items.get(position).getId() + "");
							intent.putExtra("contactway", "电话暂无");
							intent.putExtra("subtelno", "");

							context.startActivity(intent);

						}
					});

					System.out.println("xinfangjilu+ xiangxi");
				} else {
					holder.Layout1.setVisibility(View.VISIBLE);
					holder.Layout2.setVisibility(View.GONE);

					// With bppsckf off, every bind of a "新房" row clears scflgID.
					CommonCanshu.scflgID = "";
				}
				System.out.println("xinfang-----gogogogo");
				String Xprice;
				// A price of 0 shows the pending-price text; a price of 8500 gives "8500元 /㎡".
				if (items.get(position).getPrice() == 0) {
					Xprice =  "售价待定";
				} else {
					Xprice = String.valueOf(items.get(position).getPrice()) + "元" + " /㎡";
				}

				String Xmianji;
				// A null flat type throws here and lands in the catch below, so the fields set
				// after this point keep whatever they held before.
				if (items.get(position).getFlatType().equals("")) {

					Xmianji = "暂无户型面积";

				} else {
					Xmianji = String.valueOf(items.get(position).getFlatType());
				}

				holder.t5.setText(Html.fromHtml(Xprice));// 单价
				holder.t18.setText(Html.fromHtml(items.get(position).getAddress()));// 地址
				holder.t28.setText(Html.fromHtml("面积:" + Xmianji));// 面积
				holder.t38.setText(Html.fromHtml("开盘:" + items.get(position).getKpTime()));// 开盘
				holder.t48.setText(Html.fromHtml("交房:" + items.get(position).getJfTime()));// 交房
				holder.t99.setText(Html.fromHtml("看房记录:" + "图片" + items.get(position).getPhotoNum() + "张，文章"
						+ items.get(position).getRecordNum() + "件，声音" + items.get(position).getVoiceNum() + "件"));// 看房记录

			} else {

				// Any type other than the two above takes this branch. It uses the second toggle,
				// reports through setXuanzhongzf and leaves xuanzhongpd untouched.
				holder.tb.setVisibility(View.GONE);

				if (CommonCanshu.bppzf) {
					holder.tbzf.setVisibility(View.VISIBLE);
					holder.tbzf.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

							if (isChecked) {
								System.out.println(items.get(position).getId() + "id选中");
								System.out.println(position + "position----");
								maphs.put(position, items.get(position).getId() + "");
								System.out.println(maphs.size() + "maphs.size()");// 打印选中过的id长度

							} else {
								System.out.println(items.get(position).getId() + "id未被选中");
								maphs.remove(position);// 删除一项
								System.out.println(maphs.size() + "maphs.size()");
							}
							CommonCanshu.setXuanzhongzf(maphs);
						}
					});
				} else {
					holder.tbzf.setVisibility(View.GONE);
				}

				holder.t5.setText(Html.fromHtml(items.get(position).getPrice() + "元/月"));
				holder.t4.setText(Html.fromHtml(items.get(position).getFlatting() + "&nbsp;&nbsp;&nbsp;"
						+ items.get(position).getFlatType() + "&nbsp;&nbsp;&nbsp;" + items.get(position).getType()));

			}

		} catch (Exception e) {
			// Any exception while binding, an out-of-range position included, skips the rest of
			// this row's binding and shows a long toast (1 is the value of Toast.LENGTH_LONG); the
			// row is still returned.
			Toast.makeText(context, "数据加载失败，请重新加载", 1).show();
		}

		// Applied outside the try block, so even a failed row gets a background: position 0 uses
		// list1_select and position 3 uses list2_select.
		if (position % 2 == 0) {
			itemView.setBackgroundResource(R.drawable.list1_select);

		} else {
			itemView.setBackgroundResource(R.drawable.list2_select);
		}

		return itemView;

	}

	/**
	 * Holds position-to-id-string entries for checked rows; the same map object is handed to
	 * CommonCanshu on every toggle change.
	 */
	HashMap<Integer, String> maphs;// 存储选中位置

	/**
	 * Widget references are looked up once per inflated row and stored as its tag, so rebinding a
	 * cached row skips the view lookups.
	 */
	static class ViewHold {

		ImageView image, image_fugai;// 图标与覆盖的背景图片
		TextView ttime, t1, t18, t5, t28, t38, t48, t4, t99, t6, t7;// 日期时间，所有的文本
		ToggleButton tb, tbzf;
		FrameLayout frame2;
		LinearLayout Layout1, Layout2;// 列表项主体
		LinearLayout lhxx_btn, lhkf_btn;
	}

}
