/*
 * Builds request URLs for second-hand, rental, community and new-home listings, map searches,
 * keyword and transit lookups and viewing-record uploads, fetches them over HTTP and parses the
 * JSON replies into bean objects. Most builders read the user's current filter choices from static
 * index getters and arrays on CommonCanshu, so those choices must be set before a URL is built.
 * Listing, search and detail URLs go through md5url or md5urlxx, which add a fresh six-digit
 * random value and a key derived from it; the new-home list URLs and the viewing-record URLs are
 * returned without them. A caller builds a URL here, fetches it with downloadText, and passes the
 * text to one of the parsers. The map parser stores its hit count in the static numFound, which
 * getNumFound reads afterwards.
 */
package com.zalsavel.common;

import com.zalsavel.bean.DituJWdBean;
import com.zalsavel.bean.XiangXinxfBean;
import com.zalsavel.bean.XiangXinzfBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 列表相关url请求拼接
 */
public class CommonUrl {

	/**
	 * Favourite add, delete and list endpoints, with the list split into a resale and a rent form.
	 */
	public static final String URL_SC = "http://mapi.housing.example/api/favorite/add";
	public static final String URL_SCSC = "http://mapi.housing.example/api/favorite/delete";
	public static final String URL_SC_TOTAL_RESALE = "http://mapi.housing.example/api/favorite/list/resale";
	public static final String URL_SC_TOTAL_RENT = "http://mapi.housing.example/api/favorite/list/rent";
	/**
	 * Search paths are relative and are joined after URLOUR; each already carries its "?" query
	 * start, so every fragment appended after it begins with "&".
	 */
	public static final String SEARCH_SOUSUO = "/searchResale/select/?qt=searchKeyword&wt=json";
	public static final String SEARCH_SOUSUOzf = "/searchRent/select/?qt=searchKeyword&wt=json";
	public static final String SEARCH_SOUSUOxq = "/searchCommunity/select/?qt=searchKeyword&wt=json";
	public static final String ZUFANG_RESALE = "/searchRent/select/?qt=search&wt=json";
	public static final String SEARCH_RESALE = "/searchResale/select/?qt=search&wt=json";
	public static final String DITIE_CX = "/searchTraffic/select/?qt=getSubByCityId";
	public static final String GONGJIAO_CX = "/searchTraffic/select/?qt=searchById";
	/**
	 * Filter fragments are written as "&fq=field:" and take a value or a bracketed range right
	 * after them; in a range "+TO+" separates the bounds and "+" stands for a space in the query
	 * text.
	 */
	public static final String TRAFFIC_ID = "&fq=trafficIdList:";
	public static final String GJ_ID = "&q=id:";
	public static final String CITY_ID = "&fq=cityId:";
	public static final String XCITY_ID = "&city=";
	public static final String BLOCK_ID = "&fq=blockId:";
	public static final String DISTID_ID = "&q=*:*&fq=distId:";
	public static final String XDIST_ID = "&miniarea=";
	public static final String XDISTID = "&areapy=";
	public static final String START = "&start=";
	/**
	 * Unlike START, this one opens the query with "?", for a base that has no query yet.
	 */
	public static final String START_SC = "?start=";
	public static final String ROWS = "&rows=";
	public static final String LIMIT_SC = "&limit=";
	public static final String TYPE_SC = "&type=";
	public static final String PAIXU = "&sort=";
	public static final String PAI_XU = "&sort=resaleAvgPrice+";
	/**
	 * PRICE opens a range with "[+", so bounds 100 and 200 become "&fq=price:[+100+TO+200]", while
	 * AERA has no "+" after the bracket; callers close every range with a separate "]".
	 */
	public static final String PRICE = "&fq=price:[+";
	public static final String AERA = "&fq=area:[";
	public static final String BEDS = "&fq=beds:";
	public static final String TYPE = "&fq=type:";
	public static final String Q = "&q=";
	public static final String TO = "+TO+";
	public static final String SOURCE_ID = "&sourceId=";
	public static final String USER_ID = "&userId=";
	public static final String HOUSE_ID = "?houseId=";
	public static final String IDLIST = "?idlist=";
	public static final String RESALEAVGPRICE = "&fq=resaleAvgPrice:[";
	public static final String DECORATION = "&fq=decoration:";
	public static final String FLATTING = "&fq=flatting:";

	// 地图
	public static final String PRICE_DT = "&price=[+";
	/**
	 * Map-search fragments use plain "&name=" keys rather than "&fq=" filters; the range forms
	 * open with "[+" and the caller closes them with "]".
	 */
	public static final String AERA_DT = "&area=[+";
	public static final String BEDS_DT = "&beds=";
	public static final String TYPE_DT = "&type=";
	public static final String DECORATION_DT = "&decoration=";
	public static final String RESALEAVGPRICE_DT = "&resaleAvgPrice=[+";

	// 小区
	public static final String XIAO_QU = "/searchCommunity/select/?wt=json";
	/**
	 * Community path without a query start; xiaoquditie appends its own "?qt=search&wt=json" after
	 * it.
	 */
	public static final String XIAO_QU_S = "/searchCommunity/select/";
	public static final String DIST_ID = "+AND+distId:";
	public static final String DISTID = "&fq=distId:";
	/**
	 * Separator between segments inside the single "&tj=" value of new-home URLs, as in
	 * "&tj=hxA_jfB".
	 */
	public static final String X_Tj="_";
	public static final String Xlat="&lat=";
	public static final String Xlon="&lon=";
	public static final String Xr="&r=";
	public static final String XPSize="&pageSize=";
	public static final String XPIndex="&pageIndex=";
	/**
	 * Key whose value carries every new-home filter segment, each one a short prefix such as XHX
	 * followed by its value.
	 */
	public static final String XTj="&tj=";
	public static final String XPN="&pn=";
	/**
	 * Registration base ends with "?", so the first parameter is appended without "&".
	 */
	public static final String urlRegister="http://mapi.housing.example/login/reg?";
	//新房
	public static final String URLXF = "http://m.housing.example/xinfang/?app=1";
	public static final String XPL="pl";//xjunjiaStr[getJunjia1()]
	public static final String XPU="pu";//xjunjiaStr[getJunjia2()]
	public static final String XJF="jf";//xjfv[jftime]
	public static final String XKP="kp";//xkpv[kptime]
	public static final String XXL_ID="xl";//seqId
	public static final String XDITIE="&ditie=ditie";
	public static final String XZD_ID="zd";//sxdId
	public static final String XKW="kw";//guanjianzi
	/**
	 * XHX and XCQ are segment prefixes inside the same "&tj=" value; the builders follow each with
	 * a value taken from CommonCanshu or from an argument.
	 */
	public static final String XHX="hx";
	public static final String XCQ="cq";

	// 看房记录URL
	public static final String URLKFJL = "http://m.housing.example/xinfang/api/webdetaillog/it=m";
	/**
	 * Viewing-record endpoints end in "it=m", and the builders add every further parameter with a
	 * leading "&".
	 */
	public static final String URLKFTXT = "http://m.housing.example/xinfang/api/websendcomment/it=m";
	public static final String URLKFLOAD = "http://m.housing.example/xinfang/api/uploadImage/it=m";
	public static final String URLKFVoiceLOAD = "http://m.housing.example/xinfang/api/uploadVoice/it=m";
	public static final String URLKReview = "http://m.housing.example/xinfang/api/webdetailReview/it=m";
	/**
	 * The three delete URLs are the same as the image, comment and voice upload URLs; geturl_del
	 * marks the request as a delete by sending "&ft=d".
	 */
	public static final String URLPdel = "http://m.housing.example/xinfang/api/uploadImage/it=m";
	public static final String URLRdel = "http://m.housing.example/xinfang/api/websendcomment/it=m";
	public static final String URLVdel = "http://m.housing.example/xinfang/api/uploadVoice/it=m";

	/**
	 * Login base ends with "username=", so the user name goes directly after it.
	 */
	public static final String urldenglu = "http://mapi.housing.example/login/mobile?username=";

	// 参数
	public static final String URLfunctionType = "&ft=";
	/**
	 * Short parameter keys shared by the viewing-record builders; for example URLuserId yields
	 * "&ui=" followed by the user id.
	 */
	public static final String URLuserId = "&ui=";
	public static final String URLuserName = "&un=";
	public static final String URLuserRole = "&ur=";
	public static final String URLuserHostm = "&hm=";
	public static final String URLhouseId = "&hi=";
	public static final String URLrecordId = "&ri=";
	public static final String URLhouseComment = "&hc=";
	public static final String URLvoiceId = "&vi=";
	public static final String URLreview = "&rw=";
	public static final String URLview = "&v=";
	public static final String URLtime = "&time=";
	public static final String URLphotoid = "&pi=";
	public static final String URLphotoDesc = "&pd=";
	public static final String URLimgWidth = "&wt=";
	public static final String URLimgHeight = "&ht=";
	// 公同参数
	public static final String URLOUR = "http://mapi.housing.example";

	// 地图查询结果的总数
	static int numFound;

	// 新房列表
	public static String geturl_xinfang(String cityid, String distId, String blockId, int pn, int start, int rows,
			String sss) {
		// Builds the new-home list URL, but only when sss equals "二手房"; any other value returns an
		// empty string. Location picks one of three branches: a usable blockId sends district and
		// block, a usable distId sends only the district, otherwise only the city. All filters go
		// into one "&tj=" value as prefixed segments joined by "_", e.g.
		// "&tj=hxA_jfB_kpC_cqD_plE_puF", each value looked up in a CommonCanshu array at its
		// current index. The result is not passed through md5url.
		StringBuffer sb = new StringBuffer();
		// sss must be non-null, since equals is called on it.
		if (sss.equals("二手房")) {
			// An id counts as usable only when it is not null, not empty and not the literal text
			// "null", which is what appending or concatenating a null reference produces.
			if (blockId != null && !blockId.equals("") && !blockId.equals("null")) {
				sb.append(URLXF);
				sb.append(XCITY_ID);
				sb.append(cityid);
				// District and block are both sent under the "&areapy=" key, district first, so
				// this branch repeats that key.
				sb.append(XDISTID);
				sb.append(distId);
				sb.append(XDISTID);
				sb.append(blockId);
				sb.append(XTj);
				sb.append(XHX);
				// Each segment value is read at the current index of its filter, so an index
				// outside its array throws ArrayIndexOutOfBoundsException here.
				sb.append(CommonCanshu.xin3[CommonCanshu.getBeddi()]);
				sb.append(X_Tj);
				sb.append(XJF);
				sb.append(CommonCanshu.xjfv[CommonCanshu.getJftime()]);
				sb.append(X_Tj);
				sb.append(XKP);
				sb.append(CommonCanshu.xkpv[CommonCanshu.getKptime()]);
				sb.append(X_Tj);
				sb.append(XCQ);
				sb.append(CommonCanshu.xqxv[CommonCanshu.getCqnx()]);
				sb.append(X_Tj);
				sb.append(XPL);
				sb.append(CommonCanshu.xjunjiaStr[CommonCanshu.getJunjia1()]);
				sb.append(X_Tj);
				sb.append(XPU);
				sb.append(CommonCanshu.xjunjiaStr[CommonCanshu.getJunjia2()]);
				// The sort segment and its "_" separator are skipped when the xfpxurl entry at the
				// current sort index is the "" literal, so an unsorted list ends with the "pu"
				// segment.
				if (CommonCanshu.xfpxurl[CommonCanshu.getPaxudi()] != "") {
					sb.append(X_Tj);
					sb.append(CommonCanshu.xfpxurl[CommonCanshu.getPaxudi()]);
				}
				// Page 1 is the default and sends nothing; any other page adds "&pn=", so pn 3
				// adds "&pn=3".
				if (pn != 1) {
					sb.append(XPN);
					sb.append(pn);
				}
				System.out.println(sb.toString() + "--------------sb");
			} else if (distId != null && !distId.equals("") && !distId.equals("null")) {
				sb.append(URLXF);
				sb.append(XCITY_ID);
				sb.append(cityid);
				sb.append(XDISTID);
				sb.append(distId);
				sb.append(XTj);
				sb.append(XHX);
				sb.append(CommonCanshu.xin3[CommonCanshu.getBeddi()]);
				sb.append(X_Tj);
				sb.append(XJF);
				sb.append(CommonCanshu.xjfv[CommonCanshu.getJftime()]);
				sb.append(X_Tj);
				sb.append(XKP);
				sb.append(CommonCanshu.xkpv[CommonCanshu.getKptime()]);
				sb.append(X_Tj);
				sb.append(XCQ);
				sb.append(CommonCanshu.xqxv[CommonCanshu.getCqnx()]);
				sb.append(X_Tj);
				sb.append(XPL);
				sb.append(CommonCanshu.xjunjiaStr[CommonCanshu.getJunjia1()]);
				sb.append(X_Tj);
				sb.append(XPU);
				sb.append(CommonCanshu.xjunjiaStr[CommonCanshu.getJunjia2()]);
				if (CommonCanshu.xfpxurl[CommonCanshu.getPaxudi()] != "") {
					sb.append(X_Tj);
					sb.append(CommonCanshu.xfpxurl[CommonCanshu.getPaxudi()]);
				}
				if (pn != 1) {
					sb.append(XPN);
					sb.append(pn);
				}
				System.out.println(sb.toString() + "--------------sb");
			} else {
				sb.append(URLXF);
				sb.append(XCITY_ID);
				sb.append(cityid);
				sb.append(XTj);
				sb.append(XHX);
				sb.append(CommonCanshu.xin3[CommonCanshu.getBeddi()]);
				sb.append(X_Tj);
				sb.append(XJF);
				sb.append(CommonCanshu.xjfv[CommonCanshu.getJftime()]);
				sb.append(X_Tj);
				sb.append(XKP);
				sb.append(CommonCanshu.xkpv[CommonCanshu.getKptime()]);
				sb.append(X_Tj);
				sb.append(XCQ);
				sb.append(CommonCanshu.xqxv[CommonCanshu.getCqnx()]);
				sb.append(X_Tj);
				sb.append(XPL);
				sb.append(CommonCanshu.xjunjiaStr[CommonCanshu.getJunjia1()]);
				sb.append(X_Tj);
				sb.append(XPU);
				sb.append(CommonCanshu.xjunjiaStr[CommonCanshu.getJunjia2()]);
				if (CommonCanshu.xfpxurl[CommonCanshu.getPaxudi()] != "") {
					sb.append(X_Tj);
					sb.append(CommonCanshu.xfpxurl[CommonCanshu.getPaxudi()]);
				}
				if (pn != 1) {
					sb.append(XPN);
					sb.append(pn);
				}
				System.out.println(sb.toString() + "--------------sb");
			}
		}
		return sb.toString();
	}

	// 新房地铁
	public static String geturldt1_xinfang(String seqId, String sxdId, String cityid, int pn, int start, int rows,
			String sss) {
		// Builds a new-home list URL filtered by metro line and station, with "xl" plus seqId and
		// "zd" plus sxdId as the first two "&tj=" segments, ahead of the same filter segments as
		// geturl_xinfang. As there, nothing is built unless sss equals "二手房", and the URL is
		// returned without md5url.
		StringBuffer sb = new StringBuffer();
		if (sss.equals("二手房")) {
			sb.append(URLXF);
			sb.append(XCITY_ID);
			sb.append(cityid);
			sb.append(XTj);
			// Line and station come first, so the value begins "xl" plus seqId, then "_zd" plus
			// sxdId, before the room-type segment.
			sb.append(XXL_ID);
			sb.append(seqId);
			sb.append(X_Tj);
			sb.append(XZD_ID);
			sb.append(sxdId);
			sb.append(X_Tj);
			sb.append(XHX);
			sb.append(CommonCanshu.xin3[CommonCanshu.getBeddi()]);
			sb.append(X_Tj);
			sb.append(XJF);
			sb.append(CommonCanshu.xjfv[CommonCanshu.getJftime()]);
			sb.append(X_Tj);
			sb.append(XKP);
			sb.append(CommonCanshu.xkpv[CommonCanshu.getKptime()]);
			sb.append(X_Tj);
			sb.append(XCQ);
			sb.append(CommonCanshu.xqxv[CommonCanshu.getCqnx()]);
			sb.append(X_Tj);
			sb.append(XPL);
			sb.append(CommonCanshu.xjunjiaStr[CommonCanshu.getJunjia1()]);
			sb.append(X_Tj);
			sb.append(XPU);
			sb.append(CommonCanshu.xjunjiaStr[CommonCanshu.getJunjia2()]);
			if (CommonCanshu.xfpxurl[CommonCanshu.getPaxudi()] != "") {
				sb.append(X_Tj);
				sb.append(CommonCanshu.xfpxurl[CommonCanshu.getPaxudi()]);
			}
			if (pn != 1) {
				sb.append(XPN);
				sb.append(pn);
			}
			System.out.println(sb.toString() + "--------------sbxinfangdite");
		}
		return sb.toString();
	}

	// 新房关键字
	public static String geturlgjz_xinfang(String cityid, String guanjianzi, int pn, int start, int rows, String sss) {
		// Same pattern as geturldt1_xinfang with a keyword: "kw" plus guanjianzi is the first
		// "&tj=" segment. The keyword is appended as given, so callers must pass text already fit
		// for a URL that holds no "_" or "&", since those delimit segments and parameters.
		StringBuffer sb = new StringBuffer();
		if (sss.equals("二手房")) {
			sb.append(URLXF);
			sb.append(XCITY_ID);
			sb.append(cityid);
			sb.append(XTj);
			sb.append(XKW);
			sb.append(guanjianzi);
			sb.append(X_Tj);
			sb.append(XHX);
			sb.append(CommonCanshu.xin3[CommonCanshu.getBeddi()]);
			sb.append(X_Tj);
			sb.append(XJF);
			sb.append(CommonCanshu.xjfv[CommonCanshu.getJftime()]);
			sb.append(X_Tj);
			sb.append(XKP);
			sb.append(CommonCanshu.xkpv[CommonCanshu.getKptime()]);
			sb.append(X_Tj);
			sb.append(XCQ);
			sb.append(CommonCanshu.xqxv[CommonCanshu.getCqnx()]);
			sb.append(X_Tj);
			sb.append(XPL);
			sb.append(CommonCanshu.xjunjiaStr[CommonCanshu.getJunjia1()]);
			sb.append(X_Tj);
			sb.append(XPU);
			sb.append(CommonCanshu.xjunjiaStr[CommonCanshu.getJunjia2()]);
			if (CommonCanshu.xfpxurl[CommonCanshu.getPaxudi()] != "") {
				sb.append(X_Tj);
				sb.append(CommonCanshu.xfpxurl[CommonCanshu.getPaxudi()]);
			}
			if (pn != 1) {
				sb.append(XPN);
				sb.append(pn);
			}
			System.out.println(sb.toString() + "--------------sbxinfangguanjianzi");
		}
		return sb.toString();
	}

	// 看房记录列表
	public static String geturl_kflist(String houseId, String userId) {
		// Builds the viewing-record list URL for one house; a null userId leaves "&ui=" with an
		// empty value rather than the text "null", while a null houseId is appended as "null".
		StringBuffer sb = new StringBuffer();
		sb.append(URLKFJL);
		sb.append(URLuserId);
		if (userId == null) {
			sb.append("");
		} else {
			sb.append(userId);
		}
		sb.append(URLhouseId);
		sb.append(houseId);
		System.out.println(sb.toString() + "--------------sbxinfang看房记录list");
		return sb.toString();
	}

	/**
	 * Builds the URL that sends a text viewing record. Only houseComment is URL-encoded as UTF-8;
	 * every other value is appended as given. Type "s" sends view under "&v=", any other type
	 * sends recordId under "&ri=", and the comment always comes last as "&hc=".
	 */
	public static String geturl_kfuploadtext(String houseId, String userId, String userName, String userRole,
			String userHostm, String type, String recordId, String houseComment, String view) {
		StringBuffer sb = new StringBuffer();
		// URLEncoder turns spaces into "+" and non-ASCII text into percent-encoded UTF-8 bytes, so
		// "a b" is sent as "a+b". UTF-8 is a charset every Java runtime must support, so the catch
		// is not expected to run; if it did, the unencoded comment would be sent. A null
		// houseComment is not caught here and throws.
		try {
			houseComment = URLEncoder.encode(houseComment, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		sb.append(URLKFTXT);
		sb.append(URLfunctionType);
		sb.append(type);
		sb.append(URLuserId);
		sb.append(userId);
		sb.append(URLuserName);
		sb.append(userName);
		sb.append(URLuserRole);
		sb.append(userRole);
		sb.append(URLuserHostm);
		sb.append(userHostm);
		sb.append(URLhouseId);
		sb.append(houseId);
		// type must be non-null; "s" and everything else are the only two cases.
		if (type.equals("s")) {
			sb.append(URLview);
			sb.append(view);
		} else {
			sb.append(URLrecordId);
			sb.append(recordId);
		}
		sb.append(URLhouseComment);
		sb.append(houseComment);
		System.out.println(sb.toString() + "--------------sbxinfang看房记录upload");
		return sb.toString();
	}

	/**
	 * Builds the photo viewing-record URL in the same way as geturl_kfuploadtext, except that the
	 * encoded field is the photo description, sent last as "&pd=", and a type other than "s" sends
	 * photoid under "&pi=".
	 */
	public static String geturl_kfupload(String houseId, String userId, String userName, String userRole,
			String userHostm, String type, String photoid, String photoDesc, String view) {
		StringBuffer sb = new StringBuffer();
		try {
			photoDesc = URLEncoder.encode(photoDesc, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		sb.append(URLKFLOAD);
		sb.append(URLfunctionType);
		sb.append(type);
		sb.append(URLuserId);
		sb.append(userId);
		sb.append(URLuserName);
		sb.append(userName);
		sb.append(URLuserRole);
		sb.append(userRole);
		sb.append(URLuserHostm);
		sb.append(userHostm);
		sb.append(URLhouseId);
		sb.append(houseId);
		if (type.equals("s")) {
			sb.append(URLview);
			sb.append(view);
		} else {
			sb.append(URLphotoid);
			sb.append(photoid);
		}
		sb.append(URLphotoDesc);
		sb.append(photoDesc);
		System.out.println(sb.toString() + "--------------sbxinfang看房记录upload");
		return sb.toString();
	}

	/**
	 * Builds the voice viewing-record URL with the same user and house prefix as the other upload
	 * builders, then "&v=" for type "s" or the id under "&pi=" otherwise, and finally the integer
	 * time as "&time=". No value is encoded here.
	 */
	public static String geturl_kfuploadVoice(String houseId, String userId, String userName, String userRole,
			String userHostm, String type, String photoid, String photoDesc, String view, int time) {
		StringBuffer sb = new StringBuffer();
		sb.append(URLKFVoiceLOAD);
		sb.append(URLfunctionType);
		sb.append(type);
		sb.append(URLuserId);
		sb.append(userId);
		sb.append(URLuserName);
		sb.append(userName);
		sb.append(URLuserRole);
		sb.append(userRole);
		sb.append(URLuserHostm);
		sb.append(userHostm);
		sb.append(URLhouseId);
		sb.append(houseId);
		if (type.equals("s")) {
			sb.append(URLview);
			sb.append(view);
		} else {
			sb.append(URLphotoid);
			sb.append(photoid);
		}
		sb.append(URLtime);
		sb.append(time);
		System.out.println(sb.toString() + "--------------sbxinfang看房记录upload");
		return sb.toString();
	}

	// 看房记录评论
	public static String geturl_Review(String houseId, String userId, String recordId, String review) {
		// Builds the review URL for one record of a house. review selects the key that carries
		// recordId: "p" uses "&pi=", "r" uses "&ri=", "v" uses "&vi=", and any other value sends
		// no id. review itself is always sent last, so review "v" with id 7 gives "...&vi=7&rw=v".
		// review must be non-null.
		StringBuffer sb = new StringBuffer();
		sb.append(URLKReview);
		sb.append(URLhouseId);
		sb.append(houseId);
		sb.append(URLuserId);
		sb.append(userId);
		if (review.equals("p")) {
			sb.append(URLphotoid);
			sb.append(recordId);
		} else if (review.equals("r")) {
			sb.append(URLrecordId);
			sb.append(recordId);
		} else if (review.equals("v")) {
			sb.append(URLvoiceId);
			sb.append(recordId);
		}
		sb.append(URLreview);
		sb.append(review);
		System.out.println(sb.toString() + "--------------获得指定用户指定楼盘的图片看房记录评论接口链接地址如下");
		return sb.toString();
	}

	// 删除图片、记录、语音
	public static String geturl_del(String houseId, String userId, String userName, String userRole, String userHostm,
			String type, String recordId) {
		// Builds a delete URL: type "photo", "record" or "voice" picks both the endpoint and the
		// key that carries recordId, and "&ft=d" marks the request as a delete. With any other
		// type no endpoint is added, so the result begins with "&ft=d" and carries no id.
		StringBuffer sb = new StringBuffer();
		if (type.equals("photo")) {
			sb.append(URLPdel);
		} else if (type.equals("record")) {
			sb.append(URLRdel);
		} else if (type.equals("voice")) {
			sb.append(URLVdel);
		}
		// User, name, role and host follow in the same order as in the upload builders.
		sb.append(URLfunctionType);
		sb.append("d");
		sb.append(URLuserId);
		sb.append(userId);
		sb.append(URLuserName);
		sb.append(userName);
		sb.append(URLuserRole);
		sb.append(userRole);
		sb.append(URLuserHostm);
		sb.append(userHostm);
		sb.append(URLhouseId);
		sb.append(houseId);
		// The id key follows the same type as the endpoint chosen above, so a photo id goes out as
		// "&pi=" on the image URL.
		if (type.equals("photo")) {
			sb.append(URLphotoid);
			sb.append(recordId);
		} else if (type.equals("record")) {
			sb.append(URLrecordId);
			sb.append(recordId);
		} else if (type.equals("voice")) {
			sb.append(URLvoiceId);
			sb.append(recordId);
		}
		System.out.println(sb.toString() + "--------------删除图片评论接口链接");
		return sb.toString();
	}

	// 二手房、租房列表
	public static String geturl(String cityid, String distId, String blockId, int start, int rows, String sss) {
		// Builds the second-hand list URL when sss is "二手房", the rental one for any other sss, and
		// signs it with md5url. Location picks the branch in the order block, district, city, with
		// the same usable-id test as geturl_xinfang. Every branch then appends price range, area
		// range, bedrooms, type and decoration, each read from a CommonCanshu array at its current
		// index; rental adds "&fq=flatting:".
		StringBuffer sb = new StringBuffer();
		if (sss.equals("二手房")) {
			if (blockId != null && !blockId.equals("") && !blockId.equals("null")) {
				sb.append(URLOUR);
				sb.append(SEARCH_RESALE);
				sb.append(BLOCK_ID);
				sb.append(blockId);
				sb.append(START);
				sb.append(start);
				sb.append(ROWS);
				sb.append(rows);
				// The sort fragment from esfpxurl is appended with no separator of its own, right
				// after the rows value.
				sb.append(CommonCanshu.esfpxurl[CommonCanshu.getPaxudi()]);
				// Resale price bounds come from zongJiaStr at the getEsfi1 and getEsfi2 indexes;
				// if those strings were "50" and "100" the fragment reads
				// "&fq=price:[+50+TO+100]".
				sb.append(PRICE);
				sb.append(CommonCanshu.zongJiaStr[CommonCanshu.getEsfi1()]);
				sb.append(TO);
				sb.append(CommonCanshu.zongJiaStr[CommonCanshu.getEsfi2()]);
				sb.append("]");
				sb.append(AERA);
				sb.append(CommonCanshu.urlareas[CommonCanshu.getAreai1()]);
				sb.append(TO);
				sb.append(CommonCanshu.urlareas[CommonCanshu.getAreai2()]);
				sb.append("]");
				sb.append(BEDS);
				sb.append(CommonCanshu.in3[CommonCanshu.getBeddi()]);
				sb.append(TYPE);
				sb.append(CommonCanshu.in4[CommonCanshu.getTypesz()]);
				sb.append(DECORATION);
				sb.append(CommonCanshu.in5[CommonCanshu.getZhuangxdi()]);
				System.out.println(sb.toString() + "--------------sb");
			} else if (distId != null && !distId.equals("") && !distId.equals("null")) {
				sb.append(URLOUR);
				sb.append(SEARCH_RESALE);
				// In the district branch the value sent is CommonCanshu.sqid; distId only decides
				// that this branch runs.
				sb.append(DISTID);
				sb.append(CommonCanshu.sqid);
				sb.append(START);
				sb.append(start);
				sb.append(ROWS);
				sb.append(rows);
				sb.append(PRICE);
				sb.append(CommonCanshu.zongJiaStr[CommonCanshu.getEsfi1()]);
				sb.append(TO);
				sb.append(CommonCanshu.zongJiaStr[CommonCanshu.getEsfi2()]);
				sb.append("]");
				sb.append(AERA);
				sb.append(CommonCanshu.urlareas[CommonCanshu.getAreai1()]);
				sb.append(TO);
				sb.append(CommonCanshu.urlareas[CommonCanshu.getAreai2()]);
				sb.append("]");
				sb.append(BEDS);
				sb.append(CommonCanshu.in3[CommonCanshu.getBeddi()]);
				sb.append(TYPE);
				sb.append(CommonCanshu.in4[CommonCanshu.getTypesz()]);
				sb.append(DECORATION);
				sb.append(CommonCanshu.in5[CommonCanshu.getZhuangxdi()]);
				// Here the sort fragment comes after decoration instead of before the price range.
				sb.append(CommonCanshu.esfpxurl[CommonCanshu.getPaxudi()]);
				System.out.println(sb.toString() + "--------------sb");
			} else {
				sb.append(URLOUR);
				sb.append(SEARCH_RESALE);
				sb.append(CITY_ID);
				// The city branch sends CommonCanshu.cityid rather than the cityid argument.
				sb.append(CommonCanshu.cityid);
				sb.append(START);
				sb.append(start);
				sb.append(ROWS);
				sb.append(rows);
				sb.append(CommonCanshu.esfpxurl[CommonCanshu.getPaxudi()]);
				sb.append(PRICE);
				sb.append(CommonCanshu.zongJiaStr[CommonCanshu.getEsfi1()]);
				sb.append(TO);
				sb.append(CommonCanshu.zongJiaStr[CommonCanshu.getEsfi2()]);
				sb.append("]");
				sb.append(AERA);
				sb.append(CommonCanshu.urlareas[CommonCanshu.getAreai1()]);
				sb.append(TO);
				sb.append(CommonCanshu.urlareas[CommonCanshu.getAreai2()]);
				sb.append("]");
				sb.append(BEDS);
				sb.append(CommonCanshu.in3[CommonCanshu.getBeddi()]);
				sb.append(TYPE);
				sb.append(CommonCanshu.in4[CommonCanshu.getTypesz()]);
				sb.append(DECORATION);
				sb.append(CommonCanshu.in5[CommonCanshu.getZhuangxdi()]);
				System.out.println(sb.toString() + "--------------sb");
			}
		} else if (blockId != null && !blockId.equals("") && !blockId.equals("null")) {
			sb.append(URLOUR);
			sb.append(ZUFANG_RESALE);
			sb.append(BLOCK_ID);
			sb.append(blockId);
			sb.append(START);
			sb.append(start);
			sb.append(ROWS);
			sb.append(rows);
			sb.append(CommonCanshu.zfpxurl[CommonCanshu.getPaxudi()]);
			sb.append(PRICE);
			// Rental prices use zfin11 at the getI1 and getI2 indexes, a pair separate from the
			// resale price indexes, so resale and rent keep independent price choices.
			sb.append(CommonCanshu.zfin11[CommonCanshu.getI1()]);
			sb.append(TO);
			sb.append(CommonCanshu.zfin11[CommonCanshu.getI2()]);
			sb.append("]");
			sb.append(AERA);
			sb.append(CommonCanshu.urlareas[CommonCanshu.getAreai1()]);
			sb.append(TO);
			sb.append(CommonCanshu.urlareas[CommonCanshu.getAreai2()]);
			sb.append("]");
			sb.append(BEDS);
			sb.append(CommonCanshu.in3[CommonCanshu.getBeddi()]);
			sb.append(TYPE);
			sb.append(CommonCanshu.in4[CommonCanshu.getTypesz()]);
			sb.append(DECORATION);
			sb.append(CommonCanshu.in5[CommonCanshu.getZhuangxdi()]);
			// Only rental URLs carry "&fq=flatting:", taken from in6 at the getZffsdi index.
			sb.append(FLATTING);
			sb.append(CommonCanshu.in6[CommonCanshu.getZffsdi()]);
			System.out.println(sb.toString() + "--------------sb");
		} else if (distId != null && !distId.equals("") && !distId.equals("null")) {
			sb.append(URLOUR);
			sb.append(ZUFANG_RESALE);
			sb.append(DISTID);
			sb.append(CommonCanshu.sqid);
			sb.append(START);
			sb.append(start);
			sb.append(ROWS);
			sb.append(rows);
			sb.append(PRICE);
			sb.append(CommonCanshu.zfin11[CommonCanshu.getI1()]);
			sb.append(TO);
			sb.append(CommonCanshu.zfin11[CommonCanshu.getI2()]);
			sb.append("]");
			sb.append(AERA);
			sb.append(CommonCanshu.urlareas[CommonCanshu.getAreai1()]);
			sb.append(TO);
			sb.append(CommonCanshu.urlareas[CommonCanshu.getAreai2()]);
			sb.append("]");
			sb.append(BEDS);
			sb.append(CommonCanshu.in3[CommonCanshu.getBeddi()]);
			sb.append(TYPE);
			sb.append(CommonCanshu.in4[CommonCanshu.getTypesz()]);
			sb.append(DECORATION);
			sb.append(CommonCanshu.in5[CommonCanshu.getZhuangxdi()]);
			// In the district rental branch sort comes after decoration and before flatting.
			sb.append(CommonCanshu.zfpxurl[CommonCanshu.getPaxudi()]);
			sb.append(FLATTING);
			sb.append(CommonCanshu.in6[CommonCanshu.getZffsdi()]);
			System.out.println(sb.toString() + "--------------sb");
		} else {
			sb.append(URLOUR);
			sb.append(ZUFANG_RESALE);
			sb.append(CITY_ID);
			sb.append(CommonCanshu.cityid);
			sb.append(START);
			sb.append(start);
			sb.append(ROWS);
			sb.append(rows);
			sb.append(CommonCanshu.zfpxurl[CommonCanshu.getPaxudi()]);
			sb.append(PRICE);
			sb.append(CommonCanshu.zfin11[CommonCanshu.getI1()]);
			sb.append(TO);
			sb.append(CommonCanshu.zfin11[CommonCanshu.getI2()]);
			sb.append("]");
			sb.append(AERA);
			sb.append(CommonCanshu.urlareas[CommonCanshu.getAreai1()]);
			sb.append(TO);
			sb.append(CommonCanshu.urlareas[CommonCanshu.getAreai2()]);
			sb.append("]");
			sb.append(BEDS);
			sb.append(CommonCanshu.in3[CommonCanshu.getBeddi()]);
			sb.append(TYPE);
			sb.append(CommonCanshu.in4[CommonCanshu.getTypesz()]);
			sb.append(DECORATION);
			sb.append(CommonCanshu.in5[CommonCanshu.getZhuangxdi()]);
			sb.append(FLATTING);
			sb.append(CommonCanshu.in6[CommonCanshu.getZffsdi()]);
			System.out.println(sb.toString() + "--------------sb");
		}
		// md5url adds "&random=" and "&key=" after the last filter, so the query must already be
		// open, which the search paths ensure.
		return md5url(sb.toString());
	}

	/**
	 * Variant of geturl whose price, area, bed and type values come in as arguments instead of
	 * index lookups; decoration, sort and, for rent, floor and flatting still come from
	 * CommonCanshu. Location comes from CommonCanshu.blockId when it is non-null and non-empty,
	 * otherwise CommonCanshu.sqid is sent as the district.
	 */
	public static String geturl2(String cityid, String distId, String blockId, int start, int rows, String price1,
			String price2, String area1, String area2, String beds, String typezi, String zxzi, String sss) {
		StringBuffer sb = new StringBuffer();
		if (sss.equals("二手房")) {
			// Unlike geturl, the text "null" counts as a block id here, because only null and ""
			// are rejected.
			if (CommonCanshu.blockId != null && !CommonCanshu.blockId.equals("")) {
				sb.append(URLOUR);
				sb.append(SEARCH_RESALE);
				sb.append(BLOCK_ID);
				sb.append(CommonCanshu.blockId);
				sb.append(START);
				sb.append(start);
				sb.append(ROWS);
				sb.append(rows);
				sb.append(PRICE);
				sb.append(price1);
				sb.append(TO);
				sb.append(price2);
				sb.append("]");
				sb.append(AERA);
				sb.append(area1);
				sb.append(TO);
				sb.append(area2);
				sb.append("]");
				sb.append(BEDS);
				sb.append(beds);
				sb.append(TYPE);
				sb.append(typezi);
				sb.append(DECORATION);
				sb.append(CommonCanshu.in5[CommonCanshu.getZhuangxdi()]);
				sb.append(CommonCanshu.esfpxurl[CommonCanshu.getPaxudi()]);
				System.out.println(sb.toString() + "--------------sb");
			} else {
				sb.append(URLOUR);
				sb.append(SEARCH_RESALE);
				sb.append(DISTID);
				sb.append(CommonCanshu.sqid);
				sb.append(START);
				sb.append(start);
				sb.append(ROWS);
				sb.append(rows);
				sb.append(PRICE);
				sb.append(price1);
				sb.append(TO);
				sb.append(price2);
				sb.append("]");
				sb.append(AERA);
				sb.append(area1);
				sb.append(TO);
				sb.append(area2);
				sb.append("]");
				sb.append(BEDS);
				sb.append(beds);
				sb.append(TYPE);
				sb.append(typezi);
				sb.append(DECORATION);
				sb.append(CommonCanshu.in5[CommonCanshu.getZhuangxdi()]);
				sb.append(CommonCanshu.esfpxurl[CommonCanshu.getPaxudi()]);
				System.out.println(sb.toString() + "--------------sb");
			}
		} else {
			// The rental branch shares one prefix and only swaps the location filter.
			sb.append(URLOUR);
			sb.append(ZUFANG_RESALE);
			if (CommonCanshu.blockId != null && !CommonCanshu.blockId.equals("")) {
				sb.append(BLOCK_ID);
				sb.append(CommonCanshu.blockId);
			} else {
				sb.append(DISTID);
				sb.append(CommonCanshu.sqid);
			}
			sb.append(START);
			sb.append(start);
			sb.append(ROWS);
			sb.append(rows);
			// The floor fragment from loucengurl at getLoucengdi is sent only in the rental branch
			// of this method, ahead of the sort fragment.
			sb.append(CommonCanshu.loucengurl[CommonCanshu.getLoucengdi()]);
			sb.append(CommonCanshu.zfpxurl[CommonCanshu.getPaxudi()]);
			sb.append(PRICE);
			sb.append(price1);
			sb.append(TO);
			sb.append(price2);
			sb.append("]");
			sb.append(AERA);
			sb.append(area1);
			sb.append(TO);
			sb.append(area2);
			sb.append("]");
			sb.append(BEDS);
			sb.append(beds);
			sb.append(TYPE);
			sb.append(typezi);
			sb.append(DECORATION);
			sb.append(CommonCanshu.in5[CommonCanshu.getZhuangxdi()]);
			sb.append(FLATTING);
			sb.append(CommonCanshu.in6[CommonCanshu.getZffsdi()]);
			System.out.println(sb.toString() + "--------------sb");
		}
		return md5url(sb.toString());
	}

	// 地铁线路查询
	public static String geturldt1(String seqId, String cityid, int start, int rows, String sss) {
		// Builds a metro-line list URL: listings must have seqId in trafficIdList and belong to
		// the cityid argument, and the other filters match the city branch of geturl for resale or
		// rent. The result is signed with md5url.
		StringBuffer sb = new StringBuffer();
		if (sss.equals("二手房")) {
			sb.append(URLOUR);
			sb.append(SEARCH_RESALE);
			// seqId is appended as given, followed by the city filter from the argument rather
			// than CommonCanshu.
			sb.append(TRAFFIC_ID);
			sb.append(seqId);
			sb.append(CITY_ID);
			sb.append(cityid);
			sb.append(START);
			sb.append(start);
			sb.append(ROWS);
			sb.append(rows);
			sb.append(CommonCanshu.esfpxurl[CommonCanshu.getPaxudi()]);
			sb.append(PRICE);
			sb.append(CommonCanshu.zongJiaStr[CommonCanshu.getEsfi1()]);
			sb.append(TO);
			sb.append(CommonCanshu.zongJiaStr[CommonCanshu.getEsfi2()]);
			sb.append("]");
			sb.append(AERA);
			sb.append(CommonCanshu.urlareas[CommonCanshu.getAreai1()]);
			sb.append(TO);
			sb.append(CommonCanshu.urlareas[CommonCanshu.getAreai2()]);
			sb.append("]");
			sb.append(BEDS);
			sb.append(CommonCanshu.in3[CommonCanshu.getBeddi()]);
			sb.append(TYPE);
			sb.append(CommonCanshu.in4[CommonCanshu.getTypesz()]);
			sb.append(DECORATION);
			sb.append(CommonCanshu.in5[CommonCanshu.getZhuangxdi()]);
			System.out.println(sb.toString() + "--------------sb");
		} else {
			sb.append(URLOUR);
			sb.append(ZUFANG_RESALE);
			sb.append(TRAFFIC_ID);
			sb.append(seqId);
			sb.append(CITY_ID);
			sb.append(cityid);
			sb.append(START);
			sb.append(start);
			sb.append(ROWS);
			sb.append(rows);
			sb.append(CommonCanshu.zfpxurl[CommonCanshu.getPaxudi()]);
			sb.append(PRICE);
			sb.append(CommonCanshu.zfin11[CommonCanshu.getI1()]);
			sb.append(TO);
			sb.append(CommonCanshu.zfin11[CommonCanshu.getI2()]);
			sb.append("]");
			sb.append(AERA);
			sb.append(CommonCanshu.urlareas[CommonCanshu.getAreai1()]);
			sb.append(TO);
			sb.append(CommonCanshu.urlareas[CommonCanshu.getAreai2()]);
			sb.append("]");
			sb.append(BEDS);
			sb.append(CommonCanshu.in3[CommonCanshu.getBeddi()]);
			sb.append(TYPE);
			sb.append(CommonCanshu.in4[CommonCanshu.getTypesz()]);
			sb.append(DECORATION);
			sb.append(CommonCanshu.in5[CommonCanshu.getZhuangxdi()]);
			sb.append(FLATTING);
			sb.append(CommonCanshu.in6[CommonCanshu.getZffsdi()]);
			System.out.println(sb.toString() + "--------------sb");
		}
		return md5url(sb.toString());
	}

	/**
	 * Like geturldt1 but price, area, bed and type values are arguments, and no decoration, sort
	 * or flatting fragment is added in either branch.
	 */
	public static String geturldt2(String seqId, String cityid, int start, int rows, String price1, String price2,
			String area1, String area2, String beds, String typezi, String sss) {
		StringBuffer sb = new StringBuffer();
		if (sss.equals("二手房")) {
			sb.append(URLOUR);
			sb.append(SEARCH_RESALE);
			sb.append(TRAFFIC_ID);
			sb.append(seqId);
			sb.append(CITY_ID);
			sb.append(cityid);
			sb.append(START);
			sb.append(start);
			sb.append(ROWS);
			sb.append(rows);
			sb.append(PRICE);
			sb.append(price1);
			sb.append(TO);
			sb.append(price2);
			sb.append("]");
			sb.append(AERA);
			sb.append(area1);
			sb.append(TO);
			sb.append(area2);
			sb.append("]");
			sb.append(BEDS);
			sb.append(beds);
			sb.append(TYPE);
			sb.append(typezi);
			System.out.println(sb.toString() + "--------------sb");
		} else {
			sb.append(URLOUR);
			sb.append(ZUFANG_RESALE);
			sb.append(TRAFFIC_ID);
			sb.append(seqId);
			sb.append(CITY_ID);
			sb.append(cityid);
			sb.append(START);
			sb.append(start);
			sb.append(ROWS);
			sb.append(rows);
			sb.append(PRICE);
			sb.append(price1);
			sb.append(TO);
			sb.append(price2);
			sb.append("]");
			sb.append(AERA);
			sb.append(area1);
			sb.append(TO);
			sb.append(area2);
			sb.append("]");
			sb.append(BEDS);
			sb.append(beds);
			sb.append(TYPE);
			sb.append(typezi);
			System.out.println(sb.toString() + "--------------sb");
		}
		return md5url(sb.toString());
	}

	// 公交线路联想
	public static String gongjiaoxl(String cityid, String s) {
		// Builds the transit-line suggestion URL for a typed prefix: the query is s followed by
		// "*", so "5" asks for lines matching "5*". The "&fq=subBusFlag:1" filter is always
		// present, and s is appended unencoded.
		StringBuffer sb = new StringBuffer();
		sb.append(URLOUR);
		sb.append("/searchTraffic/select/?qt=trafficSug&fq=cityId:");
		sb.append(cityid);
		sb.append("&fq=subBusFlag:1");
		sb.append(Q);
		sb.append(s);
		sb.append("*");
		System.out.println(sb.toString() + "--------------sb");
		return md5url(sb.toString());
	}

	// 新房详情
	public static String xfxiangx(String id, String sourceID, String pand) {
		// Builds a new-home detail URL from id alone; the path already holds "?app=1", so the
		// "&random=" from md5url extends that query.
		StringBuffer sb = new StringBuffer();
		sb.append("http://m.housing.example/bj/xinfang/");
		sb.append(id);
		sb.append("/?app=1");
		System.out.println(sb.toString() + "--------------xinfangsb");
		return md5url(sb.toString());
	}

	// 二手房、租房、小区详情
	public static String ersfxiangx(String id, String sourceID, String pand) {
		// Builds a detail URL: pand "zufang" gives a rental path, "小区" a community path, any other
		// value a second-hand path. Rental and second-hand paths join id and sourceID with "-", so
		// id 12 and source 3 give "/zufang/12-3". These paths have no query, so md5urlxx opens it
		// with "?random=".
		StringBuffer sb = new StringBuffer();
		if (pand.equals("zufang")) {
			sb.append(URLOUR);
			sb.append("/zufang/");
			sb.append(id);
			sb.append("-");
			sb.append(sourceID);
			System.out.println(sb.toString() + "--------------sb");
		} else if (pand.equals("小区")) {
			sb.append(URLOUR);
			sb.append("/estate/");
			sb.append(id);
			System.out.println(sb.toString() + "--------------sb");
		} else {
			sb.append(URLOUR);
			sb.append("/ershoufang/");
			sb.append(id);
			sb.append("-");
			sb.append(sourceID);
			System.out.println(sb.toString() + "--------------sb");
		}
		return md5urlxx(sb.toString());
	}

	// 小区列表
	public static String xiaoqu(String distId, String blockId, String pailie, int start, int rows) {
		// Builds the community list URL signed with md5url, choosing block, then district, then
		// city with the same usable-id test as geturl. Each branch adds the community sort from
		// xqpxurl at getDtpxdi and an average resale price range from junjiaStr at getDiti1 and
		// getDiti2.
		StringBuffer sb = new StringBuffer();
		if (blockId != null && !blockId.equals("") && !blockId.equals("null")) {
			sb.append(URLOUR);
			sb.append(XIAO_QU);
			sb.append(BLOCK_ID);
			sb.append(blockId);
			sb.append(START);
			sb.append(start);
			sb.append(ROWS);
			sb.append(rows);
			sb.append(CommonCanshu.xqpxurl[CommonCanshu.getDtpxdi()]);
			sb.append(RESALEAVGPRICE);
			sb.append(CommonCanshu.junjiaStr[CommonCanshu.getDiti1()]);
			sb.append(TO);
			sb.append(CommonCanshu.junjiaStr[CommonCanshu.getDiti2()]);
			sb.append("]");
			System.out.println(sb.toString() + "--------------sb");
		} else if (distId != null && !distId.equals("") && !distId.equals("null")) {
			sb.append(URLOUR);
			sb.append(XIAO_QU);
			// DISTID_ID also carries "&q=*:*", which the block and city branches do not send.
			sb.append(DISTID_ID);
			sb.append(distId);
			sb.append(START);
			sb.append(start);
			sb.append(ROWS);
			sb.append(rows);
			sb.append(CommonCanshu.xqpxurl[CommonCanshu.getDtpxdi()]);
			sb.append(RESALEAVGPRICE);
			sb.append(CommonCanshu.junjiaStr[CommonCanshu.getDiti1()]);
			sb.append(TO);
			sb.append(CommonCanshu.junjiaStr[CommonCanshu.getDiti2()]);
			sb.append("]");
			System.out.println(sb.toString() + "--------------sb");
		} else {
			sb.append(URLOUR);
			sb.append(XIAO_QU);
			sb.append(CITY_ID);
			// As in geturl, the city branch uses CommonCanshu.cityid.
			sb.append(CommonCanshu.cityid);
			sb.append(START);
			sb.append(start);
			sb.append(ROWS);
			sb.append(rows);
			sb.append(CommonCanshu.xqpxurl[CommonCanshu.getDtpxdi()]);
			sb.append(RESALEAVGPRICE);
			sb.append(CommonCanshu.junjiaStr[CommonCanshu.getDiti1()]);
			sb.append(TO);
			sb.append(CommonCanshu.junjiaStr[CommonCanshu.getDiti2()]);
			sb.append("]");
			System.out.println(sb.toString() + "--------------sb");
		}
		return md5url(sb.toString());
	}

	/**
	 * Shorter community list builder that only tests distId for null: a null distId sends blockId
	 * as the block filter even when blockId is null too, which StringBuffer appends as the text
	 * "null"; an empty or "null" distId still takes the district branch.
	 */
	public static String xiaoqu(String distId, String blockId, int start, int rows) {
		StringBuffer sb = new StringBuffer();
		if (distId == null) {
			sb.append(URLOUR);
			sb.append(XIAO_QU);
			sb.append(BLOCK_ID);
			sb.append(blockId);
			sb.append(START);
			sb.append(start);
			sb.append(ROWS);
			sb.append(rows);
			sb.append(CommonCanshu.xqpxurl[CommonCanshu.getDtpxdi()]);
			sb.append(RESALEAVGPRICE);
			sb.append(CommonCanshu.junjiaStr[CommonCanshu.getDiti1()]);
			sb.append(TO);
			sb.append(CommonCanshu.junjiaStr[CommonCanshu.getDiti2()]);
			sb.append("]");
			System.out.println(sb.toString() + "--------------sb");
		} else {
			sb.append(URLOUR);
			sb.append(XIAO_QU);
			sb.append(DISTID_ID);
			sb.append(distId);
			sb.append(START);
			sb.append(start);
			sb.append(ROWS);
			sb.append(rows);
			sb.append(CommonCanshu.xqpxurl[CommonCanshu.getDtpxdi()]);
			sb.append(RESALEAVGPRICE);
			sb.append(CommonCanshu.junjiaStr[CommonCanshu.getDiti1()]);
			sb.append(TO);
			sb.append(CommonCanshu.junjiaStr[CommonCanshu.getDiti2()]);
			sb.append("]");
			System.out.println(sb.toString() + "--------------sb");
		}
		return md5url(sb.toString());
	}

	// 小区地铁
	public static String xiaoquditie(String seqid, String cityid, int start, int rows) {
		// Builds the community list along a metro line. seqid "0" means the line id is read from
		// CommonCanshu.getDitieid(); any other value is used directly. seqid must be non-null.
		StringBuffer sb = new StringBuffer();
		if (!seqid.equals("0")) {
			sb.append(URLOUR);
			sb.append(XIAO_QU_S);
			sb.append("?qt=search&wt=json");
			sb.append(TRAFFIC_ID);
			sb.append(seqid);
			sb.append(CITY_ID);
			sb.append(cityid);
			sb.append(START);
			sb.append(start);
			sb.append(ROWS);
			sb.append(rows);
			sb.append(CommonCanshu.xqpxurl[CommonCanshu.getDtpxdi()]);
			sb.append(RESALEAVGPRICE);
			sb.append(CommonCanshu.junjiaStr[CommonCanshu.getDiti1()]);
			sb.append(TO);
			sb.append(CommonCanshu.junjiaStr[CommonCanshu.getDiti2()]);
			sb.append("]");
			System.out.println(sb.toString() + "--------------sb");
		} else {
			sb.append(URLOUR);
			sb.append(XIAO_QU_S);
			sb.append("?qt=search&wt=json");
			sb.append(TRAFFIC_ID);
			sb.append(CommonCanshu.getDitieid());
			sb.append(CITY_ID);
			sb.append(cityid);
			sb.append(START);
			sb.append(start);
			sb.append(ROWS);
			sb.append(rows);
			sb.append(CommonCanshu.xqpxurl[CommonCanshu.getDtpxdi()]);
			sb.append(RESALEAVGPRICE);
			sb.append(CommonCanshu.junjiaStr[CommonCanshu.getDiti1()]);
			sb.append(TO);
			sb.append(CommonCanshu.junjiaStr[CommonCanshu.getDiti2()]);
			sb.append("]");
			System.out.println(sb.toString() + "--------------sb");
		}
		return md5url(sb.toString());
	}

	/**
	 * Community detail URL from an id; the path has no query, hence md5urlxx.
	 */
	public static String xiaoquItem(String id) {
		return md5urlxx(URLOUR + "/estate/" + id);
	}

	// 请求url，返回内容，失败时返回空串
	public static String downloadText(String uri) {
		// Fetches uri with a GET on a new DefaultHttpClient and returns the body text only for
		// status 200. Any other status, and any exception from the request or while reading the
		// body, gives "", so callers cannot tell a failure from an empty 200 body.
		System.out.println("---------------downloadlmage");
		System.out.println("要看的数据：" + uri);
		HttpClient client = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(uri);
		String s;
		try {
			HttpResponse httpresponse = client.execute(httpGet);
			if (httpresponse.getStatusLine().getStatusCode() == 200) {
				s = EntityUtils.toString(httpresponse.getEntity());
			} else {
				System.out.println("qingqiucuowu");
				s = "";
			}
		} catch (Exception e) {
			System.out.println(e.toString());
			e.printStackTrace();
			s = "";
		}
		return s;
	}

	// 发送统计请求
	public static void sendStatisc(String uri) {
		// Sends a GET to uri and prints the status code; nothing is returned, and any exception is
		// printed and swallowed, so callers never learn whether the request reached the server.
		HttpClient client = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(uri);
		try {
			HttpResponse httpresponse = client.execute(httpGet);
			System.out.println(httpresponse.getStatusLine().getStatusCode());
		} catch (Exception e) {
			System.out.println(e.toString());
			e.printStackTrace();
		}
	}

	// 解析二手房、租房详情
	public static XiangXinzfBean jsonjiexi(String sjson, String ssw, String sourceId) {
		// Parses a second-hand or rental detail reply into an XiangXinzfBean. Each key is copied
		// only when present and not JSON null, so missing keys leave the field unset. Any
		// exception, including malformed JSON or a value of the wrong type, makes the whole result
		// null, even after many fields were set.
		List<String> photosmall = new ArrayList<String>();
		List<String> photobig = new ArrayList<String>();
		List<String> photomiddle = new ArrayList<String>();
		XiangXinzfBean xxb;
		try {
			JSONObject jsonObject = new JSONObject(sjson);
			xxb = new XiangXinzfBean();
			// "inner" holds photo entries; each size list gets an item only from entries that have
			// that key, so the three lists line up by index only when every entry carries all
			// three sizes.
			if (!jsonObject.isNull("inner")) {
				JSONArray inner = jsonObject.getJSONArray("inner");
				for (int i = 0; i < inner.length(); i++) {
					JSONObject json = inner.getJSONObject(i);
					if (!json.isNull("bigImg")) {
						photobig.add(json.getString("bigImg"));
					}
					if (!json.isNull("middleImg")) {
						photomiddle.add(json.getString("middleImg"));
					}
					if (!json.isNull("smallImg")) {
						photosmall.add(json.getString("smallImg"));
					}
				}
				// The lists are set only when "inner" is present; otherwise the bean's photo lists
				// are never touched.
				xxb.setPhotobig(photobig);
				xxb.setPhotomiddle(photomiddle);
				xxb.setPhotosmall(photosmall);
			}
			// id, price, area and the other counts are read as integers and stored as decimal
			// text, e.g. 120 becomes "120".
			if (!jsonObject.isNull("id")) {
				xxb.setId(jsonObject.getInt("id") + "");
			}
			if (!jsonObject.isNull("distId")) {
				xxb.setDistId(jsonObject.getString("distId"));
			}
			if (!jsonObject.isNull("blockId")) {
				xxb.setBlockId(jsonObject.getString("blockId"));
			}
			if (!jsonObject.isNull("price")) {
				xxb.setPrice(jsonObject.getInt("price") + "");
			}
			if (!jsonObject.isNull("area")) {
				xxb.setArea(jsonObject.getInt("area") + "");
			}
			if (!jsonObject.isNull("flatType")) {
				xxb.setFlatType(jsonObject.getString("flatType"));
			}
			if (!jsonObject.isNull("completion")) {
				xxb.setCompletion(jsonObject.getInt("completion") + "");
			}
			if (!jsonObject.isNull("floor")) {
				xxb.setFloor(jsonObject.getInt("floor") + "");
			}
			if (!jsonObject.isNull("totalFloor")) {
				xxb.setTotalFloor(jsonObject.getInt("totalFloor") + "");
			}
			if (!jsonObject.isNull("estateId")) {
				xxb.setEstateId(jsonObject.getInt("estateId") + "");
			}
			if (!jsonObject.isNull("estateName")) {
				xxb.setEstateName(jsonObject.getString("estateName") + "");
			}
			if (!jsonObject.isNull("photoTiny")) {
				xxb.setPhotoTiny(jsonObject.getString("photoTiny"));
			}
			if (!jsonObject.isNull("title")) {
				xxb.setTitle(jsonObject.getString("title"));
			}
			if (!jsonObject.isNull("extInfo")) {
				xxb.setExtInfo(jsonObject.getString("extInfo"));
			}
			// Payment and deposit apply only when ssw is "zufang"; they are stored with the
			// prefixes "付" and "押", so payType 3 and deposit 1 become "付3" and "押1". ssw must be
			// non-null.
			if (ssw.equals("zufang")) {
				if (!jsonObject.isNull("payType")) {
					xxb.setPayType("付" + jsonObject.getInt("payType"));
				}
				if (!jsonObject.isNull("deposit")) {
					xxb.setDeposit("押" + jsonObject.getInt("deposit"));
				}
			}
			if (!jsonObject.isNull("pubdate")) {
				// pubdate is read as a long and passed to CommonFangfa.getTimestampTillNow, whose
				// result is stored.
				xxb.setPubdate(CommonFangfa.getTimestampTillNow(jsonObject.getLong("pubdate")));
			}
			// A missing, null or empty authorName falls back to "未知", so this field is always set
			// when parsing succeeds.
			if (!jsonObject.isNull("authorName") && !jsonObject.getString("authorName").equals("")) {
				xxb.setAuthorName(jsonObject.getString("authorName"));
			} else {
				xxb.setAuthorName("未知");
			}
			if (!jsonObject.isNull("authorPhone")) {
				xxb.setAuthorPhone(jsonObject.getString("authorPhone"));
			}
			if (!jsonObject.isNull("photoCount")) {
				xxb.setPhotocnt(jsonObject.getInt("photoCount") + "");
			}
		} catch (Exception e) {
			xxb = null;
		}
		return xxb;
	}

	// 解析小区详情
	public static XiangXinzfBean jsonjiexi(String sjson) {
		// Parses a community detail reply into an XiangXinzfBean, or null on any exception.
		// "layouts" feeds the w-prefixed lists and "exterior" the plain lists, each with sourceId
		// and three image sizes. A present but empty array sets its four lists to null explicitly,
		// while an absent key leaves them unset, so callers must handle both. Scalar keys follow
		// the same present-and-not-null rule, mostly read as strings.
		List<String> photosmall = new ArrayList<String>();
		List<String> photobig = new ArrayList<String>();
		List<String> photomiddle = new ArrayList<String>();
		List<Integer> sourceIds = new ArrayList<Integer>();
		List<String> wphotosmall = new ArrayList<String>();
		List<String> wphotobig = new ArrayList<String>();
		List<String> wphotomiddle = new ArrayList<String>();
		List<Integer> wsourceIds = new ArrayList<Integer>();
		XiangXinzfBean xxb;
		try {
			JSONObject jsonObject = new JSONObject(sjson);
			xxb = new XiangXinzfBean();
			if (!jsonObject.isNull("layouts")) {
				JSONArray layouts = jsonObject.getJSONArray("layouts");
				if (layouts.length() != 0) {
					for (int i = 0; i < layouts.length(); i++) {
						JSONObject json = layouts.getJSONObject(i);
						// Each list grows on its own, so an entry without sourceId shifts the
						// sourceId list against the image lists.
						if (!json.isNull("sourceId")) {
							wsourceIds.add(Integer.valueOf(json.getInt("sourceId")));
						}
						if (!json.isNull("bigImg")) {
							wphotobig.add(json.getString("bigImg"));
						}
						if (!json.isNull("smallImg")) {
							wphotosmall.add(json.getString("smallImg"));
						}
						if (!json.isNull("middleImg")) {
							wphotomiddle.add(json.getString("middleImg"));
						}
					}
					xxb.setWphotobig(wphotobig);
					xxb.setWphotosmall(wphotosmall);
					xxb.setWphotomiddle(wphotomiddle);
					xxb.setWsourceIds(wsourceIds);
				} else {
					System.out.println("小区layouts没有图片，外部图片");
					// These null setters mark an array that is present but empty; when the key is
					// absent the setters are not called at all.
					xxb.setWphotobig(null);
					xxb.setWphotosmall(null);
					xxb.setWphotomiddle(null);
					xxb.setWsourceIds(null);
				}
			}
			if (!jsonObject.isNull("exterior")) {
				JSONArray exterior = jsonObject.getJSONArray("exterior");
				if (exterior.length() != 0) {
					for (int i = 0; i < exterior.length(); i++) {
						JSONObject json = exterior.getJSONObject(i);
						if (!json.isNull("sourceId")) {
							sourceIds.add(Integer.valueOf(json.getInt("sourceId")));
						}
						if (!json.isNull("bigImg")) {
							photobig.add(json.getString("bigImg"));
						}
						if (!json.isNull("smallImg")) {
							photosmall.add(json.getString("smallImg"));
						}
						if (!json.isNull("middleImg")) {
							photomiddle.add(json.getString("middleImg"));
						}
					}
					xxb.setPhotobig(photobig);
					xxb.setPhotosmall(photosmall);
					xxb.setPhotomiddle(photomiddle);
					xxb.setSourceIds(sourceIds);
				} else {
					System.out.println("小区exterior没有图片，内部图片");
					xxb.setPhotobig(null);
					xxb.setPhotosmall(null);
					xxb.setPhotomiddle(null);
					xxb.setSourceIds(null);
				}
			}
			if (!jsonObject.isNull("resaleAvgPrice")) {
				xxb.setResaleAvgPrice(jsonObject.getInt("resaleAvgPrice") + "");
			}
			if (!jsonObject.isNull("name")) {
				xxb.setName(jsonObject.getString("name"));
			}
			// basicInfo falls back to "无" when missing or null.
			if (!jsonObject.isNull("basicInfo")) {
				xxb.setBasicInfo(jsonObject.getString("basicInfo"));
				System.out.println(jsonObject.getString("basicInfo"));
			} else {
				xxb.setBasicInfo("无");
			}
			if (!jsonObject.isNull("desc")) {
				xxb.setDesc(jsonObject.getString("desc"));
			}
			if (!jsonObject.isNull("areaRate")) {
				xxb.setAreaRate(jsonObject.getString("areaRate"));
			}
			if (!jsonObject.isNull("greenRate")) {
				xxb.setGreenRate(jsonObject.getString("greenRate"));
			}
			// Here "area" is read with getString, unlike the listing parser, which reads it with
			// getInt.
			if (!jsonObject.isNull("area")) {
				xxb.setArea(jsonObject.getString("area"));
			}
			if (!jsonObject.isNull("buildArea")) {
				xxb.setBuildArea(jsonObject.getString("buildArea"));
			}
			if (!jsonObject.isNull("bus")) {
				xxb.setBus(jsonObject.getString("bus"));
			}
			if (!jsonObject.isNull("subway")) {
				xxb.setSubway(jsonObject.getString("subway"));
			}
			if (!jsonObject.isNull("nursery")) {
				xxb.setNursery(jsonObject.getString("nursery"));
			}
			if (!jsonObject.isNull("school")) {
				xxb.setSchool(jsonObject.getString("school"));
			}
			if (!jsonObject.isNull("university")) {
				xxb.setUniversity(jsonObject.getString("university"));
			}
			if (!jsonObject.isNull("market")) {
				xxb.setMarket(jsonObject.getString("market"));
			}
			if (!jsonObject.isNull("hospital")) {
				xxb.setHospital(jsonObject.getString("hospital"));
			}
			if (!jsonObject.isNull("postOffice")) {
				xxb.setPostOffice(jsonObject.getString("postOffice"));
			}
			if (!jsonObject.isNull("bank")) {
				xxb.setBank(jsonObject.getString("bank"));
			}
			if (!jsonObject.isNull("otherInfo")) {
				xxb.setOtherInfo(jsonObject.getString("otherInfo"));
			}
			if (!jsonObject.isNull("wyFee")) {
				xxb.setWyFee(jsonObject.getString("wyFee"));
			}
			if (!jsonObject.isNull("wyType")) {
				xxb.setWyType(jsonObject.getString("wyType"));
			}
			if (!jsonObject.isNull("wyCom")) {
				xxb.setWyCom(jsonObject.getString("wyCom"));
			}
			if (!jsonObject.isNull("devCom")) {
				xxb.setDevCom(jsonObject.getString("devCom"));
			}
			if (!jsonObject.isNull("rentCount")) {
				xxb.setRentCount(jsonObject.getInt("rentCount") + "");
			}
			if (!jsonObject.isNull("resaleCount")) {
				xxb.setResaleCount(jsonObject.getInt("resaleCount") + "");
			}
			if (!jsonObject.isNull("completion")) {
				xxb.setCompletion(jsonObject.getString("completion"));
			}
			if (!jsonObject.isNull("resaleAvgRate")) {
				// resaleAvgRate is passed on as a double, not as text.
				xxb.setResaleAvgRate(jsonObject.getDouble("resaleAvgRate"));
			}
			if (!jsonObject.isNull("lon")) {
				xxb.setLon(jsonObject.getString("lon"));
			}
			if (!jsonObject.isNull("lat")) {
				xxb.setLat(jsonObject.getString("lat"));
			}
			if (!jsonObject.isNull("addr")) {
				xxb.setAddr(jsonObject.getString("addr"));
			}
			if (!jsonObject.isNull("photocnt")) {
				xxb.setPhotocnt(jsonObject.getInt("photocnt") + "");
			}
			if (!jsonObject.isNull("layoutcnt")) {
				xxb.setLayoutcnt(jsonObject.getInt("layoutcnt") + "");
			}
		} catch (Exception e) {
			xxb = null;
		}
		return xxb;
	}

	// 解析新房详情
	public static XiangXinxfBean jsonjiexixf(String sjson) {
		// Parses a new-home detail reply into an XiangXinxfBean. It repeats the community parser's
		// photo and shared fields, adds type, face and area lists for each layout, then copies the
		// many new-home text fields, each only when present and not null. Any exception yields
		// null.
		List<String> photosmall = new ArrayList<String>();
		List<String> photobig = new ArrayList<String>();
		List<String> photomiddle = new ArrayList<String>();
		List<Integer> sourceIds = new ArrayList<Integer>();
		List<String> wphotosmall = new ArrayList<String>();
		List<String> wphotobig = new ArrayList<String>();
		List<String> wphotomiddle = new ArrayList<String>();
		List<Integer> wsourceIds = new ArrayList<Integer>();
		List<String> wphototype = new ArrayList<String>();
		List<String> wphotoface = new ArrayList<String>();
		List<String> wphotoarea = new ArrayList<String>();
		XiangXinxfBean xxb;
		try {
			JSONObject jsonObject = new JSONObject(sjson);
			xxb = new XiangXinxfBean();
			if (!jsonObject.isNull("layouts")) {
				JSONArray layouts = jsonObject.getJSONArray("layouts");
				if (layouts.length() != 0) {
					for (int i = 0; i < layouts.length(); i++) {
						JSONObject json = layouts.getJSONObject(i);
						if (!json.isNull("sourceId")) {
							wsourceIds.add(Integer.valueOf(json.getInt("sourceId")));
						}
						if (!json.isNull("bigImg")) {
							wphotobig.add(json.getString("bigImg"));
						}
						if (!json.isNull("smallImg")) {
							wphotosmall.add(json.getString("smallImg"));
						}
						if (!json.isNull("middleImg")) {
							wphotomiddle.add(json.getString("middleImg"));
						}
						// type, face and area are gathered like the images, so layout i's type
						// sits at index i only when every earlier layout had a type.
						if (!json.isNull("type")) {
							wphototype.add(json.getString("type"));
						}
						if (!json.isNull("face")) {
							wphotoface.add(json.getString("face"));
						}
						if (!json.isNull("area")) {
							wphotoarea.add(json.getString("area"));
						}
					}
					xxb.setWphotobig(wphotobig);
					xxb.setWphotosmall(wphotosmall);
					xxb.setWphotomiddle(wphotomiddle);
					xxb.setWsourceIds(wsourceIds);
					xxb.setWphototype(wphototype);
					xxb.setWphotoface(wphotoface);
					xxb.setWphotoarea(wphotoarea);
				} else {
					// As in the community parser, an empty layouts array nulls all seven lists
					// while an absent key leaves them unset.
					System.out.println("小区layouts没有图片，外部图片");
					xxb.setWphotobig(null);
					xxb.setWphotosmall(null);
					xxb.setWphotomiddle(null);
					xxb.setWsourceIds(null);
					xxb.setWphototype(null);
					xxb.setWphotoface(null);
					xxb.setWphotoarea(null);
				}
			}
			if (!jsonObject.isNull("exterior")) {
				JSONArray exterior = jsonObject.getJSONArray("exterior");
				if (exterior.length() != 0) {
					for (int i = 0; i < exterior.length(); i++) {
						JSONObject json = exterior.getJSONObject(i);
						if (!json.isNull("sourceId")) {
							sourceIds.add(Integer.valueOf(json.getInt("sourceId")));
						}
						if (!json.isNull("bigImg")) {
							photobig.add(json.getString("bigImg"));
						}
						if (!json.isNull("smallImg")) {
							photosmall.add(json.getString("smallImg"));
						}
						if (!json.isNull("middleImg")) {
							photomiddle.add(json.getString("middleImg"));
						}
					}
					xxb.setPhotobig(photobig);
					xxb.setPhotosmall(photosmall);
					xxb.setPhotomiddle(photomiddle);
					xxb.setSourceIds(sourceIds);
				} else {
					System.out.println("小区exterior没有图片，内部图片");
					xxb.setPhotobig(null);
					xxb.setPhotosmall(null);
					xxb.setPhotomiddle(null);
					xxb.setSourceIds(null);
				}
			}
			if (!jsonObject.isNull("resaleAvgPrice")) {
				xxb.setResaleAvgPrice(jsonObject.getInt("resaleAvgPrice") + "");
			}
			if (!jsonObject.isNull("name")) {
				xxb.setName(jsonObject.getString("name"));
			}
			if (!jsonObject.isNull("basicInfo")) {
				xxb.setBasicInfo(jsonObject.getString("basicInfo"));
				System.out.println(jsonObject.getString("basicInfo"));
			} else {
				xxb.setBasicInfo("无");
			}
			if (!jsonObject.isNull("desc")) {
				xxb.setDesc(jsonObject.getString("desc"));
			}
			if (!jsonObject.isNull("areaRate")) {
				xxb.setAreaRate(jsonObject.getString("areaRate"));
			}
			if (!jsonObject.isNull("greenRate")) {
				xxb.setGreenRate(jsonObject.getString("greenRate"));
			}
			if (!jsonObject.isNull("area")) {
				xxb.setArea(jsonObject.getString("area"));
			}
			if (!jsonObject.isNull("buildArea")) {
				xxb.setBuildArea(jsonObject.getString("buildArea"));
			}
			if (!jsonObject.isNull("bus")) {
				xxb.setBus(jsonObject.getString("bus"));
			}
			if (!jsonObject.isNull("subway")) {
				xxb.setSubway(jsonObject.getString("subway"));
			}
			if (!jsonObject.isNull("nursery")) {
				xxb.setNursery(jsonObject.getString("nursery"));
			}
			if (!jsonObject.isNull("school")) {
				xxb.setSchool(jsonObject.getString("school"));
			}
			if (!jsonObject.isNull("university")) {
				xxb.setUniversity(jsonObject.getString("university"));
			}
			if (!jsonObject.isNull("market")) {
				xxb.setMarket(jsonObject.getString("market"));
			}
			if (!jsonObject.isNull("hospital")) {
				xxb.setHospital(jsonObject.getString("hospital"));
			}
			if (!jsonObject.isNull("postOffice")) {
				xxb.setPostOffice(jsonObject.getString("postOffice"));
			}
			if (!jsonObject.isNull("bank")) {
				xxb.setBank(jsonObject.getString("bank"));
			}
			if (!jsonObject.isNull("otherInfo")) {
				xxb.setOtherInfo(jsonObject.getString("otherInfo"));
			}
			if (!jsonObject.isNull("wyFee")) {
				xxb.setWyFee(jsonObject.getString("wyFee"));
			}
			if (!jsonObject.isNull("wyType")) {
				xxb.setWyType(jsonObject.getString("wyType"));
			}
			if (!jsonObject.isNull("wyCom")) {
				xxb.setWyCom(jsonObject.getString("wyCom"));
			}
			if (!jsonObject.isNull("devCom")) {
				xxb.setDevCom(jsonObject.getString("devCom"));
			}
			if (!jsonObject.isNull("rentCount")) {
				xxb.setRentCount(jsonObject.getInt("rentCount") + "");
			}
			if (!jsonObject.isNull("resaleCount")) {
				xxb.setResaleCount(jsonObject.getInt("resaleCount") + "");
			}
			if (!jsonObject.isNull("completion")) {
				xxb.setCompletion(jsonObject.getString("completion"));
			}
			if (!jsonObject.isNull("resaleAvgRate")) {
				xxb.setResaleAvgRate(jsonObject.getDouble("resaleAvgRate"));
			}
			if (!jsonObject.isNull("lon")) {
				xxb.setLon(jsonObject.getString("lon"));
			}
			if (!jsonObject.isNull("lat")) {
				xxb.setLat(jsonObject.getString("lat"));
			}
			if (!jsonObject.isNull("addr")) {
				xxb.setAddr(jsonObject.getString("addr"));
			}
			if (!jsonObject.isNull("photocnt")) {
				xxb.setPhotocnt(jsonObject.getInt("photocnt") + "");
			}
			if (!jsonObject.isNull("layoutcnt")) {
				xxb.setLayoutcnt(jsonObject.getInt("layoutcnt") + "");
			}
			// From here on the keys are the new-home fields, all read with getString.
			if (!jsonObject.isNull("averageprice")) {
				xxb.setAverageprice(jsonObject.getString("averageprice"));
			}
			if (!jsonObject.isNull("postdate")) {
				xxb.setPostdate(jsonObject.getString("postdate"));
			}
			if (!jsonObject.isNull("pricerange")) {
				xxb.setPricerange(jsonObject.getString("pricerange"));
			}
			if (!jsonObject.isNull("contactway")) {
				xxb.setContactway(jsonObject.getString("contactway"));
			}
			if (!jsonObject.isNull("subtelno")) {
				xxb.setSubtelno(jsonObject.getString("subtelno"));
			}
			if (!jsonObject.isNull("maintypeshow")) {
				xxb.setMaintypeshow(jsonObject.getString("maintypeshow"));
			}
			if (!jsonObject.isNull("szd")) {
				xxb.setSzd(jsonObject.getString("szd"));
			}
			if (!jsonObject.isNull("particularaddress")) {
				xxb.setParticularaddress(jsonObject.getString("particularaddress"));
			}
			if (!jsonObject.isNull("undergroundname1")) {
				xxb.setUndergroundname1(jsonObject.getString("undergroundname1"));
			}
			if (!jsonObject.isNull("busline1")) {
				xxb.setBusline1(jsonObject.getString("busline1"));
			}
			if (!jsonObject.isNull("propertyservice")) {
				xxb.setPropertyservice(jsonObject.getString("propertyservice"));
			}
			if (!jsonObject.isNull("fitmentstatus")) {
				xxb.setFitmentstatus(jsonObject.getString("fitmentstatus"));
			}
			if (!jsonObject.isNull("buildtype")) {
				xxb.setBuildtype(jsonObject.getString("buildtype"));
			}
			if (!jsonObject.isNull("propertytype")) {
				xxb.setPropertytype(jsonObject.getString("propertytype"));
			}
			if (!jsonObject.isNull("openingtime")) {
				xxb.setOpeningtime(jsonObject.getString("openingtime"));
			}
			if (!jsonObject.isNull("givehousestime")) {
				xxb.setGivehousestime(jsonObject.getString("givehousestime"));
			}
			if (!jsonObject.isNull("housesstatus")) {
				xxb.setHousesstatus(jsonObject.getString("housesstatus"));
			}
			if (!jsonObject.isNull("developers")) {
				xxb.setDevelopers(jsonObject.getString("developers"));
			}
			if (!jsonObject.isNull("investment_business")) {
				xxb.setInvestment_business(jsonObject.getString("investment_business"));
			}
			if (!jsonObject.isNull("housesdf")) {
				xxb.setHousesdf(jsonObject.getString("housesdf"));
			}
			if (!jsonObject.isNull("building_unit")) {
				xxb.setBuilding_unit(jsonObject.getString("building_unit"));
			}
			if (!jsonObject.isNull("presale_permit")) {
				xxb.setPresale_permit(jsonObject.getString("presale_permit"));
			}
			if (!jsonObject.isNull("saleaddress")) {
				xxb.setSaleaddress(jsonObject.getString("saleaddress"));
			}
			if (!jsonObject.isNull("totalarea")) {
				xxb.setTotalarea(jsonObject.getString("totalarea"));
			}
			if (!jsonObject.isNull("floorspace")) {
				xxb.setFloorspace(jsonObject.getString("floorspace"));
			}
			if (!jsonObject.isNull("total_num")) {
				xxb.setTotal_num(jsonObject.getString("total_num"));
			}
			if (!jsonObject.isNull("plotratio")) {
				xxb.setPlotratio(jsonObject.getString("plotratio"));
			}
			if (!jsonObject.isNull("landscapingratio")) {
				xxb.setLandscapingratio(jsonObject.getString("landscapingratio"));
			}
			if (!jsonObject.isNull("taketime")) {
				xxb.setTaketime(jsonObject.getString("taketime"));
			}
			if (!jsonObject.isNull("starttime")) {
				xxb.setStarttime(jsonObject.getString("starttime"));
			}
			if (!jsonObject.isNull("completiontime")) {
				xxb.setCompletiontime(jsonObject.getString("completiontime"));
			}
			if (!jsonObject.isNull("structure")) {
				xxb.setStructure(jsonObject.getString("structure"));
			}
			if (!jsonObject.isNull("outsidewall")) {
				xxb.setOutsidewall(jsonObject.getString("outsidewall"));
			}
			if (!jsonObject.isNull("doorwindows")) {
				xxb.setDoorwindows(jsonObject.getString("doorwindows"));
			}
			if (!jsonObject.isNull("architectural_design")) {
				xxb.setArchitectural_design(jsonObject.getString("architectural_design"));
			}
			if (!jsonObject.isNull("landscape_design")) {
				xxb.setLandscape_design(jsonObject.getString("landscape_design"));
			}
			if (!jsonObject.isNull("propertycompany")) {
				xxb.setPropertycompany(jsonObject.getString("propertycompany"));
			}
			if (!jsonObject.isNull("propertyfee")) {
				xxb.setPropertyfee(jsonObject.getString("propertyfee"));
			}
			if (!jsonObject.isNull("propertyaddress")) {
				xxb.setPropertyaddress(jsonObject.getString("propertyaddress"));
			}
			if (!jsonObject.isNull("additional_property_info")) {
				xxb.setAdditional_property_info(jsonObject.getString("additional_property_info"));
			}
			if (!jsonObject.isNull("water")) {
				xxb.setWater(jsonObject.getString("water"));
			}
			if (!jsonObject.isNull("electric")) {
				xxb.setElectric(jsonObject.getString("electric"));
			}
			if (!jsonObject.isNull("gas")) {
				xxb.setGas(jsonObject.getString("gas"));
			}
			if (!jsonObject.isNull("heating")) {
				xxb.setHeating(jsonObject.getString("heating"));
			}
			if (!jsonObject.isNull("elevator")) {
				xxb.setElevator(jsonObject.getString("elevator"));
			}
			if (!jsonObject.isNull("entrance")) {
				xxb.setEntrance(jsonObject.getString("entrance"));
			}
			if (!jsonObject.isNull("television")) {
				xxb.setTelevision(jsonObject.getString("television"));
			}
			if (!jsonObject.isNull("protection")) {
				xxb.setProtection(jsonObject.getString("protection"));
			}
			if (!jsonObject.isNull("parking1")) {
				xxb.setParking1(jsonObject.getString("parking1"));
			}
			if (!jsonObject.isNull("parking2")) {
				xxb.setParking2(jsonObject.getString("parking2"));
			}
			if (!jsonObject.isNull("parking3")) {
				xxb.setParking3(jsonObject.getString("parking3"));
			}
			if (!jsonObject.isNull("installations")) {
				xxb.setInstallations(jsonObject.getString("installations"));
			}
			if (!jsonObject.isNull("busline")) {
				xxb.setBusline(jsonObject.getString("busline"));
			}
			if (!jsonObject.isNull("supermarket")) {
				xxb.setSupermarket(jsonObject.getString("supermarket"));
			}
			if (!jsonObject.isNull("postoffice")) {
				xxb.setPostoffice(jsonObject.getString("postoffice"));
			}
			if (!jsonObject.isNull("entertainment")) {
				xxb.setEntertainment(jsonObject.getString("entertainment"));
			}
			if (!jsonObject.isNull("facilities")) {
				xxb.setFacilities(jsonObject.getString("facilities"));
			}
		} catch (Exception e) {
			xxb = null;
		}
		return xxb;
	}

	// 解析地图数据
	public static List<DituJWdBean> ditujsonjiexi(String sjson) {
		// Parses a map search reply: the root must hold "response", which holds "numFound" and a
		// "docs" array, and each doc becomes one DituJWdBean with only its present, non-null keys
		// set. On an exception the list built so far is returned, so a failure mid-array gives a
		// partial list and a failure before "docs" gives an empty one.
		List<DituJWdBean> dttz = new ArrayList<DituJWdBean>();
		try {
			JSONObject jsonObject = new JSONObject(sjson).getJSONObject("response");
			// numFound is the total hit count reported by the reply, not the number of docs here;
			// it is shared by all callers, overwritten on each parse, and keeps its previous value
			// when parsing fails before this line.
			numFound = jsonObject.getInt("numFound");
			System.out.println(numFound + "-----------------numFound");
			JSONArray jsonarray = jsonObject.getJSONArray("docs");
			int length = jsonarray.length();
			System.out.println(length + "jsonarray.length()-------------length");
			for (int i = 0; i < length; i++) {
				JSONObject oj = jsonarray.getJSONObject(i);
				DituJWdBean dt = new DituJWdBean();
				if (!oj.isNull("estateName")) {
					dt.setEstateName(oj.getString("estateName"));
				}
				if (!oj.isNull("photoURL")) {
					dt.setPhotoURL(oj.getString("photoURL"));
				}
				if (!oj.isNull("sourceId")) {
					dt.setSourceId(oj.getInt("sourceId"));
				}
				if (!oj.isNull("blockName")) {
					dt.setBlockName(oj.getString("blockName"));
				}
				if (!oj.isNull("number")) {
					dt.setNumber(oj.getString("number"));
				}
				if (!oj.isNull("type")) {
					dt.setType(oj.getString("type"));
				}
				if (!oj.isNull("address")) {
					dt.setAddress(oj.getString("address"));
				}
				if (!oj.isNull("distName")) {
					dt.setDistName(oj.getString("distName"));
				}
				if (!oj.isNull("estateId")) {
					dt.setEstateId(oj.getInt("estateId"));
				}
				// completion is read with getString here.
				if (!oj.isNull("completion")) {
					dt.setCompletion(oj.getString("completion") + "");
				}
				if (!oj.isNull("lon")) {
					dt.setLon(oj.getDouble("lon"));
				}
				if (!oj.isNull("lat")) {
					dt.setLat(oj.getDouble("lat"));
				}
				if (!oj.isNull("resaleAvgPrice")) {
					dt.setResaleAvgPrice(oj.getInt("resaleAvgPrice") + "");
				}
				if (!oj.isNull("resaleAvgRate")) {
					dt.setResaleAvgRate(oj.getDouble("resaleAvgRate") + "");
				}
				if (!oj.isNull("resaleCount")) {
					dt.setResaleCount(oj.getInt("resaleCount") + "");
				}
				if (!oj.isNull("rentCount")) {
					dt.setRentCount(oj.getInt("rentCount") + "");
				}
				dttz.add(dt);
			}
			// Normal exit; the return after the catch covers the exception path with whatever was
			// collected.
			return dttz;
		} catch (Exception e) {
			System.out.println("解析异常ditujsonjiexi");
		}
		return dttz;
	}

	// 二手房、租房、小区地图
	public static String esfditu(String resaleORrent, String lon, String lat, String radius, int start, int rows,
			String price1, String price2) {
		// Builds a map radius search around lon and lat, signed with md5url. resaleORrent "1" uses
		// the price1 and price2 arguments, "2" uses zfin11 at getI1 and getI2, and any other value
		// sends the community average price range from junjiaStr. For "1" and "2" the price
		// fragment is left out only when both bounds are "*"; one "*" bound still sends e.g.
		// "&price=[+*+TO+300]".
		StringBuffer sb = new StringBuffer();
		if (resaleORrent.equals("1")) {
			System.out.println("--------------------------------chenelellelell");
			// Both bounds "*" means no price limit, so the URL ends after the rows value.
			if (price1.equals("*") && price2.equals("*")) {
				sb.append(URLOUR);
				sb.append("/MobileService/mobileService.do?resaleORrent=");
				sb.append(resaleORrent);
				sb.append(Xlon);
				sb.append(lon);
				sb.append(Xlat);
				sb.append(lat);
				sb.append("&radius=");
				sb.append(radius);
				sb.append(START);
				sb.append(start);
				sb.append(ROWS);
				sb.append(rows);
				System.out.println(sb.toString() + "--------------sb");
			} else {
				sb.append(URLOUR);
				sb.append("/MobileService/mobileService.do?resaleORrent=");
				sb.append(resaleORrent);
				sb.append(Xlon);
				sb.append(lon);
				sb.append(Xlat);
				sb.append(lat);
				sb.append("&radius=");
				sb.append(radius);
				sb.append(START);
				sb.append(start);
				sb.append(ROWS);
				sb.append(rows);
				sb.append(PRICE_DT);
				sb.append(price1);
				sb.append(TO);
				sb.append(price2);
				sb.append("]");
				System.out.println(sb.toString() + "--------------sb");
			}
		} else if (resaleORrent.equals("2")) {
			// Rental price bounds are read from CommonCanshu here, so price1 and price2 have no
			// effect in this branch.
			if (CommonCanshu.zfin11[CommonCanshu.getI1()].equals("*")
					&& CommonCanshu.zfin11[CommonCanshu.getI2()].equals("*")) {
				sb.append(URLOUR);
				sb.append("/MobileService/mobileService.do?resaleORrent=");
				sb.append(resaleORrent);
				sb.append(Xlon);
				sb.append(lon);
				sb.append(Xlat);
				sb.append(lat);
				sb.append("&radius=");
				sb.append(radius);
				sb.append(START);
				sb.append(start);
				sb.append(ROWS);
				sb.append(rows);
				System.out.println(sb.toString() + "--------------sb");
			} else {
				sb.append(URLOUR);
				sb.append("/MobileService/mobileService.do?resaleORrent=");
				sb.append(resaleORrent);
				sb.append(Xlon);
				sb.append(lon);
				sb.append(Xlat);
				sb.append(lat);
				sb.append("&radius=");
				sb.append(radius);
				sb.append(START);
				sb.append(start);
				sb.append(ROWS);
				sb.append(rows);
				sb.append(PRICE_DT);
				sb.append(CommonCanshu.zfin11[CommonCanshu.getI1()]);
				sb.append(TO);
				sb.append(CommonCanshu.zfin11[CommonCanshu.getI2()]);
				sb.append("]");
				System.out.println(sb.toString() + "--------------sb");
			}
		} else {
			sb.append(URLOUR);
			sb.append("/MobileService/mobileService.do?resaleORrent=");
			sb.append(resaleORrent);
			sb.append(Xlon);
			sb.append(lon);
			sb.append(Xlat);
			sb.append(lat);
			sb.append("&radius=");
			sb.append(radius);
			sb.append(START);
			sb.append(start);
			sb.append(ROWS);
			sb.append(rows);
			// The community branch always sends the average price range, even when both bounds are
			// "*".
			sb.append(RESALEAVGPRICE_DT);
			sb.append(CommonCanshu.junjiaStr[CommonCanshu.getDiti1()]);
			sb.append(TO);
			sb.append(CommonCanshu.junjiaStr[CommonCanshu.getDiti2()]);
			sb.append("]");
			System.out.println(sb.toString() + "--------------sb");
		}
		return md5url(sb.toString());
	}

	// 新房地图
	public static String xfditutj(String resaleORrent, String lon, String lat, String radius, int start, int rows,
			String cityid, String junjia1, String junjia2, String hx, String jftime, String kptime, String cqnx) {
		// Builds the new-home map search. Unlike the new-home list builders, every filter value
		// comes in as an argument, there is no sort segment, and the result is signed with md5url.
		// Paging goes out as "&pageIndex=" from start and "&pageSize=" from rows, followed by
		// "&lon=", "&lat=" and "&r=" from radius.
		StringBuffer sb = new StringBuffer();
		sb.append(URLXF);
		sb.append(XCITY_ID);
		sb.append(cityid);
		sb.append(XTj);
		sb.append(XHX);
		sb.append(hx);
		sb.append(X_Tj);
		sb.append(XJF);
		sb.append(jftime);
		sb.append(X_Tj);
		sb.append(XKP);
		sb.append(kptime);
		sb.append(X_Tj);
		sb.append(XCQ);
		sb.append(cqnx);
		sb.append(X_Tj);
		sb.append(XPL);
		sb.append(junjia1);
		sb.append(X_Tj);
		sb.append(XPU);
		sb.append(junjia2);
		sb.append(XPIndex);
		sb.append(start);
		sb.append(XPSize);
		sb.append(rows);
		sb.append(Xlon);
		sb.append(lon);
		sb.append(Xlat);
		sb.append(lat);
		sb.append(Xr);
		sb.append(radius);
		System.out.println(sb.toString() + "新房地图的url------sb");
		return md5url(sb.toString());
	}

	/**
	 * Map search with explicit filters: "1" sends price, area, beds, type and decoration from the
	 * arguments; "2" sends the same except that price comes from zfin11 at getI1 and getI2; any
	 * other value sends only the community average price range. Unlike esfditu, the price fragment
	 * is always sent, even when both bounds are "*".
	 */
	public static String esfditutj(String resaleORrent, String lon, String lat, String radius, int start, int rows,
			String price1, String price2, String area1, String area2, String beds, String typezi, String zxzi) {
		StringBuffer sb = new StringBuffer();
		if (resaleORrent.equals("1")) {
			sb.append(URLOUR);
			sb.append("/MobileService/mobileService.do?resaleORrent=");
			sb.append(resaleORrent);
			sb.append(Xlon);
			sb.append(lon);
			sb.append(Xlat);
			sb.append(lat);
			sb.append("&radius=");
			sb.append(radius);
			sb.append(START);
			sb.append(start);
			sb.append(ROWS);
			sb.append(rows);
			sb.append(PRICE_DT);
			sb.append(price1);
			sb.append(TO);
			sb.append(price2);
			sb.append("]");
			sb.append(AERA_DT);
			sb.append(area1);
			sb.append(TO);
			sb.append(area2);
			sb.append("]");
			sb.append(BEDS_DT);
			sb.append(beds);
			sb.append(TYPE_DT);
			sb.append(typezi);
			sb.append(DECORATION_DT);
			sb.append(zxzi);
			System.out.println(sb.toString() + "--------------sb");
		} else if (resaleORrent.equals("2")) {
			sb.append(URLOUR);
			sb.append("/MobileService/mobileService.do?resaleORrent=");
			sb.append(resaleORrent);
			sb.append(Xlon);
			sb.append(lon);
			sb.append(Xlat);
			sb.append(lat);
			sb.append("&radius=");
			sb.append(radius);
			sb.append(START);
			sb.append(start);
			sb.append(ROWS);
			sb.append(rows);
			sb.append(PRICE_DT);
			sb.append(CommonCanshu.zfin11[CommonCanshu.getI1()]);
			sb.append(TO);
			sb.append(CommonCanshu.zfin11[CommonCanshu.getI2()]);
			sb.append("]");
			sb.append(AERA_DT);
			sb.append(area1);
			sb.append(TO);
			sb.append(area2);
			sb.append("]");
			sb.append(BEDS_DT);
			sb.append(beds);
			sb.append(TYPE_DT);
			sb.append(typezi);
			sb.append(DECORATION_DT);
			sb.append(zxzi);
			System.out.println(sb.toString() + "--------------sb");
		} else {
			sb.append(URLOUR);
			sb.append("/MobileService/mobileService.do?resaleORrent=");
			sb.append(resaleORrent);
			sb.append(Xlon);
			sb.append(lon);
			sb.append(Xlat);
			sb.append(lat);
			sb.append("&radius=");
			sb.append(radius);
			sb.append(START);
			sb.append(start);
			sb.append(ROWS);
			sb.append(rows);
			sb.append(RESALEAVGPRICE_DT);
			sb.append(CommonCanshu.junjiaStr[CommonCanshu.getDiti1()]);
			sb.append(TO);
			sb.append(CommonCanshu.junjiaStr[CommonCanshu.getDiti2()]);
			sb.append("]");
			System.out.println(sb.toString() + "--------------sb");
		}
		return md5url(sb.toString());
	}

	// 小区对应的二手房、租房
	public static String esforzfdituzf(String estateId, int start, int rows, String resaleORrent) {
		// Builds the listing URL for one community: "1" lists resale and "2" rent, both filtered
		// by "&fq=estateId:" and the current floor, sort, price, area, bed, type and decoration
		// choices, with flatting added for rent. Any other resaleORrent leaves the buffer empty,
		// so the result is only the "&random=...&key=..." suffix.
		StringBuffer sb = new StringBuffer();
		if (resaleORrent.equals("1")) {
			sb.append(URLOUR);
			sb.append(SEARCH_RESALE);
			sb.append("&fq=estateId:");
			sb.append(estateId);
			sb.append(START);
			sb.append(start);
			sb.append(ROWS);
			sb.append(rows);
			// The floor fragment goes before the sort fragment, both appended with no separator of
			// their own.
			sb.append(CommonCanshu.loucengurl[CommonCanshu.getLoucengdi()]);
			sb.append(CommonCanshu.esfpxurl[CommonCanshu.getPaxudi()]);
			sb.append(PRICE);
			sb.append(CommonCanshu.zongJiaStr[CommonCanshu.getEsfi1()]);
			sb.append(TO);
			sb.append(CommonCanshu.zongJiaStr[CommonCanshu.getEsfi2()]);
			sb.append("]");
			sb.append(AERA);
			sb.append(CommonCanshu.urlareas[CommonCanshu.getAreai1()]);
			sb.append(TO);
			sb.append(CommonCanshu.urlareas[CommonCanshu.getAreai2()]);
			sb.append("]");
			sb.append(BEDS);
			sb.append(CommonCanshu.in3[CommonCanshu.getBeddi()]);
			sb.append(TYPE);
			sb.append(CommonCanshu.in4[CommonCanshu.getTypesz()]);
			sb.append(DECORATION);
			sb.append(CommonCanshu.in5[CommonCanshu.getZhuangxdi()]);
			System.out.println(sb.toString() + "--------------sb");
		} else if (resaleORrent.equals("2")) {
			sb.append(URLOUR);
			sb.append(ZUFANG_RESALE);
			sb.append("&fq=estateId:");
			sb.append(estateId);
			sb.append(START);
			sb.append(start);
			sb.append(ROWS);
			sb.append(rows);
			sb.append(CommonCanshu.loucengurl[CommonCanshu.getLoucengdi()]);
			sb.append(CommonCanshu.zfpxurl[CommonCanshu.getPaxudi()]);
			sb.append(PRICE);
			sb.append(CommonCanshu.zfin11[CommonCanshu.getI1()]);
			sb.append(TO);
			sb.append(CommonCanshu.zfin11[CommonCanshu.getI2()]);
			sb.append("]");
			sb.append(AERA);
			sb.append(CommonCanshu.urlareas[CommonCanshu.getAreai1()]);
			sb.append(TO);
			sb.append(CommonCanshu.urlareas[CommonCanshu.getAreai2()]);
			sb.append("]");
			sb.append(BEDS);
			sb.append(CommonCanshu.in3[CommonCanshu.getBeddi()]);
			sb.append(TYPE);
			sb.append(CommonCanshu.in4[CommonCanshu.getTypesz()]);
			sb.append(DECORATION);
			sb.append(CommonCanshu.in5[CommonCanshu.getZhuangxdi()]);
			sb.append(FLATTING);
			sb.append(CommonCanshu.in6[CommonCanshu.getZffsdi()]);
			System.out.println(sb.toString() + "--------------sb");
		}
		return md5url(sb.toString());
	}

	/**
	 * Returns the hit count stored by the last ditujsonjiexi call, or 0 if none has run yet.
	 */
	public static int getNumFound() {
		return numFound;
	}

	// 关键字搜索
	public static String Searchesf(String cityid, int start, int rows, String gjz, String zforesf) {
		// Keyword search: "二手房" uses the resale keyword path, "zufang" the rental one, and any
		// other value the community one. gjz is appended unencoded after "&q=". The resale and
		// rental branches add the floor and sort fragments; the community branch adds its own sort
		// and an average price range.
		StringBuffer sb = new StringBuffer();
		if (zforesf.equals("二手房")) {
			sb.append(URLOUR);
			sb.append(SEARCH_SOUSUO);
			sb.append(CITY_ID);
			sb.append(cityid);
			sb.append(START);
			sb.append(start);
			sb.append(ROWS);
			sb.append(rows);
			sb.append(CommonCanshu.loucengurl[CommonCanshu.getLoucengdi()]);
			sb.append(CommonCanshu.esfpxurl[CommonCanshu.getPaxudi()]);
			sb.append(Q);
			sb.append(gjz);
			System.out.println(sb.toString() + "--------------sb");
		} else if (zforesf.equals("zufang")) {
			sb.append(URLOUR);
			sb.append(SEARCH_SOUSUOzf);
			sb.append(CITY_ID);
			sb.append(cityid);
			sb.append(START);
			sb.append(start);
			sb.append(ROWS);
			sb.append(rows);
			sb.append(CommonCanshu.loucengurl[CommonCanshu.getLoucengdi()]);
			sb.append(CommonCanshu.zfpxurl[CommonCanshu.getPaxudi()]);
			sb.append(Q);
			sb.append(gjz);
			System.out.println(sb.toString() + "--------------sb");
		} else {
			sb.append(URLOUR);
			sb.append(SEARCH_SOUSUOxq);
			sb.append(CITY_ID);
			sb.append(cityid);
			sb.append(START);
			sb.append(start);
			sb.append(ROWS);
			sb.append(rows);
			sb.append(CommonCanshu.xqpxurl[CommonCanshu.getDtpxdi()]);
			sb.append(Q);
			sb.append(gjz);
			sb.append(RESALEAVGPRICE);
			sb.append(CommonCanshu.junjiaStr[CommonCanshu.getDiti1()]);
			sb.append(TO);
			sb.append(CommonCanshu.junjiaStr[CommonCanshu.getDiti2()]);
			sb.append("]");
			System.out.println(sb.toString() + "--------------sb");
		}
		// md5url draws a new random value on every call, so the URL printed here carries a
		// different random and key from the one returned.
		System.out.println("看一下：" + md5url(sb.toString()));
		return md5url(sb.toString());
	}

	/**
	 * Keyword search with explicit filters for "二手房" or "zufang"; resale prices come from price1
	 * and price2, rental prices from zf1 and zf2, and rent adds flatting from CommonCanshu. Any
	 * other zforesf leaves the buffer empty and returns only the signing suffix.
	 */
	public static String Searchesf(String cityid, int start, int rows, String gjz, String zforesf, String zf1,
			String zf2, String price1, String price2, String area1, String area2, String beds, String typezi,
			String zhuangx) {
		StringBuffer sb = new StringBuffer();
		if (zforesf.equals("二手房")) {
			sb.append(URLOUR);
			sb.append(SEARCH_SOUSUO);
			sb.append(CITY_ID);
			sb.append(cityid);
			sb.append(START);
			sb.append(start);
			sb.append(ROWS);
			sb.append(rows);
			sb.append(CommonCanshu.esfpxurl[CommonCanshu.getPaxudi()]);
			sb.append(Q);
			sb.append(gjz);
			sb.append(PRICE);
			sb.append(price1);
			sb.append(TO);
			sb.append(price2);
			sb.append("]");
			sb.append(AERA);
			sb.append(area1);
			sb.append(TO);
			sb.append(area2);
			sb.append("]");
			sb.append(BEDS);
			sb.append(beds);
			sb.append(TYPE);
			sb.append(typezi);
			sb.append(DECORATION);
			sb.append(zhuangx);
			System.out.println(sb.toString() + "--------------sb");
		} else if (zforesf.equals("zufang")) {
			sb.append(URLOUR);
			sb.append(SEARCH_SOUSUOzf);
			sb.append(CITY_ID);
			sb.append(cityid);
			sb.append(START);
			sb.append(start);
			sb.append(ROWS);
			sb.append(rows);
			// Rental sort from zfpxurl, with no floor fragment, unlike the shorter overload.
			sb.append(CommonCanshu.zfpxurl[CommonCanshu.getPaxudi()]);
			sb.append(Q);
			sb.append(gjz);
			sb.append(PRICE);
			sb.append(zf1);
			sb.append(TO);
			sb.append(zf2);
			sb.append("]");
			sb.append(AERA);
			sb.append(area1);
			sb.append(TO);
			sb.append(area2);
			sb.append("]");
			sb.append(BEDS);
			sb.append(beds);
			sb.append(TYPE);
			sb.append(typezi);
			sb.append(DECORATION);
			sb.append(zhuangx);
			sb.append(FLATTING);
			sb.append(CommonCanshu.in6[CommonCanshu.getZffsdi()]);
			System.out.println(sb.toString() + "--------------sb");
		}
		return md5url(sb.toString());
	}

	// 6位随机数字
	public static String random() {
		// Draws six independent digits from SecureRandom, each 0 to 9, so leading zeros stay and
		// the result is always six characters, e.g. "042917".
		SecureRandom random = new SecureRandom();
		StringBuffer sresult = new StringBuffer();
		for (int i = 0; i < 6; i++) {
			sresult.append(random.nextInt(10));
		}
		return sresult.toString();
	}

	// 在url后附加随机数和签名key
	public static String md5url(String url) {
		// Appends "&random=" and "&key=" to url, where the key is MD5.toMD5 of the same digits
		// followed by a fixed salt, so both parameters must travel together. url must already
		// contain a "?" query start.
		String random = random();
		System.out.println("======================================================");
		// With random "042917" the suffix is "&random=042917&key=" followed by the MD5.toMD5
		// result of "042917" plus the salt.
		return url + "&random=" + random + "&key=" + MD5.toMD5(random + "YOUR_SIGN_SALT");
	}

	// 同md5url，参数以?开头
	public static String md5urlxx(String url) {
		// Same signing as md5url for URLs with no query yet, where "?random=" opens the query;
		// md5url on such a URL would leave the parameters with no "?" before them.
		String random = random();
		System.out.println("======================================================");
		return url + "?random=" + random + "&key=" + MD5.toMD5(random + "YOUR_SIGN_SALT");
	}

	// 城市的地铁线路
	public static String ditie1(int cityid) {
		// Metro lines of a city: the id goes into "&q=cityId:", so city 1 gives a query ending
		// "qt=getSubByCityId&q=cityId:1" before signing.
		String url = URLOUR + DITIE_CX + "&q=cityId:" + cityid;
		return md5url(url);
	}

	// 地铁线路的站点
	public static String ditie2(int ditieid) {
		// Stations of one line, found by "&q=id:" with the line id.
		String url = URLOUR + GONGJIAO_CX + GJ_ID + ditieid;
		return md5url(url);
	}

	/**
	 * Turns a comma-separated list of indexes into the matching zfequipmen58 names joined by ", ",
	 * e.g. "1,3" gives entry 1, ", ", entry 3. Null or blank input gives "". Each part must be a
	 * plain integer within the array bounds; spaces, empty parts or other text make parseInt
	 * throw, and the exception is not caught here.
	 */
	public static String get58RentEquiment(String value) {
		String facilityValue = "";
		if (value != null && value.trim().length() >= 1) {
			for (String str : value.split(",")) {
				facilityValue = facilityValue + CommonCanshu.zfequipmen58[Integer.parseInt(str)] + ", ";
			}
			// Drops the trailing ", " left after the last name.
			facilityValue = facilityValue.substring(0, facilityValue.length() - 2);
			return facilityValue;
		}
		return facilityValue;
	}

	/**
	 * Decodes a bit mask given as text into the zfequipmentf names of its set bits, each followed
	 * by "、", so "5" (bits 0 and 2) gives entry 0, "、", entry 2, "、", keeping the trailing
	 * separator. Null, blank or non-integer input gives null. Only bits 0 to 7 are read, through
	 * getCheckBoxValue.
	 */
	public static String getTaofFangRentEquiment(String value) {
		if (value != null && value.trim().length() >= 1) {
			int integer;
			try {
				integer = Integer.parseInt(value);
			} catch (NumberFormatException e) {
				return null;
			}
			// Bits that are not set leave null slots in the array, which the loop skips.
			Integer[] v = getCheckBoxValue(integer);
			StringBuffer str = new StringBuffer();
			for (Integer tmp : v) {
				if (tmp != null) {
					str.append(CommonCanshu.zfequipmentf[tmp.intValue()] + "、");
				}
			}
			return str.toString();
		}
		return null;
	}

	/**
	 * Same decoding as getTaofFangRentEquiment, but the names come from esfequipmentf.
	 */
	public static String getZalsavelResaleEquiment(String value) {
		if (value != null && value.trim().length() >= 1) {
			int integer;
			try {
				integer = Integer.parseInt(value);
			} catch (NumberFormatException e) {
				return null;
			}
			Integer[] v = getCheckBoxValue(integer);
			StringBuffer str = new StringBuffer();
			for (Integer tmp : v) {
				if (tmp != null) {
					str.append(CommonCanshu.esfequipmentf[tmp.intValue()] + "、");
				}
			}
			return str.toString();
		}
		return null;
	}

	// 按位取出被选中的序号
	public static Integer[] getCheckBoxValue(int value) {
		// Returns a ten-slot array in which slot i holds i when bit i of value is set and null
		// otherwise. Only bits 0 to 7 are tested, so slots 8 and 9 are always null and higher bits
		// are ignored. For 5 (binary 101) slots 0 and 2 are filled; for -1 all of slots 0 to 7
		// are.
		Integer[] v = new Integer[10];
		for (int i = 0; i < 8; i++) {
			int mask = 1 << i;
			// With a single-bit mask this is true exactly when that bit is set in value.
			if ((mask & value) == mask) {
				v[i] = i;
			}
		}
		return v;
	}
}
