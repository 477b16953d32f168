/*
 * Checks form input: an 11-digit mobile number pattern, two non-empty strings being equal, and a
 * non-empty character sequence. Each check returns false for null or empty input rather than
 * throwing.
 */
package com.bm.maks.utils;

import android.text.TextUtils;

/**
 * <p>
 * 类名：XDCheckUtil
 * <p>
 * 类描述：验证处理工具类
 * 
 * 
 */
public class XDCheckUtil 
{
	/**
	 * 验证电话号码
	 * 
	 * @param mobiles
	 * @return
	 */
	public static boolean isMobileNO(String mobiles)
	{
		String telRegex = "[1][3587]\\d{9}";// "[1]"代表第1位为数字1，"[3587]"代表第二位可以为3、5、8、7中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位
		if (TextUtils.isEmpty(mobiles)) { return false; }
		else
		{
			// matches needs the whole string to fit, so "13812345678" passes while
			// "+8613812345678" fails.
			return mobiles.matches(telRegex);
		}
	}

	/**
	 * 检查两者是否相同
	 * 
	 * @param pwd
	 * @param pwdto
	 * @return
	 */
	public static boolean isIdenticalNO(String pwd, String pwdto)
	{
		// Two empty strings count as different, so an empty password pair is rejected even though
		// the strings are equal.
		if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(pwdto)) { return false; }
		else if (!pwd.equals(pwdto)) { return false; }
		else { return true; }
	}

	public static boolean isNotEmpty(final CharSequence str)
	{
		return (str != null) && (str.length() != 0);
	}
}
