@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package U

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.ComposableLambdaImpl

/**
 * The name the decompiled Java callers give Compose's composable-lambda holder, with its
 * arguments in their order (key, block, tracked); every call is handed on to
 * [ComposableLambdaImpl], which is final.
 */
class d_2(key: Int, block: Any, tracked: Boolean) : ComposableLambda by ComposableLambdaImpl(key, tracked, block)
