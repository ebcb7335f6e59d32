/*
 * Serializable holder of string, int and list values, with plain getters and setters that neither
 * check nor link one field to another.
 */
package com.zalsavel.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Session implements Serializable {
	/**
	 * Kept fixed so that adding fields stays stream-compatible. Changing it makes previously
	 * written streams fail to load with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * String fields start null and stay null until their setter runs, so callers must handle null
	 * for any value never set.
	 */
	private String blockId;
	private String cityid;
	private String quid;
	private String cityname;
	private String type ;
	private String zffs1;
	private String zx ;
	private String beds;
	private String tjcx;
	private String area2 ;
	private String area1 ;
	private String price2 ;
	private String price1 ;
	private String qu2 ;
	private String qu1 ;
	/**
	 * Int fields start at 0, so an unset value cannot be told apart from a stored 0.
	 */
	private int arg2;
	private String zx1 ;
	private String type1 ;
	private String beds1 ;
	private String area21 ;
	private String area11 ;
	private String price21;
	private String price11 ;
	/**
	 * Public and also reachable through getZffsdi and setZffsdi; both paths read and write the
	 * same field.
	 */
	public int zffsdi;
	/**
	 * Public, and also reached through getLoucengdi and setLoucengdi.
	 */
	public int loucengdi;
	private int i1;
	
	private String gongjiao;
	private String junjiaUp;
	private String junjiaDown;
	private String pailie;
	private String time;
	private String jfs;
	private String kps;
	
	private String cqs;
	private int cqnx;
	private int zhuangxdi;
	/**
	 * Both lists start null. Serialization of the whole object works because ArrayList, Integer
	 * and String are all serializable.
	 */
	private ArrayList<Integer> list1;
	private ArrayList<String> list2;
	/**
	 * areai1 and areai2, like the other numbered int pairs, are set independently; nothing here
	 * checks one against the other.
	 */
	private int areai1;
	private int areai2;
	private int beddi;
	private int esfi1;
	private int esfi2;
	private int kptime;
	private int jftime;
	private int diti1;
	private int diti2;
	private int i2;
	private int typesz;
	private String louceng;
	private String louling;
	/**
	 * Public, and also reached through getLoulingdi and setLoulingdi.
	 */
	public int loulingdi;
	private int pailiedixq;

	public  int getLoulingdi() {
		return loulingdi;
	}

	public  void setLoulingdi(int loulingdi) {
		this.loulingdi = loulingdi;
	}

	public  int getLoucengdi() {
		return loucengdi;
	}

	public  void setLoucengdi(int loucengdi) {
		this.loucengdi = loucengdi;
	}

	public String getLouling() {
		return louling;
	}

	public void setLouling(String louling) {
		this.louling = louling;
	}

	public String getLouceng() {
		return louceng;
	}

	public void setLouceng(String louceng) {
		this.louceng = louceng;
	}

	public int getPailiedixq() {
		return pailiedixq;
	}

	public void setPailiedixq(int pailiedixq) {
		this.pailiedixq = pailiedixq;
	}

	public String getZffs1() {
		return zffs1;
	}

	public void setZffs1(String zffs1) {
		this.zffs1 = zffs1;
	}

	public  int getZffsdi() {
		return zffsdi;
	}

	public  void setZffsdi(int zffsdi) {
		this.zffsdi = zffsdi;
	}

	public int getI1() {
		return i1;
	}

	public void setI1(int i1) {
		this.i1 = i1;
	}

	public int getI2() {
		return i2;
	}

	public void setI2(int i2) {
		this.i2 = i2;
	}

	public int getEsfi1() {
		return esfi1;
	}

	public void setEsfi1(int esfi1) {
		this.esfi1 = esfi1;
	}

	public int getEsfi2() {
		return esfi2;
	}

	public void setEsfi2(int esfi2) {
		this.esfi2 = esfi2;
	}

	public int getAreai1() {
		return areai1;
	}

	public void setAreai1(int areai1) {
		this.areai1 = areai1;
	}

	public int getAreai2() {
		return areai2;
	}

	public void setAreai2(int areai2) {
		this.areai2 = areai2;
	}

	public int getBeddi() {
		return beddi;
	}

	public void setBeddi(int beddi) {
		this.beddi = beddi;
	}

	public int getJftime() {
		return jftime;
	}

	public void setJftime(int jftime) {
		this.jftime = jftime;
	}

	public int getKptime() {
		return kptime;
	}

	public void setKptime(int kptime) {
		this.kptime = kptime;
	}

	public int getCqnx() {
		return cqnx;
	}

	public void setCqnx(int cqnx) {
		this.cqnx = cqnx;
	}

	public int getTypesz() {
		return typesz;
	}

	public void setTypesz(int typesz) {
		this.typesz = typesz;
	}

	public  int getZhuangxdi() {
		return zhuangxdi;
	}

	public  void setZhuangxdi(int zhuangxdi) {
		this.zhuangxdi = zhuangxdi;
	}

	public String getGongjiao() {
		return gongjiao;
	}

	public void setGongjiao(String gongjiao) {
		this.gongjiao = gongjiao;
	}

	public String getJunjiaUp() {
		return junjiaUp;
	}

	public void setJunjiaUp(String junjiaUp) {
		this.junjiaUp = junjiaUp;
	}

	public String getJunjiaDown() {
		return junjiaDown;
	}

	public void setJunjiaDown(String junjiaDown) {
		this.junjiaDown = junjiaDown;
	}

	public String getPailie() {
		return pailie;
	}

	public void setPailie(String pailie) {
		this.pailie = pailie;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getDiti1() {
		return diti1;
	}

	public void setDiti1(int diti1) {
		this.diti1 = diti1;
	}

	public int getDiti2() {
		return diti2;
	}

	public void setDiti2(int diti2) {
		this.diti2 = diti2;
	}

	/**
	 * Static accessor that returns the serial id constant and reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * Price values are kept as text, so parsing and handling of empty or non-numeric values are
	 * left to callers.
	 */
	public String getPrice11() {
		return price11;
	}

	public void setPrice11(String price11) {
		this.price11 = price11;
	}

	public String getPrice21() {
		return price21;
	}

	public void setPrice21(String price21) {
		this.price21 = price21;
	}

	public String getArea11() {
		return area11;
	}

	public void setArea11(String area11) {
		this.area11 = area11;
	}

	public String getArea21() {
		return area21;
	}

	public void setArea21(String area21) {
		this.area21 = area21;
	}

	public String getBeds1() {
		return beds1;
	}

	public void setBeds1(String beds1) {
		this.beds1 = beds1;
	}

	public String getType1() {
		return type1;
	}

	public void setType1(String type1) {
		this.type1 = type1;
	}

	public String getZx1() {
		return zx1;
	}

	public void setZx1(String zx1) {
		this.zx1 = zx1;
	}



	/**
	 * Returns the stored list itself, so changes made through it change this session's list.
	 */
	public ArrayList<Integer> getList1() {
		return list1;
	}

	/**
	 * Keeps the caller's list reference without copying it, so later changes by the caller show up
	 * here too.
	 */
	public void setList1(ArrayList<Integer> list1) {
		this.list1 = list1;
	}

	public ArrayList<String> getList2() {
		return list2;
	}

	/**
	 * Same as setList1: the reference is stored as given, including null.
	 */
	public void setList2(ArrayList<String> list2) {
		this.list2 = list2;
	}

	public int getArg2() {
		return arg2;
	}

	public  void setArg2(int arg2) {
		this.arg2 = arg2;
	}

	public String getQu1() {
		return qu1;
	}

	public void setQu1(String qu1) {
		this.qu1 = qu1;
	}

	public String getQuid() {
		return quid;
	}

	public void setQuid(String quid) {
		this.quid = quid;
	}

	public String getCityid() {
		return cityid;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	public String getBlockId() {
		return blockId;
	}

	public void setBlockId(String blockId) {
		this.blockId = blockId;
	}

	public String getCityname() {
		return cityname;
	}

	public void setCityname(String cityname) {
		this.cityname = cityname;
	}

	public String getTjcx() {
		return tjcx;
	}

	public void setTjcx(String tjcx) {
		this.tjcx = tjcx;
	}

	public String getQu2() {
		return qu2;
	}

	public void setQu2(String qu2) {
		this.qu2 = qu2;
	}

	public String getPrice1() {
		return price1;
	}

	public void setPrice1(String price1) {
		this.price1 = price1;
	}

	public String getPrice2() {
		return price2;
	}

	public void setPrice2(String price2) {
		this.price2 = price2;
	}

	public String getArea1() {
		return area1;
	}

	public void setArea1(String area1) {
		this.area1 = area1;
	}

	public String getArea2() {
		return area2;
	}

	public void setArea2(String area2) {
		this.area2 = area2;
	}

	public String getBeds() {
		return beds;
	}

	public void setBeds(String beds) {
		this.beds = beds;
	}

	public String getJfs() {
		return jfs;
	}

	public void setJfs(String jfs) {
		this.jfs = jfs;
	}

	public String getKps() {
		return kps;
	}

	public void setKps(String kps) {
		this.kps = kps;
	}

	public String getCqs() {
		return cqs;
	}

	public void setCqs(String cqs) {
		this.cqs = cqs;
	}

	public String getType() {
		return type;
	}

	/**
	 * Stores the value as given, including null, with no check against the other fields.
	 */
	public void setType(String type) {
		this.type = type;
	}

	public String getZx() {
		return zx;
	}

	public void setZx(String zx) {
		this.zx = zx;
	}
	
	
}
