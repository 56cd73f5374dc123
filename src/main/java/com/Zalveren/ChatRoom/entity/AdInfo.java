package com.Zalveren.ChatRoom.entity;

/** An ad of the start page, kept in UserStatus.adList; the present code reads no field of it. */
public class AdInfo {
}
