/*
 * Holds seven course-order strings, built empty or all at once, each readable and replaceable
 * through a final getter and setter.
 */
package com.bm.maks.bean;

import java.io.Serializable;

/**
 * Serializable; no value is parsed, so price and total stay free text.
 */
public class PayedOrderEntity implements Serializable{
	String coursename;  //课程名称
	String coursedetali; //课程类容描述
	String courseprice; //课程价格
	String coursetotal; //课程总价
	String Dealdate ;   //离付款截至的时间
	String courseUri;  //课程图片链接地址
	String coursestate;  //课程状态
	
	
	public PayedOrderEntity() {
		super();
	}
	
	public PayedOrderEntity(String coursename, String coursedetali,
			String courseprice, String coursetotal, String dealdate,
			String courseUri, String coursestate) {
		super();
		this.coursename = coursename;
		this.coursedetali = coursedetali;
		this.courseprice = courseprice;
		this.coursetotal = coursetotal;
		// The field is Dealdate with a capital D and the parameter is dealdate, so the names
		// differ and no this is needed; renaming the parameter to Dealdate would turn this into a
		// self-assignment.
		Dealdate = dealdate;
		this.courseUri = courseUri;
		this.coursestate = coursestate;
	}		
	
	public final String getCoursename() {
		return coursename;
	}	
	public final String getCoursedetali() {
		return coursedetali;
	}
	
	public final String getCourseprice() {
		return courseprice;
	}
	public final String getCoursetotal() {
		return coursetotal;
	}
	public final String getDealdate() {
		return Dealdate;
	}
	public final String getCourseUri() {
		return courseUri;
	}
	public final String getCoursestate() {
		return coursestate;
	}
	public final void setCoursename(String coursename) {
		this.coursename = coursename;
	}
	public final void setCoursedetali(String coursedetali) {
		this.coursedetali = coursedetali;
	}
	public final void setCourseprice(String courseprice) {
		this.courseprice = courseprice;
	}
	public final void setCoursetotal(String coursetotal) {
		this.coursetotal = coursetotal;
	}
	public final void setDealdate(String dealdate) {
		// The same case difference as in the constructor keeps this assignment pointing at the
		// field.
		Dealdate = dealdate;
	}
	public final void setCourseUri(String courseUri) {
		this.courseUri = courseUri;
	}
	public final void setCoursestate(String coursestate) {
		this.coursestate = coursestate;
	}
	
}
