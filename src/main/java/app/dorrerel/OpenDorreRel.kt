/*
 * Action asking to open the screen; its source feeds the analytics parameter.
 */
package app.dorrerel

import app.streak.ui.BpSource

data class OpenDorreRel(val bpSource: BpSource) : DorreRelAction()
