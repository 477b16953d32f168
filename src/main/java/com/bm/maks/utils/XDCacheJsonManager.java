/*
 * Reads and writes single typed values in a named private SharedPreferences file, opening the file
 * again on every call. Each save method edits one key and commits it, so a read that follows sees
 * the value. A value must be read with the getter matching the type it was saved as. A separate
 * pair of methods keeps first-run flags in a fixed file named "isfirst".
 */
package com.bm.maks.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class XDCacheJsonManager {

	/**
	 * 保存键值信息
	 *
	 * @param saveValue
	 */
	public static void saveValue(Context context, String fileName,
	                             String saveKey, float saveValue) {

		SharedPreferences sp =
				context.getSharedPreferences(fileName,
						Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();

		editor.putFloat(saveKey, saveValue);

		// commit writes to storage before returning, so callers such as XDPhoneParameters can read
		// the key back on the next line.
		editor.commit();

	}

	/**
	 * Stores a long; read it back with getValuelong, because getValue has no long case.
	 */
	public static void saveValuelong(Context context, String fileName,
	                                 String saveKey, long saveValue) {

		SharedPreferences sp =
				context.getSharedPreferences(fileName,
						Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();

		editor.putLong(saveKey, saveValue);

		editor.commit();

	}

	/**
	 * 保存键值信息
	 *
	 * @param saveValue
	 */
	public static void saveValue(Context context, String fileName,
	                             String saveKey, int saveValue) {

		SharedPreferences sp =
				context.getSharedPreferences(fileName,
						Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();

		editor.putInt(saveKey, saveValue);

		editor.commit();

	}

	/**
	 * 保存键值信息
	 *
	 * @param saveValue
	 */
	public static void saveValue(Context context, String fileName,
	                             String saveKey, String saveValue) {

		SharedPreferences sp =
				context.getSharedPreferences(fileName,
						Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();

		editor.putString(saveKey, saveValue);

		editor.commit();
	}

	/**
	 * 保存键值信息
	 *
	 * @param saveValue
	 */
	public static void saveValue(Context context, String fileName,
	                             String saveKey, boolean saveValue) {

		SharedPreferences sp =
				context.getSharedPreferences(fileName,
						Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();

		editor.putBoolean(saveKey, saveValue);

		editor.commit();
	}

	/**
	 * 取出键值
	 *
	 * @param saveKey
	 * @param flag    类型标记 0字符串，1整型数据,2浮点型数据
	 */
	public static String getValue(Context context, String fileName,
	                              String saveKey, int flag) {

		SharedPreferences sp =
				context.getSharedPreferences(fileName,
						Context.MODE_PRIVATE);
		// An unknown flag skips every case and returns this empty string.
		String value = "";
		switch (flag) {
			case 0:
			{
				// A missing key gives null here, not the empty string.
				value = sp.getString(saveKey, null);
			}
			break;
			case 1:
			{
				// A missing key gives "0"; a stored 1080 gives "1080". The key must hold an int.
				value = sp.getInt(saveKey, 0) + "";
			}
			break;
			case 2:
			{
				// A missing key gives "0.0", since the float is turned into text.
				value = sp.getFloat(saveKey, 0) + "";
			}
			break;
		}

		return value;
	}

	/**
	 * 取出键值
	 *
	 * @param saveKey
	 */
	public static long getValuelong(Context context, String fileName,
	                                String saveKey) {

		SharedPreferences sp =
				context.getSharedPreferences(fileName,
						Context.MODE_PRIVATE);

		// Returns 0 when the key is absent.
		return sp.getLong(saveKey, 0);
	}

	/**
	 * 取出布尔型键值
	 *
	 * @param saveKey
	 */
	public static boolean getboolean(Context context, String fileName,
	                                 String saveKey) {

		SharedPreferences sp =
				context.getSharedPreferences(fileName,
						Context.MODE_PRIVATE);

		// Returns false when the key is absent.
		return sp.getBoolean(saveKey, false);
	}

	/**
	 * 删除对应的键值
	 */
	public static void remove(Context context, String fileName,
	                          String key) {

		SharedPreferences sp =
				context.getSharedPreferences(fileName,
						Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();

		editor.remove(key);
		editor.commit();
	}

	/**
	 * 保存布尔型数据
	 * @param context
	 * @param key
	 * @param value
	 */
	public static void saveIsFirst(Context context,
	                               String key, boolean value) {
		
		// Always uses the "isfirst" file, whatever file the other methods use.
		SharedPreferences sp = context.getSharedPreferences("isfirst",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(key, value);
		//提交事物
		editor.commit();
	}
	
	/**
	 * 取出布尔型数据
	 * @param context
	 * @param key
	 * @return
	 */
	public static boolean getIsFirst(Context context,
	                                 String key) {
		SharedPreferences sp = context.getSharedPreferences("isfirst",Context.MODE_PRIVATE);
		// The default is true, so a key never saved reads as true until saveIsFirst stores false.
		return sp.getBoolean(key, true);
	}
}
