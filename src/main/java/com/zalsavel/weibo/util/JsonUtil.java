/*
 * Static helper that pulls a nickname out of a JSON string. It reads data.nick when the tag is 1
 * and the top-level name when it is 0.
 */
package com.zalsavel.weibo.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
	private JsonUtil() {};
	
	public static String parseNickFromJson(String jsonStr, int netWorkTag){
		JSONObject jsonObject ;
		JSONObject dataObject ;
		String nickStr = null;
		
		try {
			jsonObject= new JSONObject(jsonStr);
			if(1 == netWorkTag){
				dataObject = jsonObject.getJSONObject("data");
				nickStr = (String) dataObject.get("nick");
			}else if(0 == netWorkTag){
				nickStr = jsonObject.getString("name");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return nickStr;
	}

}
