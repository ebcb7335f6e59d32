/*
 * Keeps one static DituJWdBean list, which is null until setDttzq stores one. getDttzq returns
 * that same reference to every caller.
 */
package com.zalsavel.bean;

import java.util.List;

//地图上显示的全局变量类
public class GlobleDituBeanQ {
	private static List<DituJWdBean> mapPoints = null;

	private GlobleDituBeanQ() {
	}

	public static List<DituJWdBean> getDttzq() {
		return mapPoints;
	}

	public static void setDttzq(List<DituJWdBean> mapPoints) {
		GlobleDituBeanQ.mapPoints = mapPoints;
	}

}
