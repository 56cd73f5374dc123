/*
 * Reads the system build.prop file under the Android root directory into a Properties object and
 * offers read access to it. Each getInstance call builds a new instance and reads the file again;
 * an unreadable or missing file surfaces as IOException to the caller.
 */
package com.tg.live.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class BuildProperties {

    private final Properties props;

    private BuildProperties() throws IOException {
        props = new Properties();
        File f = new File(Environment.getRootDirectory(), "build.prop");
        // The stream is closed in the finally block even when load throws, and the load error
        // still reaches getInstance's caller.
        FileInputStream fileInputStream = new FileInputStream(f);
        try {
            props.load(fileInputStream);
        } finally {
            fileInputStream.close();
        }
    }

    public boolean containsKey(Object key) {
        return props.containsKey(key);
    }

    public boolean containsValue(Object value) {
        return props.containsValue(value);
    }

    public Set<Map.Entry<Object, Object>> entries() {
        // Returns the Properties' own view, not a copy, so changes made through it change this
        // instance; keySet and values below work the same way.
        return props.entrySet();
    }

    public String getProperty(String name) {
        // Returns null when the key is absent; use the two-argument form to supply a default.
        return props.getProperty(name);
    }

    public String getProperty(String name, String defaultValue) {
        return props.getProperty(name, defaultValue);
    }

    public boolean isEmpty() {
        return props.isEmpty();
    }

    public Enumeration<Object> keys() {
        return props.keys();
    }

    public Set<Object> keySet() {
        return props.keySet();
    }

    public int size() {
        return props.size();
    }

    public Collection<Object> values() {
        return props.values();
    }

    public static BuildProperties getInstance() throws IOException {
        return new BuildProperties();
    }
}
