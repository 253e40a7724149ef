/*
 * Aliases the same types as ArgFunctions, so values pass freely between them.
 */
package functions

/** Lambdas as the compiler passes them: untyped arguments and result. */
typealias Lambda0 = () -> Unit
typealias Lambda1 = (Any?) -> Any?
typealias Lambda2 = (Any?, Any?) -> Any?
