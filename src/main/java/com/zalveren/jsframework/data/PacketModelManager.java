/*
 * Static slot for the active packet model, null until something assigns it.
 */
package com.zalveren.jsframework.data;

public class PacketModelManager {
	public static PacketModel currentModel=null;
}
