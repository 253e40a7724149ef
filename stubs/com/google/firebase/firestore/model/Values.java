// Part of the stand-in for firebase-firestore (served by no registry here): Firestore's order of
// stored values, for the value kinds the stand-in holds: absent values first, then timestamps,
// strings (in UTF-8 byte order) and maps (key by key, then value by value).
package com.google.firebase.firestore.model;

import com.google.firestore.v1.Value;
import com.google.protobuf.Timestamp;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public final class Values {

    private static final int TYPE_ORDER_NULL = 0;
    private static final int TYPE_ORDER_TIMESTAMP = 3;
    private static final int TYPE_ORDER_STRING = 5;
    private static final int TYPE_ORDER_MAP = 11;

    private Values() {
    }

    public static int compare(Value left, Value right) {
        int leftType = typeOrder(left);
        int rightType = typeOrder(right);
        if (leftType != rightType) {
            return Integer.compare(leftType, rightType);
        }
        switch (leftType) {
            case TYPE_ORDER_NULL:
                return 0;
            case TYPE_ORDER_TIMESTAMP:
                return compareTimestamps(left.timestampValue(), right.timestampValue());
            case TYPE_ORDER_STRING:
                return compareUtf8(left.stringValue(), right.stringValue());
            // The library fails on a type it does not know; this stub sends every remaining type
            // here and compares it as a map.
            default:
                return compareMaps(left.mapValue().getFieldsMap(), right.mapValue().getFieldsMap());
        }
    }

    private static int typeOrder(Value value) {
        switch (value.getValueTypeCase()) {
            case TIMESTAMP_VALUE:
                return TYPE_ORDER_TIMESTAMP;
            case STRING_VALUE:
                return TYPE_ORDER_STRING;
            // The library gives server-timestamp sentinel maps their own order, after timestamps
            // and before strings; this stub orders them as plain maps.
            case MAP_VALUE:
                return TYPE_ORDER_MAP;
            // The library fails on a value with no type set; this stub orders it with nulls, so
            // all such values compare equal.
            default:
                return TYPE_ORDER_NULL;
        }
    }

    private static int compareTimestamps(Timestamp left, Timestamp right) {
        int seconds = Long.compare(left.getSeconds(), right.getSeconds());
        return seconds != 0 ? seconds : Integer.compare(left.getNanos(), right.getNanos());
    }

    /** UTF-8 byte order is code point order. */
    static int compareUtf8(String left, String right) {
        Iterator<Integer> l = left.codePoints().iterator();
        Iterator<Integer> r = right.codePoints().iterator();
        while (l.hasNext() && r.hasNext()) {
            int comparison = Integer.compare(l.next(), r.next());
            if (comparison != 0) {
                return comparison;
            }
        }
        return Boolean.compare(l.hasNext(), r.hasNext());
    }

    private static int compareMaps(Map<String, Value> left, Map<String, Value> right) {
        Iterator<Map.Entry<String, Value>> l = sorted(left).entrySet().iterator();
        Iterator<Map.Entry<String, Value>> r = sorted(right).entrySet().iterator();
        while (l.hasNext() && r.hasNext()) {
            Map.Entry<String, Value> leftEntry = l.next();
            Map.Entry<String, Value> rightEntry = r.next();
            int keys = compareUtf8(leftEntry.getKey(), rightEntry.getKey());
            if (keys != 0) {
                return keys;
            }
            int values = compare(leftEntry.getValue(), rightEntry.getValue());
            if (values != 0) {
                return values;
            }
        }
        return Boolean.compare(l.hasNext(), r.hasNext());
    }

    private static TreeMap<String, Value> sorted(Map<String, Value> fields) {
        TreeMap<String, Value> sorted = new TreeMap<>(Values::compareUtf8);
        sorted.putAll(fields);
        return sorted;
    }
}
