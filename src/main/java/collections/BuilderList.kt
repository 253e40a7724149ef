@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package collections

/** The standard library's list builder (behind buildList), whose toString names itself "(this Collection)". */
internal typealias BuilderList = kotlin.collections.builders.ListBuilder<*>
