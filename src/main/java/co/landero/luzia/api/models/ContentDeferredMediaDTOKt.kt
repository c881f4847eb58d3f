/*
 * Maps the DTO to ContentDeferredMedia and flattens metadata down to its requestId.
 */
package co.landero.luzia.api.models

import domain.ContentDeferredMedia

fun ContentDeferredMediaDTO.toDomain() =
    ContentDeferredMedia(
        contentURI = contentURI,
        requestId = metadata.requestId
    )
