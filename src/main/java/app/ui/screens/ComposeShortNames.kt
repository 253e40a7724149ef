package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight

// Compose companion values under the short names ScreenLambda uses for them.
val Color.Companion.e: Color get() = Color.White
val Color.Companion.d: Color get() = Color.LightGray
val FontWeight.Companion.f: FontWeight get() = FontWeight.SemiBold
val Alignment.Companion.e: Alignment get() = Alignment.Center
val Alignment.Companion.f: Alignment get() = Alignment.CenterEnd
val ContentScale.Companion.d: ContentScale get() = ContentScale.FillWidth
val Arrangement.b: Arrangement.Horizontal get() = Arrangement.End
val Arrangement.g: Arrangement.Vertical get() = Arrangement.Center
