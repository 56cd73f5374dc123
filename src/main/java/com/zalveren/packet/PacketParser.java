package com.zalveren.packet;

/** The record reader under the name the packet classes use: see {@link com.zalveren.util.PacketParser}. */
public class PacketParser extends com.zalveren.util.PacketParser {
}
