package com.bm.maks.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {

	public static String bitmaptoString(Bitmap bitmap) {

		/**创建一个字节数组输出流**/
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		/**以PNG格式压缩位图，并放入字节数组输出流中**/
		bitmap.compress(Bitmap.CompressFormat.PNG, 40, baos);

		/**将字节数组输出流转化为字节数组byte[]**/
		byte[] imagedata = baos.toByteArray();

		// Base64.DEFAULT wraps lines and ends the text with a newline.
		return Base64.encodeToString(imagedata, Base64.DEFAULT);

	}
}
