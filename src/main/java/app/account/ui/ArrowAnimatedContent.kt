/*
 * Supplies AnimatedVisibility content as a plain function object. When contentIndex is 0 it draws
 * a centered, clickable arrow whose click runs FlagResetAction(viewModel, 1); any other index
 * renders OnboardingContent. The class implements the compiled three-argument shape of a
 * composable scope lambda, and invoke forwards the scope, composer and change flags unchanged to
 * the stored lambda.
 */
package app.account.ui

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.painterResource
import app.util3.OnboardingContent
import app.tasting5.SplashViewModel
import com.bravavex.mibetra.R

class ArrowAnimatedContent(private val viewModel: SplashViewModel,private val contentIndex:Int) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    @SuppressLint("UnusedCrossfadeTargetStateParameter", "ComposeUnstableReceiver")
    private val content: @Composable AnimatedVisibilityScope.() -> Unit = {
        when(contentIndex){
            0->{
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(600.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Padding sits inside the fixed 80×60 dp box, so the arrow is drawn in 80−2×25
                    // = 30 dp by 60−2×15 = 30 dp. Because clickable comes after padding, only that
                    // inner 30×30 area receives taps.
                    Image(
                        painter = painterResource(id = R.drawable.ic_arrow),
                        contentDescription = "right_arrow",

                        modifier = Modifier
                            .height(60.dp)
                            .width(80.dp)
                            .padding(horizontal = 25.dp, vertical = 15.dp)
                            .clickable(
                                onClick = FlagResetAction(viewModel, 1) as () -> Unit,
                            ),
                    )
                }
            }
            else->{
                // OnboardingContent is called in its compiled form, with the current composer and
                // 0 as the change flags, rather than as an ordinary composable call.
                OnboardingContent(viewModel, currentComposer, 0)
            }
        }
    }

    // A compiled @Composable AnimatedVisibilityScope.() -> Unit is a ComposableLambda taking the
    // scope, the composer and the change flags
    override fun invoke(p1: AnimatedVisibilityScope, p2: Composer, p3: Int) {
        (content as Any as ComposableLambda).invoke(p1, p2, p3)
    }
}
