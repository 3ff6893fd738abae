// Stand-in for a Firebase data snapshot: one node of the JSON file of the stand-in FirebaseDatabase.
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** The children: an object's in key order, an array's in order, none for any other node. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            // String order: "10" before "9"; Firebase sorts integer keys numerically, first.
            TreeSet<String> keys = new TreeSet<>();
            for (Iterator<String> it = ((JSONObject) value).keys(); it.hasNext(); ) {
                keys.add(it.next());
            }
            for (String key : keys) {
                children.add(new DataSnapshot(((JSONObject) value).opt(key)));
            }
        } else if (value instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                children.add(new DataSnapshot(((JSONArray) value).opt(i)));
            }
        }
        return children;
    }

    /** A new instance whose fields take the values of the keys of the same names. */
    public <T> T getValue(Class<T> type) {
        try {
            // Firebase returns null for a missing node.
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
