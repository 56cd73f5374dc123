/*
 * Gift fields passed to AnimationModule.addOrder; only nType has a setter.
 */
package com.zalveren.miaolive.animation.cocos2dx.jni;

public class StAnimationGift {
	String sName;
	int nNum;
	String sUnit;
	int nType;
	
	public	void setnType(int nType) {
		this.nType = nType;
	}
}
