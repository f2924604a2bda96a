package app.deviceLimit.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.privoza.delta.commonuilib.R

/**
 * Composable lambdas shared by the sign-out buttons UI.
 */
object SignOutButtonsLambdas {
    // Looping loader animation shown inside an AnimatedVisibility
    val lambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loader))
        LottieAnimation(
            composition,
            modifier = Modifier.padding(vertical = 8.dp),
            iterations = LottieConstants.IterateForever,
        )
    }
}
