/*
 * Groups a flowerOne, a flowerTwo and a progress list of strings. Each stays null until set,
 * because no constructor is declared.
 */
package com.bm.maks.data;

import com.bm.maks.bean.flowerOne;
import com.bm.maks.bean.flowerTwo;

import java.util.ArrayList;

public class MyCourseData{
	flowerOne flowerOne;
	flowerTwo flowerTwo;
	ArrayList<String> progress;
	public final ArrayList<String> getProgress() {
		return progress;
	}
	/**
	 * The fully qualified return and parameter types name the same classes as the imports.
	 */
	public final com.bm.maks.bean.flowerOne getFlowerOne() {
		return flowerOne;
	}
	public final com.bm.maks.bean.flowerTwo getFlowerTwo() {
		return flowerTwo;
	}
	public final void setProgress(ArrayList<String> progress) {
		this.progress = progress;
	}
	public final void setFlowerOne(com.bm.maks.bean.flowerOne flowerOne) {
		this.flowerOne = flowerOne;
	}
	public final void setFlowerTwo(com.bm.maks.bean.flowerTwo flowerTwo) {
		this.flowerTwo = flowerTwo;
	}
	
	
}
