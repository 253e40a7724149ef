/*
 * Click handler for annotated text: it finds the "URL" annotation covering the tapped offset and
 * opens it with an ACTION_VIEW intent.
 */
package app.ui.links

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.text.AnnotatedString
import androidx.core.content.ContextCompat

/** Opens in the browser the link ("URL" annotation) that the tapped character of text carries. */
class LinkClickHandler(val kind: Int, val text: AnnotatedString, val context: Context) : (Int) -> Unit {
    override fun invoke(offset: Int) {
        // A tap outside any URL range returns without opening anything; where ranges overlap, the
        // first one wins.
        val link = text.getStringAnnotations("URL", offset, offset).firstOrNull() ?: return
        ContextCompat.startActivity(context, Intent(Intent.ACTION_VIEW, Uri.parse(link.item)), null)
    }
}
