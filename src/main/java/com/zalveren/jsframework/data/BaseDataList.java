package com.zalveren.jsframework.data;

import java.util.List;
import java.util.Vector;

/** The fields of a packet in their order. */
public class BaseDataList {
	private final Vector list = new Vector();

	public void add(BaseData data) {
		list.add(data);
	}

	public int length() {
		return list.size();
	}

	public List getList() {
		return list;
	}
}
