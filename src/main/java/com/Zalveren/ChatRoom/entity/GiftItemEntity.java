package com.Zalveren.ChatRoom.entity;

/** A gift item, kept in UserStatus.itemsList; the present code reads no field of it. */
public class GiftItemEntity {
}
