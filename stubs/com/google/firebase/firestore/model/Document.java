// Part of the stand-in for firebase-firestore (served by no registry here): a stored document, its
// key and its fields.
package com.google.firebase.firestore.model;

public final class Document {

    private final DocumentKey key;
    private final ObjectValue data;

    public Document(DocumentKey key, ObjectValue data) {
        this.key = key;
        this.data = data;
    }

    public DocumentKey getKey() {
        return key;
    }

    public ObjectValue getData() {
        return data;
    }
}
