package app.tools.model

/** The kind of a dynamic tool's component (title, input, selector, button, HTML ...). */
typealias ToolType = app.links.model.WidgetType
