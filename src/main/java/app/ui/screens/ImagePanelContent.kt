/*
 * Renders a 600 dp panel with an image loaded from imageUri, a title and body text chosen from
 * labels by language tag, and two buttons wired to the caller's callbacks. A spinner shows in the
 * image area until the caller passes a non-null imageUri. The panel holds no state of its own.
 * Each button's content comes from ButtonLabel, built from the same language tag and labels plus
 * an index of 0 or 1.
 */
package app.ui.screens

import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.promo.PromoInfo
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import app.ui.screens.AppColors

@Composable
fun ImagePanelContent(
    imageUri: Uri?,
    languageTag: String,
    labels: PromoInfo,
    onFirstAction: () -> Unit,
    onSecondAction: () -> Unit,
) {
    // Background and border share the same 8 dp shape, so the fill and the outline have matching
    // corners. Padding comes last, so the 20 dp inset sits inside the drawn background and border.
    Column(
        modifier = Modifier
            .width(600.dp)
            .background(AppColors.primary, RoundedCornerShape(8.dp))
            .border(1.dp, Color.LightGray, RoundedCornerShape(8.dp))
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Image area
        if(imageUri != null) {
            // ImageRequest.Builder needs a Context, and it can only be read from a composable
            // scope like this one.
            val context = LocalContext.current
            // The request sets only the data source, so every other loading option is left at
            // Coil's defaults.
            val request = ImageRequest.Builder(context).data(imageUri).build()

            // ContentScale.Crop scales the picture to fill the fixed 180 dp height and clips
            // whatever overflows.
            Image(painter = rememberAsyncImagePainter(request),  contentDescription = "exit",
                modifier = Modifier.height(180.dp), contentScale = ContentScale.Crop)
        } else  {
            // The placeholder has the same 180 dp height as the image, so the text and buttons
            // below don't move when the image replaces the spinner.
            Box(modifier = Modifier.height(180.dp), contentAlignment = Alignment.Center
            ) {

                CircularProgressIndicator(color = Color.White)
            }
        }

        // Only exact matches select a translation. "de" picks titleDE and "fr" picks titleFR. Any
        // other tag, such as "en", "de-AT" or an empty string, falls through to titleEN.
        Text(
            text = when (languageTag) {
                "de" -> labels.titleDE
                "fr" -> labels.titleFR
                else -> labels.titleEN
            }, modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            textAlign = TextAlign.Start,
            style = TextStyle(
                color = Color.White,
                fontSize = 20.sp, fontWeight = FontWeight.Bold,
                lineHeight = 28.sp
            )
        )

        // This holds the body text, not the title, chosen from the text fields by the same
        // exact-match rule as the heading above.
        val titleText = when (languageTag) {
            "de" -> labels.textDE
            "fr" -> labels.textFR
            else -> labels.textEN
        }
        // Unlike the title, this Text has no fillMaxWidth. With the column's CenterHorizontally
        // alignment, a short body line is therefore centred, while the title stays start-aligned
        // across the full width.
        Text(
            text = titleText,
            modifier = Modifier,
            textAlign = TextAlign.Start,
            style = TextStyle(
                color = Color.White,
                fontSize =  16.sp,
                lineHeight = 24.sp
            )
        )

        // Primary button
        Button(
            onClick = onFirstAction,
            modifier = Modifier.padding(top = 10.dp),
            elevation = ButtonDefaults.elevation(0.dp),
            shape = RoundedCornerShape(10.dp),
            border = BorderStroke(1.dp, AppColors.primary),
            colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
            contentPadding = PaddingValues(15.dp, 15.dp)
        ) {
            // Index 0 selects the primary button's label. The Button content lambda's RowScope
            // receiver is passed on through (this).
            ButtonLabel(languageTag, labels, 0)(this)
        }

        // Secondary button
        Button(
            onClick = onSecondAction,
            modifier = Modifier,
            elevation = ButtonDefaults.elevation(0.dp),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = AppColors.primary),
            contentPadding = PaddingValues(15.dp, 15.dp)
        ) {
            // Index 1 selects the secondary label. This button's background is AppColors.primary,
            // the same as the panel, and it has no border.
            ButtonLabel(languageTag, labels, 1)(this)
        }
    }
}
