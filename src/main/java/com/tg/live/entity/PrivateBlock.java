/*
 * Four public int fields (fromidx, toidx, ntype and blockstate) with no accessors.
 */
package com.tg.live.entity;

public class PrivateBlock {
    public int blockstate;
    public int fromidx;
    public int ntype;
    public int toidx;
}
