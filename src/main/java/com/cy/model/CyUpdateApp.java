/*
 * Update check reply on CyMsg: announcement status and URL, update text, whether a new version
 * exists, its URL and the update type.
 */
package com.cy.model;

public class CyUpdateApp extends CyMsg {
	private boolean announcemenstatus;
	private String announcementurl;
	private String updatecontent;
	/**
	 * A boxed Boolean, so getNewversion returns null when unset, and using it directly in an if
	 * unboxes it and throws NullPointerException.
	 */
	private Boolean newversion;
	private String versionurl;
	private String updatetype;

	public void setAnnouncemenstatus(boolean announcemenstatus) {
		this.announcemenstatus = announcemenstatus;
	}

	public void setAnnouncementurl(String announcementurl) {
		this.announcementurl = announcementurl;
	}

	public String getUpdatecontent() {
		return updatecontent;
	}

	public void setUpdatecontent(String updatecontent) {
		this.updatecontent = updatecontent;
	}

	public Boolean getNewversion() {
		return newversion;
	}

	public void setNewversion(Boolean newversion) {
		this.newversion = newversion;
	}

	public String getVersionurl() {
		return versionurl;
	}

	public void setVersionurl(String versionurl) {
		this.versionurl = versionurl;
	}

	public String getUpdatetype() {
		return updatetype;
	}

	public void setUpdatetype(String updatetype) {
		this.updatetype = updatetype;
	}
}
