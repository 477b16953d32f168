/*
 * Holds ten String values for a logged-in user, with the same names and order as RegistData and a
 * final getter and setter for each. An instance is made either empty through the no-arg
 * constructor, leaving every field null, or fully through the ten-argument one. It implements
 * Serializable, and since every field is a String, serialization carries them directly.
 */
package com.bm.maks.data;

import java.io.Serializable;

public class LoginData implements Serializable {
	String birthday;
	String sex;
	String address;
	String status;
	String age;
	String name;
	String login_name;
	String image;
	String user_id;
	String password;
	public final String getBirthday() {
		return birthday;
	}
	public final String getSex() {
		return sex;
	}
	public final String getAddress() {
		return address;
	}
	public final String getStatus() {
		return status;
	}
	public final String getAge() {
		return age;
	}
	public final String getName() {
		return name;
	}
	public final String getLogin_name() {
		return login_name;
	}
	public final String getImage() {
		return image;
	}
	public final String getUser_id() {
		return user_id;
	}
	public final String getPassword() {
		return password;
	}
	public final void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public final void setSex(String sex) {
		this.sex = sex;
	}
	public final void setAddress(String address) {
		this.address = address;
	}
	public final void setStatus(String status) {
		this.status = status;
	}
	public final void setAge(String age) {
		this.age = age;
	}
	public final void setName(String name) {
		this.name = name;
	}
	public final void setLogin_name(String login_name) {
		this.login_name = login_name;
	}
	public final void setImage(String image) {
		this.image = image;
	}
	public final void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public final void setPassword(String password) {
		this.password = password;
	}
	
	/**
	 * Leaves all ten fields null for callers to fill through the setters.
	 */
	public LoginData() {
		super();
	}
	/**
	 * Arguments map positionally in declaration order. Since all are Strings, a swapped pair such
	 * as name and login_name still compiles and is stored in the wrong fields.
	 */
	public LoginData(String birthday, String sex, String address,
			String status, String age, String name, String login_name,
			String image, String user_id, String password) {
		super();
		this.birthday = birthday;
		this.sex = sex;
		this.address = address;
		this.status = status;
		this.age = age;
		this.name = name;
		this.login_name = login_name;
		this.image = image;
		this.user_id = user_id;
		this.password = password;
	}
	
}
