/*
 * Holds an image, a url and four separate study strings, studyone to studyfour, all null until set
 * because only the implicit constructor exists. The four study values are distinct fields, not a
 * list. Adding a fifth therefore means adding a field and its accessors.
 */
package com.bm.maks.data;

public class ShareData {
	String image, url;
	String studythree, studyfour, studytwo, studyone;

	public final String getImage() {
		return image;
	}

	public final String getUrl() {
		return url;
	}

	public final void setImage(String image) {
		this.image = image;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	public final String getStudythree() {
		return studythree;
	}

	public final String getStudyfour() {
		return studyfour;
	}

	public final String getStudytwo() {
		return studytwo;
	}

	public final String getStudyone() {
		return studyone;
	}

	public final void setStudythree(String studythree) {
		this.studythree = studythree;
	}

	public final void setStudyfour(String studyfour) {
		this.studyfour = studyfour;
	}

	public final void setStudytwo(String studytwo) {
		this.studytwo = studytwo;
	}

	public final void setStudyone(String studyone) {
		this.studyone = studyone;
	}

}
