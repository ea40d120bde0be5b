/*
 * Holds one shared map from request url to the last bean received for it, filled and read by
 * NetUtils.
 */
package com.rd.app.net;

import java.util.HashMap;

public class SimpleResponseMap {
    private static final String TAG = "SimpleResponseMap";
    static SimpleResponseMap getInstance() {
        return sSimpleResponseMap;
    }

    private final static SimpleResponseMap sSimpleResponseMap = new SimpleResponseMap();

    private final HashMap<String, Object> map = new HashMap<String, Object>();

    private SimpleResponseMap() {
    }

    public void put(String url, Object obj) {
        map.put(url, obj);
    }

    public <T> T get(String url, Class<T> clazz) {
        Object obj = map.get(url);
        if (obj == null) {
            obj = null;
        }
        // Unchecked cast: a bean of another class passes here and fails with ClassCastException
        // only where the result is used as the concrete type.
        return (T) obj;
    }
}
