/*
 * Draws a 600 dp wide white dialog card with a blue border, in one of two layouts chosen by
 * `current`. Variant 0 is a compact card with a header, one line of text and two outlined buttons.
 * Any other value gives a larger card with an image, a bold title, body text and three buttons.
 * The three callbacks are wired to controls and run only on clicks, and the class keeps no state
 * of its own. Instances are functions of a Composer and an Int, and invoke forwards both unchanged
 * to the content lambda, so the object can stand in for a parameterless composable lambda.
 */
package app.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.ui.components.DialogHeader
import app.ui.theme.AccentColor
import app.ui.theme.TextColor

/**
 * onClose serves the header in both layouts and also the third button of the second layout.
 * onPrimary and onSecondary each back one button in both layouts.
 */
class WelcomeScreen(
    private val onClose: () -> Unit,
    private val onPrimary: () -> Unit,
    private val onSecondary: () -> Unit,
    private val current: Int
) : (Composer, Int) -> Unit {

    /**
     * Built once per instance, so because `current` is a constructor value, switching layout needs
     * a new WelcomeScreen.
     */
    private val content: @Composable () -> Unit = {
        when(current) {
            // Only exactly 0 selects the compact layout, and negative or larger values all take
            // the else branch.
            0 -> {
                Column(
                    modifier = Modifier.width(600.dp)
                        .background(Color.White, RoundedCornerShape(8.dp))
                        .border(1.dp, Color.Blue, RoundedCornerShape(8.dp))
                        .padding(20.dp),
                    verticalArrangement = Arrangement.spacedBy(15.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The header receives the title text and onClose directly, so its close action
                    // calls the callback as given.
                    DialogHeader(stringResource(R.string.wTEXT1), onClose)
                    Text(stringResource(R.string.wTEXT2), color = TextColor, style = TextStyle(fontSize = 16.sp))
                    // A Spacer with no size still counts as an item for spacedBy(15.dp), so it
                    // adds one more gap: 15 dp to the spacer plus 15 dp after it, 30 dp in all
                    // between the text and the first button.
                    Spacer(Modifier)
                    // Both buttons in this layout share one style: white fill, AccentColor
                    // outline, full width and 36 dp height. Only the label and the callback
                    // differ.
                    Button(onClick = {
                        onPrimary()
                    }, modifier = Modifier.fillMaxWidth().height(36.dp),
                        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                        shape = RoundedCornerShape(10.dp),
                        border = BorderStroke(1.dp, AccentColor),
                        colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
                        contentPadding = PaddingValues(15.dp, 15.dp)) {
                        // The button label uses a serif font at 18 sp, unlike the 16 sp body text
                        // above.
                        Text(stringResource(R.string.wTEXT3), fontSize = 18.sp, fontFamily = FontFamily.Serif)
                    }
                    Button(onClick = {
                        onSecondary()
                    }, modifier = Modifier.fillMaxWidth().height(36.dp),
                        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                        shape = RoundedCornerShape(10.dp),
                        border = BorderStroke(1.dp, AccentColor),
                        colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
                        contentPadding = PaddingValues(15.dp, 15.dp)) {
                        Text(stringResource(R.string.wTEXT4), fontSize = 18.sp, fontFamily = FontFamily.Serif)
                    }
                }
            }
            else -> {
                // Same card frame as variant 0, but the items are spaced 10 dp apart instead of 15
                // dp.
                Column(
                    modifier = Modifier.width(600.dp)
                        .background(Color.White, RoundedCornerShape(8.dp))
                        .border(1.dp, Color.Blue, RoundedCornerShape(8.dp))
                        .padding(20.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // This header has an empty title and wraps onClose in a lambda, which makes
                    // the same call on click.
                    DialogHeader("") { onClose() }
                    // Height is capped at 60 dp, and ContentScale.Fit scales the drawable to fit
                    // wholly inside that box while keeping its aspect ratio.
                    Image(
                        painterResource(R.drawable.welcome),
                        "welcome",
                        modifier = Modifier.height(60.dp),
                        contentScale = ContentScale.Fit
                    )
                    // The title spans the full width and is start-aligned. Its 10 dp top padding
                    // adds to the column's 10 dp gap, giving 20 dp below the image.
                    Text(
                        stringResource(R.string.wTEXT5),
                        modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
                        textAlign = TextAlign.Start,
                        style = TextStyle(color = TextColor, fontSize = 20.sp, fontWeight = FontWeight.Bold, lineHeight = 28.sp)
                    )
                    // Body text uses a 24 sp line height for 16 sp text, keeping the same 1.5
                    // ratio as the title's 28 sp on 20 sp is close to.
                    Text(
                        stringResource(R.string.wTEXT6),
                        modifier = Modifier,
                        textAlign = TextAlign.Start,
                        style = TextStyle(color = TextColor, fontSize = 16.sp, lineHeight = 24.sp)
                    )
                    // The primary action is the only button filled with AccentColor. It has no
                    // fillMaxWidth, so it sizes to its label, and its 10 dp top padding widens the
                    // gap above it.
                    Button(onClick = {
                        onPrimary()
                    }, modifier = Modifier.padding(top = 10.dp),
                        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                        shape = RoundedCornerShape(10.dp),
                        border = BorderStroke(1.dp, AccentColor),
                        colors = ButtonDefaults.buttonColors(backgroundColor = AccentColor),
                        contentPadding = PaddingValues(15.dp, 15.dp)) {
                        Text(stringResource(R.string.wTEXT7), fontSize = 18.sp, fontFamily = FontFamily.Serif)
                    }
                    // This and the next button have a white fill, no border and 8 dp corners,
                    // which sets them apart from the outlined primary button.
                    Button(onClick = {
                        onSecondary()
                    }, modifier = Modifier,
                        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
                        contentPadding = PaddingValues(15.dp, 15.dp)) {
                        Text(stringResource(R.string.wTEXT8), fontSize = 18.sp, fontFamily = FontFamily.Serif)
                    }
                    // The third action calls onClose, the same callback as the header's close
                    // control.
                    Button(onClick = {
                        onClose()
                    }, modifier = Modifier,
                        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
                        contentPadding = PaddingValues(15.dp, 15.dp)) {
                        // Last item in the column, so nothing follows it in the card except the 20
                        // dp inner padding.
                        Text(stringResource(R.string.wTEXT9), fontSize = 18.sp, fontFamily = FontFamily.Serif)
                    }
                }
            }
        }
    }

    // A compiled @Composable () -> Unit takes the composer and the change flags
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Composer, p2: Int) {
        (content as (Composer, Int) -> Unit)(p1, p2)
    }
}
