package com.bm.maks.data;

/**
 * 协议、关于等说明文字（HTML）
 */
public class AgreementData {
	String text;

	public final String getText() {
		return text;
	}
}
