package com.tg.live.entity;

/**
 * A server reply whose body nobody reads: the request only needs to reach the server.
 */
public class BaseData {
}
