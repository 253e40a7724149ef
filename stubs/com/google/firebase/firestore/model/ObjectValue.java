// Part of the stand-in for firebase-firestore (served by no registry here): a document's fields.
package com.google.firebase.firestore.model;

import com.google.firestore.v1.MapValue;
import com.google.firestore.v1.Value;
import java.util.Map;

public final class ObjectValue {

    private final MapValue fields;

    private ObjectValue(MapValue fields) {
        this.fields = fields;
    }

    public static ObjectValue fromMap(Map<String, Value> fields) {
        return new ObjectValue(new MapValue(fields));
    }

    /** The field's value, or null when the document has no such field. */
    public Value get(FieldPath path) {
        // The library follows each dotted segment into nested maps; this stub looks the whole path
        // up as one top-level key.
        return fields.field(path.canonicalString());
    }
}
