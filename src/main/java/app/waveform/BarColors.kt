package app.waveform

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/** Colours of a bar chart: bars already reached are active, the rest inactive. */
@Immutable
class BarColors(val activeColor: Color, val inactiveColor: Color)
