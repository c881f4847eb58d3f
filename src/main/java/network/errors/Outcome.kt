package network.errors

/** The app's result of a call ([AvatarResult]); [T] names what a success holds, for the reader only. */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias Outcome<T> = AvatarResult
