package functions

/** A composable block with a receiver, as the compiler passes it: (receiver, composer, changed). */
typealias ComposableFunction3 = Function3<Any, Any, Any, Any>
