package chat

/**
 * The action a chat content button runs (the Link content item carries one).
 */
interface ChatButtonAction
