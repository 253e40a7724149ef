/*
 * Draws a 24×39 dp flag icon whose image reflects one boolean of the current tasting:
 * outline_flag_24 when the chosen flag is set, and outline_flag2 otherwise. flagIndex picks the
 * flag: 0 is showWineData, 1 is showSummary, 2 is showDetailed, and any other value is locked.
 * Because invoke reads tastingState.value during composition, Compose recomposes the icon whenever
 * a new Tasting is assigned to that state.
 */
package app.account.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import app.tasting4.Tasting
import com.bravavex.mibetra.R

class FlagIconContent(private val tastingState: MutableState<Tasting>, private val flagIndex:Int): @Composable () -> Unit {

    @SuppressLint("UnusedCrossfadeTargetStateParameter")
    @Composable
    override operator fun invoke() {
        // Every index above 2, and any negative index, falls into the else branch and shows the
        // locked flag.
        when(flagIndex){
            0->{
                // Each branch draws at the same size and only the drawable changes, so toggling a
                // flag never shifts the layout.
                if (tastingState.value.showWineData)
                    Image(
                        painter = painterResource(id = R.drawable.outline_flag_24),
                        contentDescription = "",
                        modifier = Modifier
                            .height(24.dp)
                            .width(39.dp),
                    )
                else
                    Image(
                        painter = painterResource(id = R.drawable.outline_flag2),
                        contentDescription = "",
                        modifier = Modifier
                            .height(24.dp)
                            .width(39.dp),
                    )
            }
            1->{
                if (tastingState.value.showSummary)
                    Image(
                        painter = painterResource(id = R.drawable.outline_flag_24),
                        contentDescription = "",
                        modifier = Modifier
                            .height(24.dp)
                            .width(39.dp),
                    )
                else
                    Image(
                        painter = painterResource(id = R.drawable.outline_flag2),
                        contentDescription = "",
                        modifier = Modifier
                            .height(24.dp)
                            .width(39.dp),
                    )
            }
            2->{
                if (tastingState.value.showDetailed)
                    Image(
                        painter = painterResource(id = R.drawable.outline_flag_24),
                        contentDescription = "",
                        modifier = Modifier
                            .height(24.dp)
                            .width(39.dp),
                    )
                else
                    Image(
                        painter = painterResource(id = R.drawable.outline_flag2),
                        contentDescription = "",
                        modifier = Modifier
                            .height(24.dp)
                            .width(39.dp),
                    )
            }
            else->{
                // locked is nullable, while the other three flags are plain Booleans used directly
                // in if. The == true test makes null behave as false, so a tasting with no locked
                // value shows outline_flag2.
                if (tastingState.value.locked == true)
                    Image(
                        painter = painterResource(id = R.drawable.outline_flag_24),
                        contentDescription = "",
                        modifier = Modifier
                            .height(24.dp)
                            .width(39.dp),
                    )
                else
                    Image(
                        painter = painterResource(id = R.drawable.outline_flag2),
                        contentDescription = "",
                        modifier = Modifier
                            .height(24.dp)
                            .width(39.dp),
                    )
            }
        }
    }
}
