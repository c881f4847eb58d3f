package app.tools.dynamic

import app.challenges.ScreenMarker
import app.tools.model.DynamicToolModel
import app.tools.model.ToolType

/**
 * Whole screen state in one value; toolModel and currentOptionsSelected may be null.
 */
data class DynamicToolsViewState(
    val toolModel: DynamicToolModel?,
    val currentOptionsSelected : List<OptionSelectedModel>?,
    val isLoading: Boolean,
    val hasInputLoaded: Boolean,
    val inputText: String,
    val inputFileName: String,
    val actionEnabled: Boolean,
    val isError :Boolean,
    val errorMessage :String
): ScreenMarker {
    /** Loading shown or hidden; a shown error goes. */
    fun asLoading(isLoading: Boolean = true) = copy(isLoading = isLoading, isError = false)

    /** The failed state with its message; loading stops. */
    fun asSubTitle(message: String) = copy(isLoading = false, isError = true, errorMessage = message)

    /** The loaded tool; each selector starts on its first option. */
    fun asUi(model: DynamicToolModel) = copy(
        toolModel = model,
        currentOptionsSelected = model.body.filter { it.type == ToolType.SELECTOR && it.options.isNotEmpty() }
            .map { OptionSelectedModel(it.id, it.options.first().id.orEmpty()) },
        isLoading = false,
        isError = false,
    ).withAction()

    /** Pasted text becomes the input. */
    fun asPastedText(text: String) = copy(inputText = text, isError = false).withAction()

    /** The input text ([isText]) or the picked file's name becomes [value]; both reset to empty. */
    fun asIdle(isText: Boolean = true, value: String = "") =
        (if (isText) copy(inputText = value) else copy(inputFileName = value))
            .copy(isLoading = false, isError = false).withAction()

    /** A picked file, shown by its [name]. */
    fun asFileInput(name: String) = copy(inputFileName = name, isLoading = false, isError = false).withAction()

    /** The same state with other [selections]. */
    fun plus(selections: List<OptionSelectedModel>) = copy(currentOptionsSelected = selections)

    /** The action is enabled when something was entered or the tool takes no input. */
    private fun withAction(): DynamicToolsViewState {
        val loaded = inputText.isNotEmpty() || inputFileName.isNotEmpty()
        val noInput = toolModel?.body?.none { it.type == ToolType.MEDIA_INPUT } == true
        return copy(hasInputLoaded = loaded, actionEnabled = loaded || noInput)
    }
}
