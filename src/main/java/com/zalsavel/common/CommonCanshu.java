package com.zalsavel.common;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 全局参数：各个页面之间共享的查询条件、选择状态和用户信息。
 * 
 * 条件页面(tiaojian/*)把用户的选择以下标的形式保存在这里，列表页和地图页再用同一个下标到对应的
 * 数组中取出拼接URL的值(CommonUrl)和界面上显示的文字。同一组的数组长度一致，下标0表示"不限"。
 * 
 * URL里用到的取值约定：
 * 价格/面积/均价的上下限用"*"表示不限，如 fq=price:[+*+TO+100]；
 * 户型、类型、装修、租赁方式用代码，不限为"*"，如 fq=beds:2、fq=type:1；
 * 新房的 tj 参数中各项的不限都为"0"，如 hx0_jf0_kp0_cq0_pl0_pu0；
 * 排序片段直接接在URL后面，不排序为空串。
 */
public class CommonCanshu {

	// ---------------------------------------------------------------
	// 用户信息(登录后保存，注销时置为null)
	// ---------------------------------------------------------------
	/** SharedPreferences("userInfo")中保存用户名、密码的键 */
	public static final String KEY_userName = "userName";
	public static final String Key_password = "password";
	/** 登录用户的id，为null表示没有登录 */
	public static String USER_ID = null;
	public static String userName = null;
	public static String userRole = null;
	public static String userHostm = null;

	// ---------------------------------------------------------------
	// 城市与定位
	// ---------------------------------------------------------------
	/** 当前城市，-11 和 "选择城市" 表示还没有选择城市 */
	public static int cityid = -11;
	public static String cityname = "选择城市";
	/** 定位得到的地址和经纬度，没有定位时经纬度为0 */
	public static String address = null;
	public static double lon;
	public static double lat;

	// ---------------------------------------------------------------
	// 查询方式：1 区域，2 地铁，3 公交，4 关键字
	// ---------------------------------------------------------------
	/** 列表的查询方式 */
	public static int BUTTON_POSITION = 1;
	/** 地图的查询方式 */
	public static int BUTTON_POSITION_MAP = 1;

	// ---------------------------------------------------------------
	// 列表的位置条件(区域/地铁/公交/关键字)，null表示不限
	// ---------------------------------------------------------------
	/** 区域名字和id、商圈名字和id */
	public static String sqming = null;
	public static String sqid = null;
	public static String zqname = null;
	public static String blockId = null;
	/** 地铁线路名字和id、站点名字和id */
	public static String xlmz = null;
	public static int ditieid = 0;
	public static String dtzhandian = null;
	public static int seqId = 0;
	/** 地铁站点列表中选中的位置，以及站点id和站点名字的列表 */
	public static int arg2 = 0;
	public static ArrayList<Integer> list1 = null;
	public static ArrayList<String> list2 = null;
	/** 公交线路名字和id、站点名字和id */
	public static String gjxl = null;
	public static int busid = 0;
	public static String gjzhandian = null;
	public static int seqId_bus = 0;
	/** 公交站点列表中选中的位置，以及站点id和站点名字的列表 */
	public static int arg2_bus = 0;
	public static ArrayList<Integer> list1_bus = null;
	public static ArrayList<String> list2_bus = null;
	/** 关键字 */
	public static String guanjianzi = null;

	// ---------------------------------------------------------------
	// 地图的位置条件，和上面一组对应，后缀2
	// ---------------------------------------------------------------
	public static String sqming2 = null;
	public static String sqid2 = null;
	public static String zqname2 = null;
	public static String blockId2 = null;
	public static String xlmz2 = null;
	public static int ditieid2 = 0;
	public static String dtzhandian2 = null;
	public static int seqId2 = 0;
	public static String gjxl2 = null;
	public static int busid2 = 0;
	public static String gjzhandian2 = null;
	public static int seqId_bus2 = 0;
	/** 所选区域中心的经度(x)和纬度(y)，0表示没有选择 */
	public static double sqming2_x = 0.0;
	public static double sqming2_y = 0.0;
	/** 所选地铁站、公交站的纬度(x)和经度(y)，"0.0"表示没有选择 */
	public static String subway_x = "0.0";
	public static String subway_y = "0.0";
	public static String bus_x = "0.0";
	public static String bus_y = "0.0";
	/** 地图中心是否要移到上面的坐标，以及坐标的来源："区域"、"地铁"、"公交"、"我的位置" */
	public static boolean zuobianbianhua = false;
	public static String quyu_subway_bus = "";

	// ---------------------------------------------------------------
	// 条件页面之间传递的标记
	// ---------------------------------------------------------------
	/** 打开市区、线路、站点选择页面前设置，返回后清空；为null时选择页面不响应点击 */
	public static String tiaojian = null;
	/** 打开商圈选择页面前设置，返回后清空 */
	public static String tiaojian2 = null;
	/** 小区列表当前的查询方式 */
	public static String xiaoqutj = null;
	/** 地图是否按条件查询："条件"、"非条件" */
	private static String dtpd = null;
	/** 地图和列表各自最后使用的条件文字，不同时需要刷新 */
	public static String tiaojian_maporlist = null;
	public static String erf_tiaojian = null;
	/** 条件页面按返回键关闭时为false，此时不比较条件 */
	public static boolean zhijie_finish = false;
	/** 列表和地图之间切换的控制 */
	public static boolean mapone = true;
	public static boolean kongzhi_map = false;
	public static boolean fujin = false;
	/** 从小区详细进入房源列表时为true，房源详细中不再显示小区链接 */
	public static boolean STOP = false;

	// ---------------------------------------------------------------
	// 条件的提示文字
	// ---------------------------------------------------------------
	/** 列表顶部的提示 */
	public static StringBuffer TextTiSHI = null;
	/** 地图顶部的提示 */
	public static StringBuffer TextTiSHI_MAP = null;
	/** 位置部分(区域、线路、站点、关键字) */
	public static StringBuffer TextTiSHI_TOP = null;
	public static StringBuffer TextTiSHI_MAP_TOP = null;
	/** 价格、面积等公用部分 */
	public static StringBuffer TextTiSHI_common = null;

	// ---------------------------------------------------------------
	// 各个条件选中的下标(0 为不限)
	// ---------------------------------------------------------------
	/** 租金上下限 */
	public static int i1 = 0;
	public static int i2 = 0;
	/** 二手房总价上下限 */
	public static int esfi1 = 0;
	public static int esfi2 = 0;
	/** 小区均价上下限 */
	public static int diti1 = 0;
	public static int diti2 = 0;
	/** 新房均价上下限 */
	public static int junjia1 = 0;
	public static int junjia2 = 0;
	/** 面积上下限 */
	public static int areai1 = 0;
	public static int areai2 = 0;
	/** 户型 */
	public static int beddi = 0;
	/** 房屋类型 */
	public static int typesz = 0;
	/** 装修 */
	public static int zhuangxdi = 0;
	/** 租赁方式 */
	private static int zffsdi = 0;
	/** 楼龄、楼层 */
	private static int loulingdi = 0;
	private static int loucengdi = 0;
	/** 新房交房时间、开盘时间、产权年限 */
	public static int jftime = 0;
	public static int kptime = 0;
	public static int cqnx = 0;
	/** 二手房、租房、新房的排序 */
	public static int paxudi = 0;
	/** 小区的排序 */
	private static int dtpxdi = 0;
	/** 地图的半径 */
	private static int di = 0;

	// ---------------------------------------------------------------
	// 二手房总价(万元)
	// ---------------------------------------------------------------
	/** URL中的价格 */
	public static String[] zongJiaStr = { "*", "50", "80", "100", "150", "200",
			"300", "500", "800" };
	/** 最低价列表 */
	public static String[] zongJiaUp = { "不限", "50万以上", "80万以上", "100万以上",
			"150万以上", "200万以上", "300万以上", "500万以上", "800万以上" };
	/** 最高价列表 */
	public static String[] zongJiaDown = { "不限", "50万以下", "80万以下", "100万以下",
			"150万以下", "200万以下", "300万以下", "500万以下", "800万以下" };
	/** 选中的下标对应价格列表中的位置 */
	public static int[] zongJiaIndex = { 0, 1, 2, 3, 4, 5, 6, 7, 8 };

	// ---------------------------------------------------------------
	// 租金(元/月)
	// ---------------------------------------------------------------
	public static String[] zfin11 = { "*", "500", "800", "1000", "1500", "2000",
			"3000", "5000", "8000" };
	public static String[] zfst = { "不限", "500元以上", "800元以上", "1000元以上",
			"1500元以上", "2000元以上", "3000元以上", "5000元以上", "8000元以上" };
	public static String[] zfst1 = { "不限", "500元以下", "800元以下", "1000元以下",
			"1500元以下", "2000元以下", "3000元以下", "5000元以下", "8000元以下" };
	public static int[] zfprist = { 0, 1, 2, 3, 4, 5, 6, 7, 8 };

	// ---------------------------------------------------------------
	// 小区均价(元/平米)
	// ---------------------------------------------------------------
	public static String[] junjiaStr = { "*", "5000", "8000", "10000", "15000",
			"20000", "30000", "40000", "50000" };
	public static String[] junjiaUp = { "不限", "5000元以上", "8000元以上",
			"10000元以上", "15000元以上", "20000元以上", "30000元以上", "40000元以上",
			"50000元以上" };
	public static String[] junjiaDown = { "不限", "5000元以下", "8000元以下",
			"10000元以下", "15000元以下", "20000元以下", "30000元以下", "40000元以下",
			"50000元以下" };
	/** 上下限相同时显示的文字 */
	public static String[] junjiaxianshi = { "不限", "5000元/平米", "8000元/平米",
			"10000元/平米", "15000元/平米", "20000元/平米", "30000元/平米",
			"40000元/平米", "50000元/平米" };

	// ---------------------------------------------------------------
	// 新房均价(万元/平米)，tj中的 pl、pu
	// ---------------------------------------------------------------
	public static String[] xjunjiaStr = { "0", "0.5", "0.8", "1", "1.5", "2",
			"3", "4", "5" };
	public static String[] xjunjiaUp = { "不限", "0.5万以上", "0.8万以上", "1万以上",
			"1.5万以上", "2万以上", "3万以上", "4万以上", "5万以上" };
	public static String[] xjunjiaDown = { "不限", "0.5万以下", "0.8万以下", "1万以下",
			"1.5万以下", "2万以下", "3万以下", "4万以下", "5万以下" };

	// ---------------------------------------------------------------
	// 面积(平米)
	// ---------------------------------------------------------------
	public static String[] urlareas = { "*", "50", "70", "90", "110", "130",
			"150", "200", "300" };
	/** 上下限相同时显示的面积 */
	public static String[] areas = { "不限", "50", "70", "90", "110", "130",
			"150", "200", "300" };
	public static String[] st2 = { "不限", "50平米以上", "70平米以上", "90平米以上",
			"110平米以上", "130平米以上", "150平米以上", "200平米以上", "300平米以上" };
	public static String[] st3 = { "不限", "50平米以下", "70平米以下", "90平米以下",
			"110平米以下", "130平米以下", "150平米以下", "200平米以下", "300平米以下" };
	public static int[] arein = { 0, 1, 2, 3, 4, 5, 6, 7, 8 };

	// ---------------------------------------------------------------
	// 户型
	// ---------------------------------------------------------------
	public static String[] sth1 = { "不限", "一室", "二室", "三室", "四室", "五室及以上" };
	/** 二手房、租房URL中的 beds */
	public static String[] in3 = { "*", "1", "2", "3", "4", "[5+TO+*]" };
	/** 新房tj中的 hx */
	public static String[] xin3 = { "0", "1", "2", "3", "4", "5" };
	public static int[] bedin = { 0, 1, 2, 3, 4, 5 };

	// ---------------------------------------------------------------
	// 房屋类型，URL中的 type 用代码：1 普通住宅 … 5 商住两用
	// ---------------------------------------------------------------
	public static String[] stype = { "不限", "普通住宅", "公寓", "别墅", "平房", "商住两用" };
	public static String[] in4 = { "*", "1", "2", "3", "4", "5" };
	public static int[] typein = { 0, 1, 2, 3, 4, 5 };

	// ---------------------------------------------------------------
	// 装修，URL中的 decoration 用代码：1 毛坯 … 5 豪华装修
	// ---------------------------------------------------------------
	public static String[] zx = { "不限", "毛坯", "简装修", "中等装修", "精装修", "豪华装修" };
	public static String[] in5 = { "*", "1", "2", "3", "4", "5" };
	public static int[] int5 = { 0, 1, 2, 3, 4, 5 };

	// ---------------------------------------------------------------
	// 租赁方式，URL中的 flatting 用代码：1 整租，2 合租
	// ---------------------------------------------------------------
	public static String[] zufangfs = { "不限", "整租", "合租" };
	public static String[] in6 = { "*", "1", "2" };

	// ---------------------------------------------------------------
	// 楼龄、楼层
	// ---------------------------------------------------------------
	public static String[] loulingstr = { "不限", "2年以内", "2-5年", "5-10年", "10年以上" };
	public static String[] loucengstr = { "不限", "1-6层", "7-12层", "13-20层", "20层以上" };
	public static String[] loucengurl = { "", "&fq=floor:[1+TO+6]",
			"&fq=floor:[7+TO+12]", "&fq=floor:[13+TO+20]", "&fq=floor:[21+TO+*]" };

	// ---------------------------------------------------------------
	// 新房：交房时间、开盘时间、产权年限，tj中的 jf、kp、cq
	// ---------------------------------------------------------------
	public static String[] xjf = { "不限", "已交房", "本月交房", "3个月内交房", "半年内交房",
			"1年内交房" };
	public static String[] xjfv = { "0", "1", "2", "3", "4", "5" };
	public static int[] xjfint = { 0, 1, 2, 3, 4, 5 };
	public static String[] xkp = { "不限", "已开盘", "本月开盘", "3个月内开盘", "半年内开盘",
			"1年内开盘" };
	public static String[] xkpv = { "0", "1", "2", "3", "4", "5" };
	public static int[] xkpint = { 0, 1, 2, 3, 4, 5 };
	public static String[] xqx = { "不限", "40年产权", "50年产权", "70年产权" };
	public static String[] xqxv = { "0", "40", "50", "70" };
	public static int[] xqxint = { 0, 1, 2, 3 };

	// ---------------------------------------------------------------
	// 排序：奇数为从低到高，偶数为从高到低
	// ---------------------------------------------------------------
	/** 二手房排序列表、排序按钮上的文字、URL片段 */
	public static String[] esfpxstr = { "默认排序", "总价从低到高", "总价从高到低",
			"面积从小到大", "面积从大到小", "单价从低到高", "单价从高到低" };
	public static String[] esfpx = { "排序", "价格", "价格", "面积", "面积", "单价", "单价" };
	public static String[] esfpxurl = { "", "&sort=price+asc",
			"&sort=price+desc", "&sort=area+asc", "&sort=area+desc",
			"&sort=avgPrice+asc", "&sort=avgPrice+desc" };
	/** 租房排序列表、URL片段 */
	public static String[] zfpxstr = { "默认排序", "租金从低到高", "租金从高到低",
			"面积从小到大", "面积从大到小" };
	public static String[] zfpxurl = { "", "&sort=price+asc",
			"&sort=price+desc", "&sort=area+asc", "&sort=area+desc" };
	/** 新房排序列表、排序按钮上的文字、tj中的排序项(不排序为空串) */
	public static String[] xfpxstr = { "默认排序", "均价从低到高", "均价从高到低",
			"开盘时间从早到晚", "开盘时间从晚到早", "交房时间从早到晚", "交房时间从晚到早" };
	public static String[] xfpx = { "排序", "均价", "均价", "开盘", "开盘", "交房", "交房" };
	public static String[] xfpxurl = { "", "px1", "px2", "px3", "px4", "px5",
			"px6" };
	/** 小区排序列表、排序按钮上的文字、URL片段 */
	public static String[] xqpxst = { "默认排序", "均价从低到高", "均价从高到低",
			"涨幅从低到高", "涨幅从高到低", "二手房从少到多", "二手房从多到少", "租房从少到多",
			"租房从多到少" };
	public static String[] xqpx_jh = { "排序", "均价", "均价", "涨幅", "涨幅", "二手房",
			"二手房", "租房", "租房" };
	public static String[] xqpxurl = { "", "&sort=resaleAvgPrice+asc",
			"&sort=resaleAvgPrice+desc", "&sort=resaleAvgRate+asc",
			"&sort=resaleAvgRate+desc", "&sort=resaleCount+asc",
			"&sort=resaleCount+desc", "&sort=rentCount+asc",
			"&sort=rentCount+desc" };

	// ---------------------------------------------------------------
	// 地图的半径：显示的文字，URL中的值(公里)
	// ---------------------------------------------------------------
	public static String[] banjinghz = { "500米", "1公里", "2公里", "3公里", "5公里" };
	public static String[] banjingurlzf = { "0.5", "1", "2", "3", "5" };

	// ---------------------------------------------------------------
	// 房屋配套设施
	// ---------------------------------------------------------------
	/** 租房设施，按位取值 */
	public static String[] zfequipmentf = { "床", "热水器", "洗衣机", "空调", "冰箱",
			"电视机", "宽带", "暖气" };
	/** 二手房设施，按位取值 */
	public static String[] esfequipmentf = { "水", "电", "煤气", "暖气", "有线电视",
			"宽带", "电话", "电梯" };
	/** 租房设施，按序号取值 */
	public static String[] zfequipmen58 = { "床", "衣柜", "沙发", "电视机", "冰箱",
			"洗衣机", "空调", "热水器", "宽带", "暖气", "可做饭", "独立卫生间", "阳台" };

	// ---------------------------------------------------------------
	// 收藏、通话记录、浏览历史的编辑状态
	// ---------------------------------------------------------------
	/** 二手房、租房、新房、小区、看房记录是否显示多选框 */
	public static boolean bppesf = false;
	public static boolean bppesfcall = false;
	public static boolean bppzf = false;
	public static boolean bppzfcall = false;
	public static boolean bppxf = false;
	public static boolean bppxq = false;
	public static boolean bppkf = false;
	/** 展开看房记录按钮的那一条 */
	public static boolean bppsckf = false;
	public static int scflg;
	public static String scflgID = "";
	/** 选中的条目：位置 -> 编号 */
	private static HashMap<Integer, String> xuanzhong = null;
	private static HashMap<Integer, String> xuanzhongzf = null;
	private static HashMap<Integer, String> xuanzhongxq = null;
	public static String xuanzhongpd = null;

	// ---------------------------------------------------------------
	// 看房记录
	// ---------------------------------------------------------------
	public static boolean kfdelflg = false;
	public static boolean kfsupportflg = false;
	public static boolean kfxsupportflg = false;
	/** 下载到本地的录音文件 */
	public static String kfaudioFileUrl = null;

	// ---------------------------------------------------------------
	// 界面
	// ---------------------------------------------------------------
	/** 有图模式 */
	public static boolean picture = true;
	/** 图片总数和当前图片的位置(翻页圆点) */
	public static int allsize;
	public static int vialable;
	/** 侧滑菜单：打开后主界面露出的宽度，和当前滚动的位置 */
	public static int length = 80;
	public static int width;

	// ---------------------------------------------------------------
	// 版本更新
	// ---------------------------------------------------------------
	/** 不为null时下载本应用的新版本，否则下载语音搜索 */
	public static String zalsavel = null;
	/** 下载进度，"100"为下载完成 */
	public static String progress = null;
	/** 下载完成的安装包 */
	public static File conapk = null;

	// ---------------------------------------------------------------
	// get / set
	// ---------------------------------------------------------------
	public static int getCityid() {
		return cityid;
	}

	public static void setCityid(int cityid) {
		CommonCanshu.cityid = cityid;
	}

	public static String getCityname() {
		return cityname;
	}

	public static void setCityname(String cityname) {
		CommonCanshu.cityname = cityname;
	}

	public static String getSqming() {
		return sqming;
	}

	public static void setSqming(String sqming) {
		CommonCanshu.sqming = sqming;
	}

	public static String getSqid() {
		return sqid;
	}

	public static void setSqid(String sqid) {
		CommonCanshu.sqid = sqid;
	}

	public static String getZqname() {
		return zqname;
	}

	public static void setZqname(String zqname) {
		CommonCanshu.zqname = zqname;
	}

	public static String getBlockId() {
		return blockId;
	}

	public static void setBlockId(String blockId) {
		CommonCanshu.blockId = blockId;
	}

	public static String getXlmz() {
		return xlmz;
	}

	public static void setXlmz(String xlmz) {
		CommonCanshu.xlmz = xlmz;
	}

	public static int getDitieid() {
		return ditieid;
	}

	public static void setDitieid(int ditieid) {
		CommonCanshu.ditieid = ditieid;
	}

	public static String getDtzhandian() {
		return dtzhandian;
	}

	public static void setDtzhandian(String dtzhandian) {
		CommonCanshu.dtzhandian = dtzhandian;
	}

	public static int getSeqId() {
		return seqId;
	}

	public static void setSeqId(int seqId) {
		CommonCanshu.seqId = seqId;
	}

	public static int getArg2() {
		return arg2;
	}

	public static void setArg2(int arg2) {
		CommonCanshu.arg2 = arg2;
	}

	public static String getGjxl() {
		return gjxl;
	}

	public static void setGjxl(String gjxl) {
		CommonCanshu.gjxl = gjxl;
	}

	public static int getBusid() {
		return busid;
	}

	public static void setBusid(int busid) {
		CommonCanshu.busid = busid;
	}

	public static String getGjzhandian() {
		return gjzhandian;
	}

	public static void setGjzhandian(String gjzhandian) {
		CommonCanshu.gjzhandian = gjzhandian;
	}

	public static String getTiaojian() {
		return tiaojian;
	}

	public static void setTiaojian(String tiaojian) {
		CommonCanshu.tiaojian = tiaojian;
	}

	public static void setTiaojian2(String tiaojian2) {
		CommonCanshu.tiaojian2 = tiaojian2;
	}

	public static void setXiaoqutj(String xiaoqutj) {
		CommonCanshu.xiaoqutj = xiaoqutj;
	}

	public static void setDtpd(String dtpd) {
		CommonCanshu.dtpd = dtpd;
	}

	public static int getI1() {
		return i1;
	}

	public static void setI1(int i1) {
		CommonCanshu.i1 = i1;
	}

	public static int getI2() {
		return i2;
	}

	public static void setI2(int i2) {
		CommonCanshu.i2 = i2;
	}

	public static int getEsfi1() {
		return esfi1;
	}

	public static void setEsfi1(int esfi1) {
		CommonCanshu.esfi1 = esfi1;
	}

	public static int getEsfi2() {
		return esfi2;
	}

	public static void setEsfi2(int esfi2) {
		CommonCanshu.esfi2 = esfi2;
	}

	public static int getDiti1() {
		return diti1;
	}

	public static void setDiti1(int diti1) {
		CommonCanshu.diti1 = diti1;
	}

	public static int getDiti2() {
		return diti2;
	}

	public static void setDiti2(int diti2) {
		CommonCanshu.diti2 = diti2;
	}

	public static int getJunjia1() {
		return junjia1;
	}

	public static void setJunjia1(int junjia1) {
		CommonCanshu.junjia1 = junjia1;
	}

	public static int getJunjia2() {
		return junjia2;
	}

	public static void setJunjia2(int junjia2) {
		CommonCanshu.junjia2 = junjia2;
	}

	public static int getAreai1() {
		return areai1;
	}

	public static void setAreai1(int areai1) {
		CommonCanshu.areai1 = areai1;
	}

	public static int getAreai2() {
		return areai2;
	}

	public static void setAreai2(int areai2) {
		CommonCanshu.areai2 = areai2;
	}

	public static int getBeddi() {
		return beddi;
	}

	public static void setBeddi(int beddi) {
		CommonCanshu.beddi = beddi;
	}

	public static int getTypesz() {
		return typesz;
	}

	public static void setTypesz(int typesz) {
		CommonCanshu.typesz = typesz;
	}

	public static int getZhuangxdi() {
		return zhuangxdi;
	}

	public static void setZhuangxdi(int zhuangxdi) {
		CommonCanshu.zhuangxdi = zhuangxdi;
	}

	public static int getZffsdi() {
		return zffsdi;
	}

	public static void setZffsdi(int zffsdi) {
		CommonCanshu.zffsdi = zffsdi;
	}

	public static int getLoulingdi() {
		return loulingdi;
	}

	public static void setLoulingdi(int loulingdi) {
		CommonCanshu.loulingdi = loulingdi;
	}

	public static int getLoucengdi() {
		return loucengdi;
	}

	public static void setLoucengdi(int loucengdi) {
		CommonCanshu.loucengdi = loucengdi;
	}

	public static int getJftime() {
		return jftime;
	}

	public static void setJftime(int jftime) {
		CommonCanshu.jftime = jftime;
	}

	public static int getKptime() {
		return kptime;
	}

	public static void setKptime(int kptime) {
		CommonCanshu.kptime = kptime;
	}

	public static int getCqnx() {
		return cqnx;
	}

	public static void setCqnx(int cqnx) {
		CommonCanshu.cqnx = cqnx;
	}

	public static int getPaxudi() {
		return paxudi;
	}

	public static void setPaxudi(int paxudi) {
		CommonCanshu.paxudi = paxudi;
	}

	public static int getDtpxdi() {
		return dtpxdi;
	}

	public static void setDtpxdi(int dtpxdi) {
		CommonCanshu.dtpxdi = dtpxdi;
	}

	public static int getDi() {
		return di;
	}

	public static void setDi(int di) {
		CommonCanshu.di = di;
	}

	public static HashMap<Integer, String> getXuanzhong() {
		return xuanzhong;
	}

	public static void setXuanzhong(HashMap<Integer, String> xuanzhong) {
		CommonCanshu.xuanzhong = xuanzhong;
	}

	public static HashMap<Integer, String> getXuanzhongzf() {
		return xuanzhongzf;
	}

	public static void setXuanzhongzf(HashMap<Integer, String> xuanzhongzf) {
		CommonCanshu.xuanzhongzf = xuanzhongzf;
	}

	public static HashMap<Integer, String> getXuanzhongxq() {
		return xuanzhongxq;
	}

	public static void setXuanzhongxq(HashMap<Integer, String> xuanzhongxq) {
		CommonCanshu.xuanzhongxq = xuanzhongxq;
	}
}
