/*
 * Shows the Imagine gallery's pictures as a three-column grid of square thumbnails; tapping one
 * opens its detail route by its position in the list. ImageFileLoader fills the GalleryViewModel
 * from the loading and images states it is given, and the grid redraws from uiStateFlow as that
 * changes. The screen's opening is logged once with the analytics router, which galleryAnalytics
 * reads from the application's generated component. The detail screen uses the same accessor.
 */
package screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.chat.ui.SessionNavigationHandler
import app.gallery.GalleryViewModel
import app.gallery.ImageFileLoader
import app.image2.ImagineImage
import app.navigation.bottomsheet.DefaultStore
import app.navigation.bottomsheet.NavigationActions
import co.landero.luzia.R
import coil.compose.AsyncImage

/**
 * The ImagineGallery route over [GalleryViewModel]: the pictures saved by the Imagine tool, newest
 * first, as [ImageFileLoader] lists them; back closes.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ImagineGalleryScreen(entry: NavBackStackEntry, onBack: () -> Unit) {
    // The view model is scoped to this route's back stack entry, so its list lives only as long as
    // the route.
    val viewModel: GalleryViewModel = hiltViewModel(entry)
    // Keys the load effect and is handed to ImageFileLoader, so a change to its value reloads the
    // list.
    val loading = remember { mutableStateOf(true) }
    val images = remember { mutableStateOf(mutableListOf<ImagineImage>()) }
    // Runs the load on entry and again whenever loading.value changes.
    LaunchedEffect(loading.value) { ImageFileLoader(viewModel, loading, images).load() }
    // The grid reads only this flow, so each update from the loader redraws it.
    val state by viewModel.uiStateFlow.collectAsState()
    // The screen view is logged once per entry (app/gallery/OpenGalleryLambda), with the graph's analytics router.
    LaunchedEffect(Unit, app.gallery.OpenGalleryLambda(galleryAnalytics(),
        null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    // A picture opens its detail route by its place in the list.
    val openDetail = SessionNavigationHandler(DefaultStore.DEFAULT_STORE.current as NavigationActions, 4)
    // Only the top bar has content besides the grid; this screen has no actions and no bottom bar.
    Scaffold(
        modifier = Modifier.testTag("containerImagineGallery"),
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.gallery_top_bar_title)) },
                navigationIcon = {
                    IconButton(onClick = onBack, modifier = Modifier.testTag("galleryBack")) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = stringResource(R.string.chat_back))
                    }
                },
            )
        },
    ) { padding ->
        LazyVerticalGrid(columns = GridCells.Fixed(3), modifier = Modifier.fillMaxSize().padding(padding)) {
            // No item keys are given, so grid items are tracked by their position in the list.
            items(state.allImagesList) { image ->
                AsyncImage(
                    model = image.file,
                    contentDescription = image.name,
                    modifier = Modifier.aspectRatio(1f).padding(2.dp).clickable {
                        // indexOf scans the list and returns the first equal entry, so two equal
                        // pictures both open the first one's index. The detail screen reloads the
                        // list itself and selects by this index, so both screens must list the
                        // pictures in the same order.
                        openDetail(state.allImagesList.indexOf(image)) }.testTag("galleryImage"),
                )
            }
        }
    }
}

/** The graph's analytics router (AppComponent 11), read by the gallery screens from the composition. */
@Composable
internal fun galleryAnalytics(): analytics.AnalyticsRouter =
    ((androidx.compose.ui.platform.LocalContext.current.applicationContext
        as dagger.hilt.internal.GeneratedComponentManager<*>).generatedComponent() as app.di.AppComponent)
        .analyticsRouterProvider.get() as analytics.AnalyticsRouter
