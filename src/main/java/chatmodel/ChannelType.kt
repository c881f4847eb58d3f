/*
 * The two channel kinds reported to analytics: direct message and group.
 */
package chatmodel

/**
 * The kind of a Stream channel in analytics: a channel of two members is a direct message, any
 * other a group.
 */
enum class ChannelType {
    DM,
    GROUP,
}
