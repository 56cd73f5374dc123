/*
 * Wraps a list of EmojiBean entries, each with an id, a type, a name, a pic string and a list of
 * svgalist strings.
 */
package com.tg.live.entity;

import java.util.List;

public class EmojiData {
    private List<EmojiBean> data;

    public List<EmojiBean> getData() {
        return data;
    }

    public static class EmojiBean {
        private int id;
        private int type;
        private String name;
        private String pic;
        /**
         * Null when the source gives no list, as there is no initializer.
         */
        private List<String> svgalist;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public List<String> getSvgalist() {
            return svgalist;
        }
    }
}
