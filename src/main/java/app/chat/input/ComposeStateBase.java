package app.chat.input;

/**
 * Empty base with no members.
 */
public abstract class ComposeStateBase {
}
