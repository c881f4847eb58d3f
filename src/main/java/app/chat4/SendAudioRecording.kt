/*
 * Chat event carrying a recorded audio file to be sent.
 */
package app.chat4

import java.io.File

data class SendAudioRecording(val file: File) : ChatEvent
