/*
 * Forwards tagged messages to android.util.Log at five levels. Each method logs only while DEBUG
 * equals Lv_VERBOSE.
 */
package com.bm.maks.utils;

import android.util.Log;

/**
 * <p>
 * 类描述：日志工具类
 * 
 */
public class XDLogUtil
{
	private static final int Lv_VERBOSE = 1;
	/**
	 * Set this to any value other than Lv_VERBOSE and all five methods stop logging, because none
	 * of their switches has another case.
	 */
	private static int DEBUG = Lv_VERBOSE;

	public static void v(String tag, String msg)
	{
		switch (DEBUG)
		{
			case Lv_VERBOSE:
				Log.v(tag, msg);
				break;
		}

	}

	public static void i(String tag, String msg)
	{
		
		switch (DEBUG)
		{
			case Lv_VERBOSE:
				Log.i(tag, msg);
				break;
		}
		
	}

	public static void d(String tag, String msg)
	{
		switch (DEBUG)
		{
			case Lv_VERBOSE:
				Log.d(tag, msg);
				break;
		}

	}

	public static void w(String tag, String msg)
	{
		switch (DEBUG)
		{
			case Lv_VERBOSE:
				Log.w(tag, msg);
				break;
		}

	}

	public static void e(String tag, String msg)
	{
		switch (DEBUG)
		{
			case Lv_VERBOSE:
				Log.e(tag, msg);
				break;
		}

	}

}
