package com.bm.maks.wheelview.adapter;

/**
 * The items a WheelView shows.
 */
public interface WheelViewAdapter {

	/**
	 * Number of items.
	 */
	int getItemsCount();

	/**
	 * Text shown for the item at index (0 to getItemsCount()-1).
	 */
	CharSequence getItemText(int index);
}
