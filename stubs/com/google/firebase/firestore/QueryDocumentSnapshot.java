// Stand-in for com.google.firebase.firestore.QueryDocumentSnapshot (firebase-firestore, served by no
// registry here): a document that a query found, so it always has data.
package com.google.firebase.firestore;

import java.util.Map;

public class QueryDocumentSnapshot extends DocumentSnapshot {

    QueryDocumentSnapshot(String id, Map<String, Object> data) {
        super(id, data);
    }
}
