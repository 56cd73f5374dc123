package com.tg.live.text;

/** Texts from the server as the screens show them: none becomes empty, line breaks become spaces. */
public class TextFilter {

    public static String filter(String text) {
        if (text == null) return "";
        return text.replaceAll("[\\r\\n]+", " ").trim();
    }
}
