// Stand-in for com.google.firebase.firestore.DocumentReference (firebase-firestore, served by no
// registry here).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Map;

public class DocumentReference {

    private final FirebaseFirestore firestore;
    private final String collection;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String collection, String id) {
        this.firestore = firestore;
        this.collection = collection;
        this.id = id;
    }

    public Task<Void> set(Object data, SetOptions options) {
        // Accepts only a Map, unlike the library, which also maps plain objects.
        firestore.write(collection, id, Values.copy((Map<?, ?>) data), options.merge);
        return Tasks.forResult(null);
    }

    public Task<Void> delete() {
        firestore.remove(collection, id);
        return Tasks.forResult(null);
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(new DocumentSnapshot(id, firestore.read(collection, id)));
    }
}
