// Stand-in for com.google.firebase.firestore.Query (firebase-firestore, served by no registry here):
// the documents of a collection, filtered by one equal field.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class Query {

    final FirebaseFirestore firestore;
    final String path;
    private final String field;
    private final Object value;

    Query(FirebaseFirestore firestore, String path, String field, Object value) {
        this.firestore = firestore;
        this.path = path;
        this.field = field;
        this.value = value;
    }

    public Query whereEqualTo(String field, Object value) {
        // Replaces an earlier filter, whereas the library's chained filters all apply.
        return new Query(firestore, path, field, value);
    }

    public Task<QuerySnapshot> get() {
        return Tasks.forResult(new QuerySnapshot(firestore.query(path, field, value)));
    }
}
