/*
 * Carries one flag, isNotifyModel, fixed when the instance is built.
 */
package com.tg.live.entity

class NoticeRemindEvent(val isNotifyModel: Boolean)
