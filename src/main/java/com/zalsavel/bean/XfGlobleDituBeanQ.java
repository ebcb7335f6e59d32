/*
 * Keeps one static QxinxiBean list, which is null until setDttzq stores one. getDttzq returns that
 * same reference to every caller.
 */
package com.zalsavel.bean;

import java.util.List;

//楼盘地图上显示的全局变量类
public class XfGlobleDituBeanQ {
	private static List<QxinxiBean> mapPoints = null;

	private XfGlobleDituBeanQ() {
	}

	public static List<QxinxiBean> getDttzq() {
		return mapPoints;
	}

	public static void setDttzq(List<QxinxiBean> mapPoints) {
		XfGlobleDituBeanQ.mapPoints = mapPoints;
	}

}
