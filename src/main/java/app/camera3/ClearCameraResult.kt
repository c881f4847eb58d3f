package app.camera3

import app.analytics4.TreeScreenHost

/**
 * Drops the held camera result.
 */
object ClearCameraResult : TreeScreenHost()
