/*
 * Maps a UserProfileDTO onto an n_2 by copying its six nullable fields by name, passing nulls
 * through unchanged.
 */
package co.landero.luzia.api.models

import K4.n_2

fun UserProfileDTO.toDomain(): n_2 {
    val phone = this.phoneNumber
    val preferredLang = this.preferredLanguage
    val nickname = this.nickname
    val email = this.email
    val utcOffset = this.utcOffset
    val country = this.country

    // The arguments are named, so their order here need not match n_2's parameter order.
    return n_2(
        nickname = nickname,
        preferredLanguage = preferredLang,
        phoneNumber = phone,
        email = email,
        utcOffset = utcOffset,
        country = country
    )
}
