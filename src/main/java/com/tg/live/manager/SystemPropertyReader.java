package com.tg.live.manager;

import com.tg.live.util.BuildProperties;
import com.tg.live.util.Logger;

import java.io.IOException;

/**
 * Reads the system's build properties once the app's configs are in (ConfigManager starts it).
 */
public class SystemPropertyReader {
    private static final SystemPropertyReader INSTANCE = new SystemPropertyReader();
    private BuildProperties properties;

    public static SystemPropertyReader getInstance() {
        return INSTANCE;
    }

    public void init() {
        try {
            properties = BuildProperties.getInstance();
        } catch (IOException e) {
            Logger.logException(e);
        }
    }
}
