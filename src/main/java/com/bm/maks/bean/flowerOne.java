/*
 * Holds nine strings (dayColor, intellect, gameFlag, warnFlag, warnText, time, read, day, week)
 * and four string lists, vedio1 to vedio4, filled by a single thirteen-argument constructor and
 * exposed through final getters and setters.
 */
package com.bm.maks.bean;

import java.util.ArrayList;

/**
 * Does not implement Serializable and has no no-argument constructor, so every instance starts
 * from all thirteen values.
 */
public class flowerOne {
	String dayColor;
	String intellect;
	/**
	 * gameFlag and warnFlag are Strings, not booleans, so any text or null is stored as given.
	 */
	String gameFlag;
	String warnFlag;
	String warnText;
	String time;
	String read;
	String day;
	String week;
	/**
	 * The four lists are stored and returned by reference: the constructor, setters and getters
	 * neither copy nor wrap them, so a change made through one holder shows up in every other.
	 */
	ArrayList<String> vedio1;
	ArrayList<String> vedio2;
	ArrayList<String> vedio3;
	ArrayList<String> vedio4;
	
	
	public final String getDayColor() {
		return dayColor;
	}
	public final String getIntellect() {
		return intellect;
	}
	public final String getGameFlag() {
		return gameFlag;
	}
	public final String getWarnFlag() {
		return warnFlag;
	}
	public final String getWarnText() {
		return warnText;
	}
	public final String getTime() {
		return time;
	}
	public final String getRead() {
		return read;
	}
	public final String getDay() {
		return day;
	}
	public final String getWeek() {
		return week;
	}
	public final ArrayList<String> getVedio1() {
		return vedio1;
	}
	public final ArrayList<String> getVedio2() {
		return vedio2;
	}
	public final ArrayList<String> getVedio3() {
		return vedio3;
	}
	public final ArrayList<String> getVedio4() {
		return vedio4;
	}
	public final void setDayColor(String dayColor) {
		this.dayColor = dayColor;
	}
	public final void setIntellect(String intellect) {
		this.intellect = intellect;
	}
	public final void setGameFlag(String gameFlag) {
		this.gameFlag = gameFlag;
	}
	public final void setWarnFlag(String warnFlag) {
		this.warnFlag = warnFlag;
	}
	public final void setWarnText(String warnText) {
		this.warnText = warnText;
	}
	public final void setTime(String time) {
		this.time = time;
	}
	public final void setRead(String read) {
		this.read = read;
	}
	public final void setDay(String day) {
		this.day = day;
	}
	public final void setWeek(String week) {
		this.week = week;
	}
	public final void setVedio1(ArrayList<String> vedio1) {
		this.vedio1 = vedio1;
	}
	public final void setVedio2(ArrayList<String> vedio2) {
		this.vedio2 = vedio2;
	}
	public final void setVedio3(ArrayList<String> vedio3) {
		this.vedio3 = vedio3;
	}
	public final void setVedio4(ArrayList<String> vedio4) {
		this.vedio4 = vedio4;
	}
	/**
	 * Parameters follow declaration order; the nine Strings come first, so two swapped String
	 * arguments still compile.
	 */
	public flowerOne(String dayColor, String intellect, String gameFlag,
			String warnFlag, String warnText, String time, String read,
			String day, String week, ArrayList<String> vedio1,
			ArrayList<String> vedio2, ArrayList<String> vedio3,
			ArrayList<String> vedio4) {
		super();
		this.dayColor = dayColor;
		this.intellect = intellect;
		this.gameFlag = gameFlag;
		this.warnFlag = warnFlag;
		this.warnText = warnText;
		this.time = time;
		this.read = read;
		this.day = day;
		this.week = week;
		this.vedio1 = vedio1;
		this.vedio2 = vedio2;
		this.vedio3 = vedio3;
		this.vedio4 = vedio4;
	}
	
}
