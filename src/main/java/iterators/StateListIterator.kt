package iterators

/** The iterator of a snapshot state list. */
typealias StateListIterator = MutableListIterator<Any?>
