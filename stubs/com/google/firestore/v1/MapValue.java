// Stand-in for com.google.firestore.v1.MapValue (firebase-firestore, served by no registry here):
// a stored map's fields by name.
package com.google.firestore.v1;

import java.util.Map;

public class MapValue {

    private final Map<String, Value> fields;

    /**
     * Keeps the caller's map uncopied, unlike a built protobuf message, so later changes show
     * through.
     */
    public MapValue(Map<String, Value> fields) {
        this.fields = fields;
    }

    public Map<String, Value> getFieldsMap() {
        return java.util.Collections.unmodifiableMap(fields);
    }

    public Value field(String key) {
        return fields.get(key);
    }

    public Value fieldOrThrow(String key) {
        Value value = fields.get(key);
        if (value == null) {
            throw new IllegalArgumentException();
        }
        return value;
    }
}
