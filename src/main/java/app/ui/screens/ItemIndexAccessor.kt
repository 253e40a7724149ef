package app.ui.screens

class ItemIndexAccessor(
    val kind: Int,
    val items: List<*>,
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            else -> {
                // A non-numeric argument throws ClassCastException before the list is read.
                val index = (arg as Number).toInt()
                // Only checks the index; no value is reported
                items[index]
                return null
            }
        }
    }
}
