// Stand-in for a Firebase data snapshot: one node of the JSON file of the stand-in f_2.
package com.google.firebase.b;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public class a_2 {

    private final Object value;

    a_2(Object value) {
        this.value = value;
    }

    /** The children: an object's in key order, an array's in order, none for any other node. */
    public Iterable<a_2> c() {
        List<a_2> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            TreeSet<String> keys = new TreeSet<>();
            for (Iterator<String> it = ((JSONObject) value).keys(); it.hasNext(); ) {
                keys.add(it.next());
            }
            for (String key : keys) {
                children.add(new a_2(((JSONObject) value).opt(key)));
            }
        } else if (value instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                children.add(new a_2(((JSONArray) value).opt(i)));
            }
        }
        return children;
    }

    /** A new instance whose fields take the values of the keys of the same names. */
    public <T> T a(Class<T> type) {
        try {
            T object = type.getDeclaredConstructor().newInstance();
            for (Field field : type.getDeclaredFields()) {
                Object fieldValue = value instanceof JSONObject ? ((JSONObject) value).opt(field.getName()) : null;
                if (fieldValue != null) {
                    field.setAccessible(true);
                    field.set(object, field.getType() == String.class ? String.valueOf(fieldValue) : fieldValue);
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
