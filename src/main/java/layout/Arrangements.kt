package layout

import androidx.compose.foundation.layout.Arrangement

/** The arrangements the inlined layouts name. */
object Arrangements {
    @JvmField val vertical = Arrangement.Top
    @JvmField val horizontal = Arrangement.Start
}
