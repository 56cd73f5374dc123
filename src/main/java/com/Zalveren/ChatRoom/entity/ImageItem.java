package com.Zalveren.ChatRoom.entity;

import java.io.Serializable;

/** A picked image: its file's path. */
public class ImageItem implements Serializable {
	public String path;
}
