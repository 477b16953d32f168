package com.bm.maks.bean;

/**
 * @Description: 首页的bean
 */
public class HomeBean {
}
