package co.landero.luzia.api.models

import domain.ContentText

/**
 * Maps one to one onto the domain text type.
 */
fun ContentTextDTO.toDomain() = ContentText(content = content)
