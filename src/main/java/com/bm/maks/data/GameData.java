/*
 * Holds a List of Pictures and a vedio string, both null until their setters run. The getters
 * return the stored references unchanged.
 */
package com.bm.maks.data;

import com.bm.maks.bean.Pictures;

import java.util.List;

public class GameData{
	 private List<Pictures> pictures;
	    private String vedio;

	    public void setPictures(List<Pictures> pictures){
	        this.pictures = pictures;
	    }
	    public List<Pictures> getPictures(){
	        return this.pictures;
	    }
	    public void setVedio(String vedio){
	        this.vedio = vedio;
	    }
	    public String getVedio(){
	        return this.vedio;
	    }
	}
