/*
 * Generic interface with no members that only carries a type parameter.
 */
package com.tg.live.ui.module.base;

public interface TypeMarker<T> {
}
