/*
 * Trims a string and drops one trailing "," or "-", so "a,b, " becomes "a,b" and "a,," becomes
 * "a,"; null and "" come back unchanged.
 */
package com.zalsavel.common;

public class StrUtils {

	
	public static String subString(String str){
		String index=str;
		if(str !=null && "".equals(str)==false){ 
			index=str.trim();
			if(index.endsWith(",")||index.endsWith("-")){//去掉末尾的","或"-"
				index=index.substring(0,index.length()-1);
			}
		}

		return index ;
		
	}
	
	


	
}
