// Part of the stand-in for firebase-firestore (served by no registry here): a document's path,
// ordered segment by segment.
package com.google.firebase.firestore.model;

public final class DocumentKey implements Comparable<DocumentKey> {

    private final String[] segments;

    private DocumentKey(String[] segments) {
        this.segments = segments;
    }

    public static DocumentKey fromPathString(String path) {
        // The library asserts a document path with an even segment count; this stub accepts any
        // path, and split keeps leading empty segments.
        return new DocumentKey(path.split("/"));
    }

    @Override
    public int compareTo(DocumentKey other) {
        int length = Math.min(segments.length, other.segments.length);
        for (int i = 0; i < length; i++) {
            int comparison = Values.compareUtf8(segments[i], other.segments[i]);
            if (comparison != 0) {
                return comparison;
            }
        }
        return Integer.compare(segments.length, other.segments.length);
    }
}
