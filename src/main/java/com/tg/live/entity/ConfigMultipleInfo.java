/*
 * List item holding one of two configs, with itemType telling which field is filled.
 */
package com.tg.live.entity;

public class ConfigMultipleInfo {

    public static final int CONFIG_COIN = 1;
    public static final int CONFIG_CHATCARD = 2;

    public Anchor1V1ConfigList.ListBean config;
    public ChatCardList.ListBean chatCard;
    private int itemType;
    private boolean isDefault;


    /**
     * Chooses the kind by type: an Anchor1V1ConfigList.ListBean gives CONFIG_COIN, and anything
     * else takes the chat-card branch. There, null yields a chat-card item with chatCard null, and
     * any other type throws ClassCastException.
     */
    public ConfigMultipleInfo(Object config) {
        if (config instanceof Anchor1V1ConfigList.ListBean) {
            itemType = CONFIG_COIN;
            this.config = (Anchor1V1ConfigList.ListBean) config;
        } else {
            itemType = CONFIG_CHATCARD;
            this.chatCard = (ChatCardList.ListBean) config;
        }
    }

    public ChatCardList.ListBean getChatCard() {
        return chatCard;
    }

    public Anchor1V1ConfigList.ListBean getConfig() {
        return config;
    }

    public int getItemType() {
        return itemType;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setChatCard(ChatCardList.ListBean chatCard) {
        this.chatCard = chatCard;
    }

    public void setConfig(Anchor1V1ConfigList.ListBean config) {
        this.config = config;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    /**
     * Changes only the type tag, not which of config and chatCard holds a value.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
