/*
 * Converts the text DTO into ContentText by copying its content.
 */
package co.landero.luzia.api.models

import app.element.ContentText

fun ContentTextDTO.toDomain() = ContentText(content = content)
