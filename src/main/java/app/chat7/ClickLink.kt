/*
 * A ViewAction that carries one link string and compares instances by value.
 */
package app.chat7

data class ClickLink(val link: String) : ViewAction()
