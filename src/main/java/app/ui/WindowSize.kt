package app.ui

/** The width class of the window a UiConfiguration describes. */
enum class WindowSize { COMPACT, MEDIUM, EXPANDED }
