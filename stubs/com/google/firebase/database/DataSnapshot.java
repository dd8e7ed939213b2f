// Stand-in for the Firebase Realtime Database client: the value read at a path.
package com.google.firebase.database;

import java.util.Map;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public DataSnapshot child(String name) {
        return new DataSnapshot(value instanceof Map ? ((Map<?, ?>) value).get(name) : null);
    }

    /** The value stored, or null where there is none. */
    public Object getValue() {
        return value;
    }
}
