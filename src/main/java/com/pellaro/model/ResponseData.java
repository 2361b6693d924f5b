/*
 * Page-style holder whose setters store values unchecked. Only enabled, title, totalCount and
 * items have getters, so pageSize, message, pageNumber and tags can be set but not read back
 * through this class.
 */
package com.pellaro.model;

import java.util.List;

public class ResponseData {

	private int pageSize;
	private String title;
	/**
	 * Raw List with no element type, so readers of getItems must cast; setItems keeps the caller's
	 * reference.
	 */
	private List items;
	private boolean enabled;
	private int totalCount;
	private String message;
	private int pageNumber;
	private List tags;

	public void setPageSize(int pagesize) {
		this.pageSize = pagesize;

	}

	public void setTitle(String title) {
		this.title = title;

	}

	public void setItems(List items) {
		this.items = items;

	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;

	}

	public boolean isEnabled() {
		return this.enabled;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTotalCount(int totalcount) {
		this.totalCount = totalcount;

	}

	public void setTags(List tags) {
		this.tags = tags;

	}

	public int getTotalCount() {
		return this.totalCount;
	}

	public void setPageNumber(int pagenumber) {
		this.pageNumber = pagenumber;

	}

	public List getItems() {
		return this.items;
	}

	public void setMessage(String message) {
		this.message = message;

	}

}
