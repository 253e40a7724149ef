// Stand-in for com.google.firebase.storage.FirebaseStorage (firebase-storage, served by no registry
// here): a bucket kept in local files, under firebase-storage in the temporary-files folder (on
// Android, the app's cache folder).
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {

    private static FirebaseStorage instance;

    private final File root = new File(System.getProperty("java.io.tmpdir"), "firebase-storage");

    /**
     * The library ties the instance to the default FirebaseApp and throws when none is set up;
     * this stub needs no app.
     */
    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage();
        }
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference(root, "");
    }

    public StorageReference getReference(String location) {
        return getReference().child(location);
    }
}
