/*
 * Sender, receiver, text and VIP icon fields passed to AnimationModule.addOrder; only the two user
 * icons have setters.
 */
package com.zalveren.miaolive.animation.cocos2dx.jni;

public class StAnimationUser {
	int nFrUserID;
	String sFrNickname;
	String sFrIcon;
	
	int nToUserID;
	String sToNickname;
	String sToIcon;
	
	String sText;
	
	String sFrVipIcon;
	String sToVipIcon;
	
	
	public void setsFrIcon(String sFrIcon) {
		this.sFrIcon = sFrIcon;
	}
	
	public void setsToIcon(String sToIcon) {
		this.sToIcon = sToIcon;
	}
}
