package lambda

import androidx.compose.runtime.Composer

/** A composable block as the compiler passes it: the composer and the changed flags. */
typealias ComposableContent = (Composer, Int) -> Unit
