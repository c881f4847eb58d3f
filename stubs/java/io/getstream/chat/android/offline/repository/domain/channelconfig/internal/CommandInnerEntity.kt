// Stand-in for Stream Chat's offline CommandInnerEntity (not served by any registry): a slash
// command of a channel config as stored in the command_inner_entity table.
package io.getstream.chat.android.offline.repository.domain.channelconfig.internal

data class CommandInnerEntity(
    val name: String,
    val description: String,
    val args: String,
    val set: String,
    val channelType: String,
    var id: Long = 0,
)
