// Stand-in for a Firebase database reference: reads its node from the JSON file of the stand-in f_2.
package com.google.firebase.b;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

public class d_2 {

    private final List<String> path;

    d_2(List<String> path) {
        this.path = path;
    }

    /** Reads the node and calls back later on the main thread; a missing node is an empty one. */
    public void a(final n listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Object node;
                try {
                    String file = System.getProperty("firebase.database");
                    node = new JSONObject(file == null ? "{}" : new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
                    for (String key : path) {
                        node = node instanceof JSONObject ? ((JSONObject) node).opt(key) : null;
                    }
                } catch (Exception e) {
                    listener.a(new b_2(e));
                    return;
                }
                listener.a(new a_2(node));
            }
        });
    }
}
