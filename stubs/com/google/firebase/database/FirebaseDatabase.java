// Stand-in for the Firebase Realtime Database client (not served by Maven Central): only the
// members this app calls, over an in-memory tree that lives as long as this process.
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    final Map<String, Object> root = new HashMap<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /** The node at a slash-separated path. */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path.split("/"));
    }
}
