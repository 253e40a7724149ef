/*
 * Holds one subtitle style's attributes and merges inherited ones into it.
 */
package subtitle

/**
 * A subtitle style: the attributes set on it by name. Chaining takes from another style each
 * attribute this one does not set itself, as a TTML style inherits from the styles it names.
 */
class CueStyle {
    val attributes = HashMap<String, Any>()

    fun chain(ancestor: CueStyle?): CueStyle {
        if (ancestor != null) {
            for ((name, value) in ancestor.attributes) {
                // putIfAbsent keeps values already present, so the first ancestor chained wins;
                // the ancestor itself is left unchanged.
                attributes.putIfAbsent(name, value)
            }
        }
        return this
    }
}
