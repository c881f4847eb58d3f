package topbar

import androidx.compose.runtime.Composable
import app.navigation7.TopNavigationBarModel
import components.TopNavigationBar

/** components.TopNavigationBar for Java callers: topNavigationBar(model, composer, changed). */
object TopNavigationBars {
    @JvmStatic
    @Composable
    fun topNavigationBar(model: TopNavigationBarModel) = TopNavigationBar(model)
}
