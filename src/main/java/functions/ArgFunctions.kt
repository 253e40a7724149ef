/*
 * Untyped function types; only the no-argument one returns Unit.
 */
package functions

/** Plain callbacks as the decompiled callers name them. */
typealias NoArgFunction = () -> Unit
typealias OneArgFunction = (Any?) -> Any?
typealias TwoArgFunction = (Any?, Any?) -> Any?
