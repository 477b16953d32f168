/*
 * Holds one user's profile as 23 String fields, each with a getter and a setter. Only the implicit
 * no-arg constructor exists, so a new instance has every field null. It implements Serializable,
 * and since every field is a String, serialization writes the values as they are. It shares ten
 * field names with LoginData and RegistData but has no type relation to them, so converting
 * between them means copying field by field.
 */
package com.bm.maks.data;

import java.io.Serializable;

public class GetUserInfoData implements Serializable{
	/**
	 * Dates, age, sex, status and flags are all free text. Nothing here parses or checks them, so
	 * their format is whatever the caller or deserializer supplied.
	 */
	String birthday;
	String sex;
	String remark;
	String status;
	String user_type;
	String last_login_date;
	String image;
	String pid;
	String cid;
	String password;
	String delete_user;
	/**
	 * The create_*, update_* and delete_* fields are independent of each other. For example,
	 * setting delete_flag does not fill delete_date or delete_user.
	 */
	String create_date;
	String address;
	String delete_flag;
	String login_name;
	String name;
	String age;
	String delete_date;
	String update_date;
	String create_user;
	String user_id;
	String update_user;
	String rperson;
	/**
	 * Accessor names keep the fields' underscores (getUser_id, setLast_login_date), so bean tools
	 * derive property names such as user_id rather than userId.
	 */
	public final String getRperson() {
		return rperson;
	}
	public final void setRperson(String rperson) {
		this.rperson = rperson;
	}
	public final String getUpdate_user() {
		return update_user;
	}
	public final String getBirthday() {
		return birthday;
	}
	public final String getSex() {
		return sex;
	}
	public final String getRemark() {
		return remark;
	}
	public final String getStatus() {
		return status;
	}
	public final String getUser_type() {
		return user_type;
	}
	public final String getLast_login_date() {
		return last_login_date;
	}
	public final String getImage() {
		return image;
	}
	public final String getPid() {
		return pid;
	}
	public final String getCid() {
		return cid;
	}
	public final String getPassword() {
		return password;
	}
	public final String getDelete_user() {
		return delete_user;
	}
	public final String getCreate_date() {
		return create_date;
	}
	public final String getAddress() {
		return address;
	}
	public final String getDelete_flag() {
		return delete_flag;
	}
	public final String getLogin_name() {
		return login_name;
	}
	public final String getName() {
		return name;
	}
	public final String getAge() {
		return age;
	}
	public final String getDelete_date() {
		return delete_date;
	}
	public final String getUpdate_date() {
		return update_date;
	}
	public final String getCreate_user() {
		return create_user;
	}
	public final String getUser_id() {
		return user_id;
	}
	/**
	 * Setters store the argument unchanged, null included. Because they are final, they cannot be
	 * overridden to add checks.
	 */
	public final void setUpdate_user(String update_user) {
		this.update_user = update_user;
	}
	public final void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public final void setSex(String sex) {
		this.sex = sex;
	}
	public final void setRemark(String remark) {
		this.remark = remark;
	}
	public final void setStatus(String status) {
		this.status = status;
	}
	public final void setUser_type(String user_type) {
		this.user_type = user_type;
	}
	public final void setLast_login_date(String last_login_date) {
		this.last_login_date = last_login_date;
	}
	public final void setImage(String image) {
		this.image = image;
	}
	public final void setPid(String pid) {
		this.pid = pid;
	}
	public final void setCid(String cid) {
		this.cid = cid;
	}
	public final void setPassword(String password) {
		this.password = password;
	}
	public final void setDelete_user(String delete_user) {
		this.delete_user = delete_user;
	}
	public final void setCreate_date(String create_date) {
		this.create_date = create_date;
	}
	public final void setAddress(String address) {
		this.address = address;
	}
	public final void setDelete_flag(String delete_flag) {
		this.delete_flag = delete_flag;
	}
	public final void setLogin_name(String login_name) {
		this.login_name = login_name;
	}
	public final void setName(String name) {
		this.name = name;
	}
	public final void setAge(String age) {
		this.age = age;
	}
	public final void setDelete_date(String delete_date) {
		this.delete_date = delete_date;
	}
	public final void setUpdate_date(String update_date) {
		this.update_date = update_date;
	}
	public final void setCreate_user(String create_user) {
		this.create_user = create_user;
	}
	public final void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	
	
}
