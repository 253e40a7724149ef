// Stand-in for com.google.firebase.firestore.FirebaseFirestore (firebase-firestore, served by no
// registry here): a document store kept in the process. It answers reads from what was written;
// results come as Tasks, whose listeners run on the main thread.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseFirestore {

    private static FirebaseFirestore instance;

    // collection path -> document id -> fields, documents in id order as Firestore returns them
    private final Map<String, TreeMap<String, Map<String, Object>>> collections = new HashMap<>();

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    synchronized Map<String, Object> read(String collection, String id) {
        TreeMap<String, Map<String, Object>> documents = collections.get(collection);
        Map<String, Object> data = documents == null ? null : documents.get(id);
        return data == null ? null : Values.copy(data);
    }

    synchronized List<QueryDocumentSnapshot> query(String collection, String field, Object value) {
        List<QueryDocumentSnapshot> result = new ArrayList<>();
        TreeMap<String, Map<String, Object>> documents = collections.get(collection);
        if (documents != null) {
            Object wanted = Values.normalize(value);
            for (Map.Entry<String, Map<String, Object>> document : documents.entrySet()) {
                Map<String, Object> data = document.getValue();
                // Matches by Java equality after normalizing, so a Long never equals a Double; the
                // library compares whole and fractional numbers by value.
                if (field == null || (data.containsKey(field) && Objects.equals(data.get(field), wanted))) {
                    result.add(new QueryDocumentSnapshot(document.getKey(), Values.copy(data)));
                }
            }
        }
        return result;
    }

    synchronized void write(String collection, String id, Map<String, Object> data, boolean merge) {
        TreeMap<String, Map<String, Object>> documents = collections.get(collection);
        if (documents == null) {
            documents = new TreeMap<>();
            collections.put(collection, documents);
        }
        Map<String, Object> existing = documents.get(id);
        if (merge && existing != null) {
            // Merges only top-level fields, so a nested map replaces the stored one whole, whereas
            // the library merges nested fields too.
            existing.putAll(data);
        } else {
            documents.put(id, data);
        }
    }

    synchronized void remove(String collection, String id) {
        TreeMap<String, Map<String, Object>> documents = collections.get(collection);
        if (documents != null) {
            documents.remove(id);
        }
    }
}
