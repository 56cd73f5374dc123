package com.tg.live.getui;

import com.igexin.sdk.PushService;

/**
 * The app's Getui push service, which PushHelper.registerPush hands to PushManager.initialize.
 */
public class TgPushService extends PushService {
}
