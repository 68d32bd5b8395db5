package com.ralretra.wallpaperhd.model;

/**
 * The version check's answer: the update's download URL and the promoted app (its package
 * ntId, store link ntPath, title, message and icon picPath).
 */
public class GameInfosVersionModel {
	private String updatePath;
	private String ntId;
	private String ntPath;
	private String ntTitle;
	private String ntMsg;
	private String picPath;

	public String getUpdatePath() {
		return updatePath;
	}

	public void setUpdatePath(String updatePath) {
		this.updatePath = updatePath;
	}

	public String getNtId() {
		return ntId;
	}

	public void setNtId(String ntId) {
		this.ntId = ntId;
	}

	public String getNtPath() {
		return ntPath;
	}

	public void setNtPath(String ntPath) {
		this.ntPath = ntPath;
	}

	public String getNtTitle() {
		return ntTitle;
	}

	public void setNtTitle(String ntTitle) {
		this.ntTitle = ntTitle;
	}

	public String getNtMsg() {
		return ntMsg;
	}

	public void setNtMsg(String ntMsg) {
		this.ntMsg = ntMsg;
	}

	public String getPicPath() {
		return picPath;
	}

	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}
}
