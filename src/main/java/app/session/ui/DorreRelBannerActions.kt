package app.session.ui

import app.ui.action.UiAction

/** The tools screen's DorreRel banner is tapped: the screen opens DorreRel. */
data object ActionEvent : UiAction

/** The tools screen's DorreRel banner is closed: it stays hidden from then on. */
data object AttachmentDialogs : UiAction
