package notes

// CallbackAdapter hands a note's text to it.
typealias NoteTextCallback = (String) -> Any?
