// Stand-in for com.google.firebase.firestore.SetOptions (firebase-firestore, served by no registry
// here): merge() writes only the given fields and keeps the document's others.
package com.google.firebase.firestore;

public final class SetOptions {

    private static final SetOptions MERGE = new SetOptions(true);

    final boolean merge;

    private SetOptions(boolean merge) {
        this.merge = merge;
    }

    public static SetOptions merge() {
        return MERGE;
    }
}
