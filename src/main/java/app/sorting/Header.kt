/*
 * Pairs a name with a value; equal when both strings match.
 */
package app.sorting

data class Header(val name: String, val value: String)
