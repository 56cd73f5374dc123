/*
 * Holds no data; an instance is distinguished only by its type.
 */
package com.tg.live.entity.event

class JumpVoiceEvent
