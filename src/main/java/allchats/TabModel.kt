/*
 * Pairs a ChatTab identifier with its title string, as produced by tabsMapper.
 */
package allchats

internal data class TabModel(
    val id: ChatTab,
    val title: String
)
