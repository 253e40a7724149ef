/*
 * Holds one mutable untyped value beside a fixed kind, for handing a result on from a callback.
 */
package app.util

/** A holder of one value (TaskRunnerWithLambda kind 8 hands the database reference on in it). */
class ValueHolder(val kind: Int) {
    var value: Any? = null
}
