/*
 * Declares an empty object, private to this file, with no members.
 */
package app.random

private object RandomDefaults
