package textinput

/** Text typed into a field, with the cursor placed [newCursorPosition] from it (CommitTextCommand). */
data class TextInputEvent(val text: String, val newCursorPosition: Int)
