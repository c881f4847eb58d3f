/*
 * Three camera analysis choices; @Keep stops code shrinking from removing or renaming them.
 */
package co.landero.luzia.core.navigation.camera

import androidx.annotation.Keep

@Keep
enum class CameraAnalysisModel {
    Vision,
    Math,
    FenriNo,
}
