/*
 * Declares no members, so an instance carries only its type.
 */
package com.tg.live.entity;

public class Download1V1 {
}
