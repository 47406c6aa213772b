package com.calnelio.tsm.agentlibrary.notification;

import android.text.TextUtils;

import java.net.URI;

/**
 * This class contains information for User Notification.
 */

public class UserInfo {

	/** Text for display */
	private String text = null;
	
	/** Title of notification */
	private String title = null;
	
	/** Service Provider logo URI */
	private URI logoURI = null;
	
	/** Application AID which launched UICC application */
	private String instanceAID = null;
	
	/** Service Provider Identifier which the Notification come from */
	private String soID = null;
	
	/** update version */
	private String update = null;
	
	/**
	 * Get update
	 * @return update version
	 */
	public String getUpdate() {
		return update;
	}

	/**
	 * Get instance AID of UICC application
	 * @return UICC application instance AID
	 */	
	public String getInstanceAID() {
		return instanceAID;
	}

	/**
	 * Get Service Provider logo URI
	 * @return logo URI
	 */	
	public URI getLogoURI() {
		return logoURI;
	}

	/**
	 * Get Service Provider identifier
	 * @return Service Provider identifier
	 */	
	public String getSoID() {
		return soID;
	}

	/**
	 * Get text
	 * @return text
	 */
	public String getText() {
		return this.text;
	}

	/**
	 * Get title
	 * @return title
	 */
	public String getTitle() {
		return this.title;
	}
	
	/**
	 * Set instance AID of UICC application
	 * @param instanceAID UICC application instance AID to set
	 */	
	public void setInstanceAID(String instanceAID) {
		this.instanceAID = instanceAID;
	}

	/**
	 * Set Service Provider logo URI
	 * @param logoURI Service Provider logo URI to set
	 */	
	public void setLogoURI(URI logoURI) {
		this.logoURI = logoURI;
	}

	/**
	 * Set Service Provider identifier
	 * @param soID Service Provider identifier to set
	 */	
	public void setSoID(String soID) {
		this.soID = soID;
	}
	
	/**
	 * Set text
	 * @param text text to set
	 */
	public void setText(String text) {
		this.text = text;
	}

	/**
	 * Set title
	 * @param title title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}	
	
	public void setUpdate(String update) {
		this.update = update;
	}

	/**
	 * Check whether information in this object is empty
	 * 
	 * @return true if empty, false otherwise
	 */
	public boolean isEmpty() {
		return (TextUtils.isEmpty(text) && TextUtils.isEmpty(title) && TextUtils.isEmpty(instanceAID)
				&& TextUtils.isEmpty(soID) && logoURI == null && TextUtils.isEmpty(update) );
	}

	/**
	 * Return a human-readable String that describes this object
	 * 
	 * @return the String representing the content of this object
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Title: ").append(title).append("\n");
		builder.append("Text: ").append(text).append("\n");
		builder.append("LogoURI: ").append(logoURI).append("\n");
		builder.append("InstanceAID: ").append(instanceAID).append("\n");
		builder.append("SoID: ").append(soID);

		return builder.toString();
	}
}
