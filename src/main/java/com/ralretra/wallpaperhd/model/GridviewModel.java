package com.ralretra.wallpaperhd.model;

import java.io.Serializable;

/**
 * One wallpaper of the API's lists (or of the collection). Whole lists of it travel in
 * Intent extras. next is the list's "more pages" flag, copied into every item.
 */
public class GridviewModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String cat_id;
	private String cat_title;
	private String pic_url;
	private String thumb_url;
	private String download_hits;
	private String love;
	private String create_time;
	private String last_download_time;
	private int next;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setCat_id(String cat_id) {
		this.cat_id = cat_id;
	}

	public void setCat_title(String cat_title) {
		this.cat_title = cat_title;
	}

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

	public void setDownload_hits(String download_hits) {
		this.download_hits = download_hits;
	}

	public void setLove(String love) {
		this.love = love;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setLast_download_time(String last_download_time) {
		this.last_download_time = last_download_time;
	}

	public int getNext() {
		return next;
	}

	public void setNext(int next) {
		this.next = next;
	}
}
