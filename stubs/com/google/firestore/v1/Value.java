// Stand-in for com.google.firestore.v1.Value, Firestore's stored field value (firebase-firestore,
// served by no registry here): a map, string or timestamp value, as server timestamps are kept.
package com.google.firestore.v1;

import com.google.protobuf.Timestamp;

public class Value {

    private final MapValue mapValue;
    private final String stringValue;
    private final Timestamp timestampValue;

    public Value(MapValue mapValue, String stringValue, Timestamp timestampValue) {
        this.mapValue = mapValue;
        this.stringValue = stringValue;
        this.timestampValue = timestampValue;
    }

    public enum ValueTypeCase {
        MAP_VALUE,
        STRING_VALUE,
        TIMESTAMP_VALUE,
        VALUETYPE_NOT_SET
    }

    /**
     * A protobuf oneof holds one kind at a time; this stub can hold several and reports map, then
     * string, then timestamp first.
     */
    public ValueTypeCase getValueTypeCase() {
        if (mapValue != null) {
            return ValueTypeCase.MAP_VALUE;
        }
        if (stringValue != null) {
            return ValueTypeCase.STRING_VALUE;
        }
        return timestampValue != null ? ValueTypeCase.TIMESTAMP_VALUE : ValueTypeCase.VALUETYPE_NOT_SET;
    }

    public MapValue mapValue() {
        return mapValue != null ? mapValue : new MapValue(java.util.Collections.emptyMap());
    }

    public String stringValue() {
        return stringValue != null ? stringValue : "";
    }

    public Timestamp timestampValue() {
        return timestampValue != null ? timestampValue : Timestamp.getDefaultInstance();
    }
}
