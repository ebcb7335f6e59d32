/*
 * Reads place rows from the t_local table through one DatabaseManager shared by all instances and
 * turns them into sectioned lists. getStringlist returns DirName values for top-level rows when p
 * is 1, otherwise for children of the id in tj[0], while filling mCitiesMap (LocalName to LocalID)
 * and mhaomMap (DirName to LocalName). quzhi groups those DirName values by first character, sorts
 * the groups, writes the group keys into vector1 and returns each key followed by its LocalNames,
 * with boundaries in a. getCitys reads vector1, so it yields an empty list until quzhi has run.
 */
package com.zalsavel.common;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

/**
 * Reads t_local from zalsavelDB.db and builds place-name lists grouped by initial.
 */
public class EnsenEkiMasterDao {
    private static final String LIBRARY_FILE_NM = "zalsavelDB.db";
    /**
     * Rebuilt by every getStringlist call with p other than 1 and shared by all instances; they
     * map LocalName to the x and y columns only when zuobiao is non-null.
     */
    public static  Map<String,Double> double_x_map;
    public static  Map<String,Double> double_y_map;
    // テーブル名
    private static final String TABLE_NM = "t_local";
    List<String> lst ;
    /**
     * After quzhi, a[0] is 0 and a[q] is the end index of group q in the returned list. Groups of
     * 2 and 1 names give a[1]=3 and a[2]=5. Only 25 groups fit, and on repeated calls the used
     * values of earlier calls are overwritten.
     */
    private int a[]= new int[26];
    // カラム名
    private static final String[] ENSEN_EKI_COLUMN_NM = { 
        "LocalID","Pid","LocalName","FullPath",
        "dirFullName","DirName","Logo","Depth",
        "order_no","x","y"};

    private static DatabaseManager con;
    List<String> lstid = new ArrayList<String>();
    Vector<String> vector1 = new Vector<String>();
	public EnsenEkiMasterDao(Context ctx) throws IOException{
		// Only the first constructor creates the helper; later instances reuse the static one
		// whatever Context they receive.
		if (con == null) {
			con = new DatabaseManager(ctx, LIBRARY_FILE_NM); 
		}
	} 
	public int[] getA() {
		return a;
	}
	private  Map<String,Integer> mCitiesMap = new HashMap<String,Integer>(); 
	public  Map<String,Integer> getmCitiesMap() {    
		return mCitiesMap;  
	}  
	public List<String> getLstid() {
		return lstid;
	}
	public Vector<String> getVector1() {
		return vector1;
	}
	public List<String> getCitys() {
		List<String> citys = new ArrayList<String>();
		List<String> lists = getCityMessage();
		for (String letter : vector1) {
			citys.add(letter);
			for (String str : lists) {
				// A row lands under a letter when its DirName, the first comma-separated field,
				// starts with it; for vector1 of B and S, the result is B, its rows, S, its rows,
				// each row in query order.
				if (str.startsWith(letter)) {
					citys.add(str);
				}
			}
		}
		return citys;
	}
	
	public List<String> getCityMessage(){
		List<String> list = new ArrayList<String>();
		SQLiteDatabase db = con.getReadableDatabase(); 
		String sql= "select * from t_local where Depth = 0.0 and dis_flag=1";
		Cursor cursor =  db.rawQuery(sql, null);
		// For an empty result moveToFirst fails and getCount is 0, so the loop never reads a
		// column.
		cursor.moveToFirst();
    	for(int i=0;i< cursor.getCount();i++){
    		String dirname  = cursor.getString(cursor.getColumnIndex("DirName"));
    		String dirfullname  = cursor.getString(cursor.getColumnIndex("dirFullName"));
    		String localname = cursor.getString(cursor.getColumnIndex("LocalName"));
    		String zipCode=cursor.getString(cursor.getColumnIndex("zipCode"));
    		list.add(dirname+","+dirfullname+","+localname+","+zipCode);
    	    cursor.moveToNext();
    		}
    	cursor.close(); 
		return list;
	}
	public List<String> getStringlist(int p,String[] tj,String zuobiao){
		String[] columns= new String[]{ENSEN_EKI_COLUMN_NM[0],ENSEN_EKI_COLUMN_NM[2],ENSEN_EKI_COLUMN_NM[5],ENSEN_EKI_COLUMN_NM[8],ENSEN_EKI_COLUMN_NM[9],ENSEN_EKI_COLUMN_NM[10]};
		SQLiteDatabase db = con.getReadableDatabase(); 
				if(p==1){
					String[] columns1= new String[]{ENSEN_EKI_COLUMN_NM[5],ENSEN_EKI_COLUMN_NM[8]};
					String sql= "select * from t_local where Depth = 0.0 and dis_flag=1";
					Cursor cursor =  db.rawQuery(sql, null);
					List<String> kst = new ArrayList<String>();
					cursor.moveToFirst();
			    	for(int i=0;i< cursor.getCount();i++){
			    		String zimu = cursor.getString(cursor.getColumnIndex(ENSEN_EKI_COLUMN_NM[5]));
			    		int cityId = cursor.getInt(cursor.getColumnIndex(ENSEN_EKI_COLUMN_NM[0]));
			    		String chengshi = cursor.getString(cursor.getColumnIndex(ENSEN_EKI_COLUMN_NM[2]));
			    		// Rows sharing a DirName overwrite each other in mhaomMap, so quzhi would
			    		// emit the last LocalName once for each of them.
			    		mCitiesMap.put(chengshi, cityId);
			    		mhaomMap.put(zimu, chengshi);
			    		kst.add(zimu.trim());
			    	    cursor.moveToNext();
			    		}
			    	cursor.close(); 
				    return kst;
				}else{
				String sql= "select * from t_local where  dis_flag=1 and pid =?";
				Cursor cursor =  db.rawQuery(sql, new String[]{tj[0]});
				List<String> kst = new ArrayList<String>();
				double_x_map=new HashMap<String,Double>();
				double_y_map=new HashMap<String,Double>();
				cursor.moveToFirst();
	    	for(int i=0;i< cursor.getCount();i++){
	    		String zimu = cursor.getString(cursor.getColumnIndex(ENSEN_EKI_COLUMN_NM[5]));
	    		double x = cursor.getDouble(cursor.getColumnIndex(ENSEN_EKI_COLUMN_NM[9]));
	    		double y = cursor.getDouble(cursor.getColumnIndex(ENSEN_EKI_COLUMN_NM[10]));
	    		int shiqId = cursor.getInt(cursor.getColumnIndex(ENSEN_EKI_COLUMN_NM[0]));
	    		String shiqu = cursor.getString(cursor.getColumnIndex(ENSEN_EKI_COLUMN_NM[2]));
	    		if(zuobiao==null){
	    		kst.add(zimu);
	    		mCitiesMap.put(shiqu, shiqId);
	    		mhaomMap.put(zimu, shiqu);
	    		}
	    		else{
	    		// With coordinates requested, rows whose x or y is 0 are left out of the list and
	    		// of every map.
	    		if(x!=0&&y!=0){
	    			kst.add(zimu);
		    		mCitiesMap.put(shiqu, shiqId);
		    		mhaomMap.put(zimu, shiqu);
		    		double_x_map.put(shiqu, x);
		    		double_y_map.put(shiqu, y);
	    		  }
	    		  }
	    	    cursor.moveToNext();
	    		}
	    	cursor.close(); 
		    return kst;
				}
	}
	private Map<String,String> mhaomMap = new HashMap<String,String>(); 
	@SuppressWarnings({ "unused", "unchecked" })
	public List<String> quzhi(int in,String[] ss,String zuobiao){
		List<String> itemss =new ArrayList<String>();
		Map<String, ArrayList<String>> map = new HashMap<String, ArrayList<String>>();
		 lst = getStringlist(in,ss,zuobiao);
			for (String name : lst) {  
				// The first character is the group key; an empty DirName would make substring
				// throw.
				if (map.get(name.substring(0, 1)) == null) {  
					ArrayList<String> ss1 = new ArrayList<String>();  
					map.put(name.substring(0, 1), ss1);  
				}  
				ArrayList ir = map.get(name.substring(0, 1));  
				ir.add(name);  
			}
			Set<String> mapkey = map.keySet();
			// Copying the keys into a TreeSet puts the groups in natural String order, which fixes
			// both vector1 and the section order of the result.
			TreeSet ts = new TreeSet();
			for(String s:mapkey){    
				ts.add(s);    
			}    
			vector1.clear();
			for(Object s:ts){    			
				vector1.add((String) s);    
			} 
			int q =0; 
			a[q]=0; 
			for (Object key : ts) {
			ArrayList sss =map.get(key);
	      		q++;
	        	itemss.add((String) key);
	        for (String name : (List<String>) sss) {  
	        	itemss.add(mhaomMap.get(name));  
	        } 
	        a[q]=itemss.size(); 
		    }
			return itemss;
	}
}
