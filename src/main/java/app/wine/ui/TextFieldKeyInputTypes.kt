package app.wine.ui

import androidx.compose.ui.text.input.TextFieldValue

/** KeyInputComposable's value listener: Compose foundation's TextFieldKeyInput onValueChange. */
typealias SearchState = (TextFieldValue) -> Unit
