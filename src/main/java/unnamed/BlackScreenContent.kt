package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The black screen: nothing but black over the whole window. */
@Composable
fun BlackScreenContent() {
    Box(Modifier.fillMaxSize().background(Color.Black))
}
