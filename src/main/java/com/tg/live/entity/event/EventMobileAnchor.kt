/*
 * Carries one of two Type values, OPEN or Prepare, chosen at construction.
 */
package com.tg.live.entity.event

class EventMobileAnchor(val type: Type) {
    enum class Type {
        OPEN, Prepare
    }
}
