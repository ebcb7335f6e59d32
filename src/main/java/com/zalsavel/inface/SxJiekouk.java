/*
 * Finds the chosen string's index in a vector and passes that index to the activity's gengxin
 * method.
 */
package com.zalsavel.inface;

import com.zalsavel.activity.ChshiActivity;

import java.util.Vector;

public class SxJiekouk implements Interfacek {
	ChshiActivity chshiactivity;
	Vector<String> vector;
	int selectedIndex;

	public SxJiekouk(ChshiActivity ca, Vector<String> ve) {
		super();
		this.chshiactivity = ca;
		this.vector = ve;
		this.selectedIndex = 0;
	}

	@Override
	public void a(String i) {
		// The loop runs to the end, so the last duplicate wins; with no match, the previous index
		// is reused, initially 0.
		for (int k = 0; k < vector.size(); k++) {
			if(i.equals(vector.get(k))){
				selectedIndex = k;
			}
		}
		chshiactivity.gengxin(selectedIndex);
		System.out.println(i);
	}

}
