/*
 * Sends click events through Umeng's MobclickAgent with the application context; a ClickParamType
 * also carries its type as one extra attribute under the key "type".
 */
package com.tg.live.manager;

import com.tg.live.AppHolder;
import com.tg.live.entity.ClickParam;
import com.tg.live.entity.ClickParamType;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/** Reports the user's clicks to the analytics: the event name, and which choice for typed ones. */
public class EventTracker {
    private static final EventTracker INSTANCE = new EventTracker();

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public void track(ClickParam param) {
        // Typed params send a map holding only their type; any other ClickParam sends its name
        // alone.
        if (param instanceof ClickParamType) {
            Map<String, String> values = new HashMap<>();
            values.put("type", ((ClickParamType) param).getType());
            MobclickAgent.onEvent(AppHolder.getInstance(), param.getName(), values);
        } else {
            MobclickAgent.onEvent(AppHolder.getInstance(), param.getName());
        }
    }
}
