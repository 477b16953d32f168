/*
 * Gathers device details: telephony ids, brand and model, screen size, CPU text from
 * /proc/cpuinfo, the Wi-Fi MAC and the labels of non-system apps. The telephony and screen methods
 * store their values in the "TELEPHONYINFO" preferences file through XDCacheJsonManager, then read
 * them back and log them through XDLogUtil. The remaining methods return their result and log some
 * of it.
 */
package com.bm.maks.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

public class XDPhoneParameters {

	static String TAG = "PhoneParameters--->手机管理--->";

	public static void getphoneInfo(Context context) {
		TelephonyManager mTm = (TelephonyManager) context
				                                          .getSystemService(Context.TELEPHONY_SERVICE);
		// These telephony getters may return null; the String save overload stores that null, and
		// reading it back with flag 0 also yields null.
		String imei = mTm.getDeviceId();
		String imsi = mTm.getSubscriberId();

		String mbrand = Build.BRAND;
		String mtype = Build.MODEL;

		String mphonenumer = mTm.getLine1Number();

		XDCacheJsonManager.saveValue(context, "TELEPHONYINFO", "IMEI", imei);
		XDCacheJsonManager.saveValue(context, "TELEPHONYINFO", "IMSI", imsi);
		XDCacheJsonManager
				.saveValue(context, "TELEPHONYINFO", "PMBRAND", mbrand);
		XDCacheJsonManager.saveValue(context, "TELEPHONYINFO", "PTYPE", mtype);
		XDCacheJsonManager.saveValue(context, "TELEPHONYINFO", "PNUMBER",
				mphonenumer);

		// Reads each value back with flag 0 because it was saved as a String.
		XDLogUtil.v(TAG,
				XDCacheJsonManager.getValue(context, "TELEPHONYINFO", "IMEI", 0));
		XDLogUtil.v(TAG,
				XDCacheJsonManager.getValue(context, "TELEPHONYINFO", "IMSI", 0));
		XDLogUtil.v(
				TAG,
				XDCacheJsonManager.getValue(context, "TELEPHONYINFO", "PMBRAND",
						0));
		XDLogUtil.v(TAG,
				XDCacheJsonManager.getValue(context, "TELEPHONYINFO", "PTYPE", 0));

		XDLogUtil.v(
				TAG,
				XDCacheJsonManager.getValue(context, "TELEPHONYINFO", "PNUMBER",
						0));
	}

	public static void getWeithAndHeight(Activity context) {

		DisplayMetrics dm = new DisplayMetrics();

		context.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		XDLogUtil.v(TAG, "dmwidthpixels-->" + width + "dmheightPixels-->"
				+ height);
		// Saved through the int overload, so the read-back below must use flag 1 (getInt) to
		// match.
		XDCacheJsonManager.saveValue(context, "TELEPHONYINFO", "WIDTH", width);
		XDCacheJsonManager
				.saveValue(context, "TELEPHONYINFO", "HEIGHT", height);

		XDLogUtil.v(
				TAG,
				"w-->"
						+ XDCacheJsonManager.getValue(context, "TELEPHONYINFO",
						"WIDTH", 1)
						+ "h-->"
						+ XDCacheJsonManager.getValue(context, "TELEPHONYINFO",
						"HEIGHT", 1));

		WindowManager mWindowManager = (WindowManager) context
				                               .getSystemService(Context.WINDOW_SERVICE);
		// Reads the size a second time through the Activity's WindowManager and logs it beside the
		// DisplayMetrics values.
		int serviceW = mWindowManager.getDefaultDisplay().getWidth();
		int serviceH = mWindowManager.getDefaultDisplay().getHeight();
		XDLogUtil.v(TAG, "serviceW-->" + serviceW + "serviceH-->" + serviceH);

	}

	public static int getwidth(Activity context) {
		WindowManager mWindowManager = (WindowManager) context
				                               .getSystemService(Context.WINDOW_SERVICE);
		return mWindowManager.getDefaultDisplay().getWidth();

	}

	public static int getheight(Activity context) {
		WindowManager mWindowManager = (WindowManager) context
				                               .getSystemService(Context.WINDOW_SERVICE);
		return mWindowManager.getDefaultDisplay().getHeight();
	}

	public static String[] getCpuInfo() {
		String path = "/proc/cpuinfo";

		String line = "";

		// Slot 0 holds the model text and slot 1 the frequency; both stay "" if reading throws an
		// IOException.
		String[] cpuInfo = {"", ""}; // 1-cpu型号 //2-cpu频率

		String[] words;
		try {

			FileReader fr = new FileReader(path);

			BufferedReader reader = new BufferedReader(fr, 8192);

			line = reader.readLine();

			// Splitting on whitespace makes words[0] the field name and words[1] the colon. From
			// "Processor : ARMv7 rev 3" the loop joins words 2 onward into "ARMv7 rev 3 ", with a
			// trailing space.
			words = line.split("\\s+");

			for (int i = 2; i < words.length; i++) {
				cpuInfo[0] = cpuInfo[0] + words[i] + " ";
			}

			line = reader.readLine();

			words = line.split("\\s+");

			// Takes the third token of the second line, the value after the field name and colon.
			cpuInfo[1] += words[2];

			reader.close();

		} catch (IOException e) {

		}
		XDLogUtil.i(TAG, "cpuinfo:" + cpuInfo[0] + " " + cpuInfo[1]);
		return cpuInfo;
	}

	/**
	 * macAddress
	 */
	public static String getMacAddress(Context context) {

		WifiManager wifiManager = (WifiManager) context
				                          .getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		String macAdd = wifiInfo.getMacAddress();
		XDLogUtil.i(TAG, "macAdd:" + macAdd);
		return macAdd;
	}

	/**
	 * allApp
	 */
	public static String getAllApp(Context context) {
		List<PackageInfo> packages = context.getPackageManager()
				                             .getInstalledPackages(0);

		String allAppname = "";
		for (PackageInfo packageInfo : packages) {
			// Keeps only packages whose FLAG_SYSTEM bit is clear and appends each label followed
			// by a comma.
			if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
				allAppname += packageInfo.applicationInfo.loadLabel(
						context.getPackageManager()).toString()
						+ ",";
			}
		}
		// Removes the comma after the last label, so "Maps,Notes," becomes "Maps,Notes".
		return allAppname.substring(0, allAppname.length() - 1);
	}

}
