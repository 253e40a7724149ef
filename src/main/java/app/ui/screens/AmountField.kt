/*
 * Supplies one of two kinds of Compose content, chosen by the integer variant `current`. Variants
 * 0 and 4 get a text-field decoration that shows a hint while `amount` is empty, and every other
 * value gets a button label that ends with `amount`. Instances are themselves functions of a
 * content argument, a Composer and an Int, so they can be passed where such a lambda is expected.
 * invoke picks the lambda by variant and forwards all three arguments unchanged. Both values are
 * fixed at construction, so a changed amount or variant needs a new instance.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.ui.theme.ButtonTextColor
import app.ui.theme.PlaceholderColor

class AmountField(
    private val amount: String,
    private val current: Int
) : (Any, Composer, Int) -> Unit {

    // Variants 0 and 4: decoration box of a text field, showing a hint while the field is empty
    private val decorationBox: @Composable (@Composable () -> Unit) -> Unit = { innerTextField ->
        when(current) {
            // Only variant 0 reaches this branch, so the two field variants differ only in which
            // hint resource they show.
            0 -> {
                Row(modifier = Modifier.fillMaxWidth()) {
                    // The hint shows only for the exact empty string, so whitespace such as " "
                    // counts as content and hides it.
                    if (amount == "") {
                        Text(stringResource(R.string.wAMLUS), style = TextStyle(color = PlaceholderColor, fontSize = 16.sp))
                    }
                }
                // innerTextField is called exactly once in every branch, after the hint row, as a
                // decoration box requires; leaving it out would remove the editable field.
                innerTextField()
            }
            else -> {
                // Through invoke, this branch is reached only with variant 4.
                Row(modifier = Modifier.fillMaxWidth()) {
                    if (amount == "") {
                        Text(stringResource(R.string.wAMSUP), style = TextStyle(color = PlaceholderColor, fontSize = 16.sp))
                    }
                }
                innerTextField()
            }
        }
    }

    // Other variants: content of a button
    private val buttonContent: @Composable RowScope.() -> Unit = {
        when(current) {
            // Variants 1 to 3 differ only in the step number. With amount "250", variant 1 reads
            // "+ 10 ", then the resource text, a space and "250".
            1 -> {
                Text("+ 10 " + stringResource(R.string.cRUBAMOUNT) + " " + amount,
                    modifier = Modifier.padding(horizontal = 10.dp), fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center, style = TextStyle(color = Color.White, fontSize = 16.sp))
            }
            2 -> {
                Text("+ 100 " + stringResource(R.string.cRUBAMOUNT) + " " + amount,
                    modifier = Modifier.padding(horizontal = 10.dp), fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center, style = TextStyle(color = Color.White, fontSize = 16.sp))
            }
            3 -> {
                Text("+ 1000 " + stringResource(R.string.cRUBAMOUNT) + " " + amount,
                    modifier = Modifier.padding(horizontal = 10.dp), fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center, style = TextStyle(color = Color.White, fontSize = 16.sp))
            }
            else -> {
                // Reached for any variant other than 0 to 4, because invoke routes 0 and 4 away.
                // It has no horizontal padding and uses ButtonTextColor instead of white.
                Text(stringResource(R.string.cTOTALCASHAMOUNT) + " " + amount, fontWeight = FontWeight.Bold,
                    style = TextStyle(color = ButtonTextColor, fontSize = 16.sp))
            }
        }
    }

    // A compiled @Composable lambda with one argument takes that argument, the composer and the change flags
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any, p1: Composer, p2: Int) {
        // This test must stay in step with both lambdas. A new field variant has to be listed both
        // here and in decorationBox, or it will be drawn as a button label.
        when(current) {
            0, 4 -> (decorationBox as (Any, Composer, Int) -> Unit)(p0, p1, p2)
            else -> (buttonContent as (Any, Composer, Int) -> Unit)(p0, p1, p2)
        }
    }
}
