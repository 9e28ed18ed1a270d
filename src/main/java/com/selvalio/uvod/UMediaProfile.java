package com.selvalio.uvod;

import java.util.HashMap;
import java.util.Map;

/**
 * The player's options by key ("live-streaming", "start-on-prepared", "prepare-timeout", …),
 * read by UMediaPlayer when it builds its player and by the video views.
 */
public class UMediaProfile {

    private final Map<String, Object> map = new HashMap<>();

    public void setInteger(String key, int value) {
        map.put(key, value);
    }

    public int getInteger(String key, int defaultValue) {
        Object value = map.get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public String getString(String key, String defaultValue) {
        Object value = map.get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public boolean containsKey(String key) {
        return map.containsKey(key);
    }

    public Map<String, Object> getMap() {
        return map;
    }

    /**
     * 1 when the video view reconnects after a data-source IO error ("enable-reconnect", on by
     * default).
     */
    public int getEnableReconnect() {
        return getInteger("enable-reconnect", 1);
    }
}
