package com.tg.live.entity;

/**
 * A click to report with a value telling which choice was clicked.
 */
public class ClickParamType extends ClickParam {
    private String type;

    public ClickParamType(String name, String type) {
        super(name);
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
