package content

/** An element of a tool's content or of its result, such as an error shown in place of the content. */
interface ContentElement
