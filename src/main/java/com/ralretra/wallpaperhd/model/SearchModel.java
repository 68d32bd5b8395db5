/*
 * Holds one search hit's full image URL and thumbnail URL; being Serializable, it can travel in an
 * Intent extra.
 */
package com.ralretra.wallpaperhd.model;

import java.io.Serializable;

/**
 * One image search result: its full image and its thumbnail.
 */
public class SearchModel implements Serializable {
	/**
	 * A fixed version id keeps serialized instances matching this class.
	 */
	private static final long serialVersionUID = 1L;
	private String pic_url;
	private String thumb_url;

	public String getPic_url() {
		return pic_url;
	}

	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}

	public String getThumb_url() {
		return thumb_url;
	}

	public void setThumb_url(String thumb_url) {
		this.thumb_url = thumb_url;
	}
}
