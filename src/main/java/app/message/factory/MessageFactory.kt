/*
 * Every builder forwards to ReferralUiHelpers, so the shape of a message row is defined there.
 * createUserMessage is createFileMessage with the Text type and no file. createTextMessage passes
 * 0 and nulls for its remaining arguments. withTimestamp forwards to withMessageId with the given
 * row id.
 */
package app.message.factory

import app.message.MessageEntity
import app.message.MessageType
import app.referral.ui.ReferralUiHelpers
import java.io.File
import network.errors.ApiError

/** The message-row builders of app.referral.ui.ReferralUiHelpers in extension form (the document chat's calls). */
fun createFileMessage(text: String, personalityId: String, type: MessageType, file: File?): MessageEntity =
    ReferralUiHelpers.createFileMessage(text, personalityId, type, file)

/** A text the user sends to the chat with [personalityId]. */
fun createUserMessage(text: String, personalityId: String): MessageEntity =
    ReferralUiHelpers.createFileMessage(text, personalityId, MessageType.Text, null)

/** This text as an answer of the assistant in the chat [messageToId] names (a personality id). */
fun String.createTextMessage(messageToId: String): MessageEntity =
    ReferralUiHelpers.createTextMessage(0, this, messageToId, null, null)

fun MessageEntity.markComplete(): MessageEntity = ReferralUiHelpers.markComplete(this)

/**
 * The row id and the error are handed to ReferralUiHelpers together, so both end up on the
 * returned message.
 */
fun MessageEntity.withError(id: Long, error: ApiError): MessageEntity = ReferralUiHelpers.withError(this, id, error)

/** The message stored under row id [id], answered. */
fun MessageEntity.withTimestamp(id: Long): MessageEntity = ReferralUiHelpers.withMessageId(this, id)
