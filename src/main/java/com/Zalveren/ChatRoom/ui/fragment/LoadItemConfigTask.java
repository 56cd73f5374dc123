/*
 * Loads the gift item catalog into the static UserStatus collections. It reads item XML from the
 * app's private item_config.xml and falls back to the bundled raw resource. Each item element of
 * type 4 or lower becomes an EmotionText, whose bitmap is cached by picture name. The list is then
 * sorted and marked loaded, and the fragment's emotion grid is given new adapters and redrawn.
 */
package com.Zalveren.ChatRoom.ui.fragment;

import android.graphics.Bitmap;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.entity.EmotionText;
import com.Zalveren.ChatRoom.entity.UserStatus;
import com.Zalveren.ChatRoom.util.AppUtils;
import com.Zalveren.ChatRoom.util.ImageUtils;
import com.Zalveren.ChatRoom.util.Logger;
import com.Zalveren.ChatRoom.util.XmlConfigReader;

import java.util.HashMap;

/**
 * 加载图片资源
 * 
 */

class LoadItemConfigTask implements Runnable {

	final ChatRoomFragment fragment;

	LoadItemConfigTask(ChatRoomFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// Item data is shared statically, so it is loaded only while giftItems is still empty.
		if (UserStatus.giftItems.isEmpty()) {
			EmotionText emotionText;
			HashMap<String, Bitmap> map;
			int type;
			XmlConfigReader xmlReader = new XmlConfigReader();
			try {
				// A private file that throws or whose load returns false leads to the raw
				// resource; the two sources are read with different encodings, gbk and utf-8.
				boolean isFileLoad = false;
				try {
					isFileLoad = xmlReader.load(fragment.activity.openFileInput("item_config.xml"),
							"gbk");
				} catch (Exception e) {
					Logger.logException(e);
				}
				if (!isFileLoad) {
					xmlReader.load(fragment.activity.getResources().openRawResource(R.raw.item), "utf-8");
				}
				xmlReader.seekTag("item");
				Bitmap bmp = null;
				String tag = "";
				while (xmlReader.nextElement(false) != null) {
					// Each element is parsed in its own try, so one with a non-numeric type or
					// itemvalue is logged and skipped without ending the loop.
					try {
						tag = xmlReader.getAttribute("type");
						type = Integer.valueOf(tag);
						if (type > 4) {
							continue;
						}
						emotionText = new EmotionText();
						emotionText.setName(xmlReader.getAttribute("index"));
						emotionText.setPicName(xmlReader.getAttribute("picname"));
						emotionText.setItemValue(Integer.valueOf(xmlReader.getAttribute("itemvalue")));
						emotionText.setPinyin(xmlReader.getAttribute("sendtype"));
						emotionText.setItemName(xmlReader.getAttribute("itemname"));
						emotionText.setMeaning(xmlReader.getAttribute("unitname"));
						emotionText.setPath2(tag);
						emotionText.setCategory(xmlReader.getAttribute("sort"));
						emotionText.setDescription(xmlReader.getAttribute("luxurious"));

						map = UserStatus.giftPictures;
						bmp = ImageUtils.loadBitmap(fragment.activity, emotionText.getPicName());
						// A repeated picname replaces the earlier bitmap in giftPictures.
						map.put(emotionText.getPicName(), bmp);
						UserStatus.giftItems.add(emotionText);
					} catch (Exception e) {
						Logger.printDebug(fragment.tag, "initItemsFromXmlOther()::Exception=" + e.toString());
					}
				}
				
				AppUtils.sortList(UserStatus.giftItems);
				UserStatus.giftItemsLoaded = true;
				// 设置表情属性
				fragment.setFaceAdapters();
				fragment.emotionGrid.setOnFaceClickListener(fragment.faceClickListener);
				fragment.emotionGrid.getAdapter().notifyDataSetChanged();
			} catch (Exception e) {
				// An exception from the fallback load or the seek lands here, before
				// giftItemsLoaded is set.
				Logger.logException(e);
			}
		}
	}
}
