// Part of the stand-in for firebase-firestore (served by no registry here): a dotted field path;
// KEY_PATH names the document key.
package com.google.firebase.firestore.model;

public final class FieldPath {

    public static final FieldPath KEY_PATH = fromServerFormat("__name__");

    private final String path;

    private FieldPath(String path) {
        this.path = path;
    }

    public static FieldPath fromServerFormat(String path) {
        // The library splits on dots, unquotes backticks and rejects bad paths; this stub keeps
        // the string whole.
        return new FieldPath(path);
    }

    String canonicalString() {
        return path;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FieldPath && path.equals(((FieldPath) other).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
