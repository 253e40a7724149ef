/*
 * FilterState applies a chosen filter or supplies the default; the action callback takes no
 * arguments.
 */
package filters

// CallbackAdapter kinds 23, 24 and 27: a filter chosen (none: back to the default) and a filter action.
interface Filter

interface FilterState {
    fun setFilter(filter: Filter)
    fun defaultFilter(): Filter
}

typealias FilterActionCallback = () -> Any?
