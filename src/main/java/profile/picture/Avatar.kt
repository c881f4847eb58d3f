/*
 * Avatar picture choice; path may be null, enabled set by caller.
 */
package profile.picture

data class Avatar(val path: String?, val enabled: Boolean) : PictureItem(
    2132018013,
    2132018012,
    null,
    enabled,
)
