/*
 * Java side of a native animation module. It is a lazily created singleton whose native create()
 * runs once, before the instance is published. Almost every operation is a native method. The Java
 * methods animationBegin and animtaionEnd forward to the single registered listener, if there is
 * one.
 */
package com.zalveren.miaolive.animation.cocos2dx.jni;

public class AnimationModule {

	/**
	 * volatile makes the double-checked locking in getInstance work, so other threads see the
	 * instance only after create() has returned.
	 */
	private static volatile AnimationModule mCocos2dxModule = null;
	
	public interface Cocos2dAnimationListener{
		public void cocos2dAnimationEnd();
		public void cocos2dAnimationStart();
		
	}
	
	private Cocos2dAnimationListener animationListener = null;
	
	
	public static AnimationModule getInstance(){
		
		if(mCocos2dxModule == null){
			synchronized (AnimationModule.class) {
				if(mCocos2dxModule == null){
					AnimationModule module = new AnimationModule();
					// create() runs before the field is assigned; if it throws, the field stays
					// null and the next getInstance call tries again.
					module.create();
					mCocos2dxModule = module;
				}
			}
		}
		
		return mCocos2dxModule;
	}
	
	public native void create();

	public native boolean open();

	public native boolean close();

	public native boolean playAnimation();

	public native boolean pauseAnimation();

	public native boolean resumeAnimation();

	public native boolean stopAnimation();

	public native boolean closeAnimation(); // 关闭动画

	public native void destroy();

	public native void updateConfig();

	public native void addOrder(StAnimationUser stUser, StAnimationGift stGift);

	public native void setPathFile(String sLocalPath, String sBornPath);
	
	public  native  boolean openSound(boolean bSentSound);
	
	public void createComplete() {
		
	}

	public void destroyComplete() {
	}
	
	public native  boolean  cleanOrder();
	
	
	public void  animationBegin(){
		
		if(animationListener != null)
			animationListener.cocos2dAnimationStart();
		
	}
	
	public void  animtaionEnd(){
		
		if(animationListener != null)
			animationListener.cocos2dAnimationEnd();
		
	}
	
	/**
	 * Replaces any earlier listener, since only one is kept; passing null turns the start and end
	 * callbacks off.
	 */
	public void addCocosAnimationListener(Cocos2dAnimationListener listener){
		
		animationListener = listener;
		
	}
}
