package search

// CallbackAdapter hands the search text to it.
typealias SearchTextCallback = (String) -> Any?
