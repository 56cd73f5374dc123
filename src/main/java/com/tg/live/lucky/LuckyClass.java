/*
 * Declares an empty public class with no fields or methods.
 */
package com.tg.live.lucky;

public class LuckyClass {
}
