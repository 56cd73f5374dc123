/*
 * Fetches the emoji list once from the server and keeps it in a lazily created singleton so
 * callers can look emojis up by id. loadEmoji starts the request, and until its callback fires
 * getEmojiList and findEmojiById both return null.
 */
package com.tg.live.manager;

import com.tg.live.base.ResultCallback;
import com.tg.live.entity.EmojiData;

import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class EmojiManager {
    private static EmojiManager instance;

    private EmojiManager() {
    }

    public static EmojiManager getInstance() {
        if (instance == null) {
            synchronized (EmojiManager.class) {
                if (instance == null) {
                    instance = new EmojiManager();
                }
            }
        }
        return instance;
    }

    public void loadEmoji() {
        requestEmojiJson();
    }

    /**
     * Null until the first successful response arrives; each later response replaces the whole
     * list.
     */
    private List<EmojiData.EmojiBean> emojiList;

    private void requestEmojiJson() {
        RxHttp.get("v3_7_3/GetExpressionJson.aspx")
                .setDomainToMobileIfAbsent()
                .asClass(EmojiData.class)
                .subscribe(new ResultCallback<EmojiData>() {
                    @Override
                    public void onResult(EmojiData data) {
                        emojiList = data.getData();
                    }
                });
    }

    public List<EmojiData.EmojiBean> getEmojiList() {
        return emojiList;
    }

    /**
     * Scans the list in order and returns the first entry whose id matches; returns null when the
     * list is not loaded, is empty or has no match.
     */
    public EmojiData.EmojiBean findEmojiById(int id) {
        if (emojiList != null && emojiList.size() > 0) {
            for (int i = 0; i < emojiList.size(); i++) {
                EmojiData.EmojiBean bean = emojiList.get(i);
                if (bean.getId() == id) {
                    return bean;
                }
            }
        }
        return null;
    }
}
