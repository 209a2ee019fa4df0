package com.fenberix.lib.bean;

import java.util.HashMap;
import java.util.Map;

public abstract class PropertyHolder {
    private Map properties = new HashMap();

    public Object getProperty(String key) {
        return this.properties.get(key);
    }

    public void putProperty(String key, Object value) {
        this.properties.put(key, value);
    }
}
