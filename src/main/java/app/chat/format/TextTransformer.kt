/*
 * Applies the captured text to one argument, with kind choosing among thirty bodies (0 through 28,
 * plus else). Most bodies return a data-class copy of a view state with text written into one
 * field, and a few also flip buttons or flags. Kinds 6 and 7 pass text to M1.v_2.e. Kind 14 parses
 * text as HTML and appends the converted annotated text to the given builder. Kinds 16 through 27
 * forward text and a BrazeUser to Braze helpers and return their results. Kind 28 builds a
 * LinkPreview. Any other kind sets a navigation route.
 */
package app.chat.format

import android.graphics.Typeface
import android.text.Html
import android.text.Layout
import android.text.style.AbsoluteSizeSpan
import android.text.style.AlignmentSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.SubscriptSpan
import android.text.style.SuperscriptSpan
import android.text.style.TypefaceSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import com.braze.BrazeUser
import com.braze.ui.UserJavascriptInterfaceBase
import com.braze.ui.actions.brazeactions.steps.AddToSubscriptionGroupStep
import com.braze.ui.actions.brazeactions.steps.RemoveFromSubscriptionGroupStep
import app.chat.ui2.NewGroupViewState
import app.tools.dynamic.AttachmentUiState
import app.ui.screens.WizardStep
import app.wizard2.ProfileIntentsViewState
import app.profile.username.ProfileUsernameViewState
import profile.userdescription.UserDescriptionState
import profile.picture.AvatarPicture
import profile.picture.HiddenPicture
import profile.picture.PhotoPicture
import profile.picture.ProfilePicSelectionViewState
import onboarding.school.ProfileSchoolViewState
import navigation.NavigationClient
import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.models.LinkPreview
import K7.A_2
import P1.P_2
import P1.T_2
import T1.w_2

class TextTransformer(val text: String?, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> {
                // Plain string equality, which is case-sensitive. A null argument matches only
                // when text is also null.
                return (p0 as String?) == text
            }
            1 -> {
                val state = p0 as NewGroupViewState
                // copy keeps every other field, so only the search query changes.
                return state.copy(
                    searchQuery = text
                )
            }
            2 -> {
                val state = p0 as NewGroupViewState
                return state.copy(
                    groupName = text
                )
            }
            3 -> {
                val state = p0 as AttachmentUiState
                // Here text is stored as a valid website with no check of its content. The error
                // flag is cleared.
                return state.copy(isWebsiteError = false, isValidWebsite = true, websiteUrl = text)
            }
            4 -> {
                val state = p0 as AttachmentUiState
                // The error text is stored and the form is still marked changed and saveable. Kind
                // 5 does the same for the Google Docs field.
                return state.copy(
                    hasChanges = true,
                    obsidianErrorText = text,
                    isSaveEnabled = true
                )
            }
            5 -> {
                val state = p0 as AttachmentUiState
                return state.copy(
                    hasChanges = true,
                    googleDocsErrorText = text,
                    isSaveEnabled = true
                )
            }
            6 -> {
                val semanticsReceiver = p0 as M1.y_2
                // Kinds 6 and 7 make the same call, passing text to M1.v_2.e on the receiver and
                // returning Unit.
                M1.v_2.e(semanticsReceiver, text)
                return Unit
            }
            7 -> {
                val semanticsReceiver = p0 as M1.y_2
                M1.v_2.e(semanticsReceiver, text)
                return Unit
            }
            8 -> {
                val wizardState = p0 as WizardStep
                return wizardState.copy(
                    errorMessage = text
                )
            }
            9 -> {
                val state = p0 as ProfileIntentsViewState
                // The button is enabled even when text is null. Kind 12 differs, enabling it only
                // for a non-null id.
                return state.copy(selectedIntentId = text, buttonState = state.buttonState.copy(isEnabled = true))
            }
            10 -> {
                val profilePicSelectionViewState = p0 as ProfilePicSelectionViewState
                // A null type stays null through the safe call. A null text gives photos an empty
                // url.
                val type = profilePicSelectionViewState.type?.copy(avatarStyle = text)
                // Avatars become selected and photos take the new url; hidden pictures stay as they are
                val pictures = profilePicSelectionViewState.pictures.map { picture ->
                    when (picture) {
                        is HiddenPicture -> picture
                        is AvatarPicture -> AvatarPicture(picture.avatarId, true)
                        is PhotoPicture -> picture.copy(url = text ?: "")
                    }
                }
                // The map keeps the list's size and order and returns a new list. The original
                // list is not changed.
                return profilePicSelectionViewState.copy(
                    type = type,
                    pictures = pictures
                )
            }
            11 -> {
                val state = p0 as ProfileSchoolViewState
                return state.copy(query = text)
            }
            12 -> {
                val state = p0 as ProfileSchoolViewState
                // Button state follows the selection. A null id disables the button and any
                // non-null id, even an empty one, enables it.
                return state.copy(
                    selectedSchoolId = text,
                    buttonState = state.buttonState.copy(
                        isEnabled = (text != null)
                    )
                )
            }
            13 -> {
                val userDescriptionState = p0 as UserDescriptionState
                val buttonState = userDescriptionState.buttonState.copy(isEnabled = true)
                // text!! throws NullPointerException when text is null. The whole state is rebuilt
                // from text, false and an enabled button rather than copied.
                return UserDescriptionState(text!!, false, buttonState)
            }
            14 -> {
                val annotatedBuilder = p0 as P1.d_2
                // Parses the HTML and carries its spans over as annotated text styles
                val spanned = Html.fromHtml("<ContentHandlerReplacementTag />$text", 63, null, P1.u_2.a)
                // A fresh builder collects the parsed characters and styles. It is only handed to
                // annotatedBuilder at the end, after every span has been mapped.
                val htmlBuilder = P1.d_2(spanned.length)
                val content: Any = spanned
                // If the parsed result is already a P1.g_2, it is added with its own structure.
                // Otherwise its raw characters are appended.
                if (content is P1.g_2) {
                    htmlBuilder.b(content)
                } else {
                    htmlBuilder.a.append(spanned)
                }
                // Querying with Any::class.java returns every span over the full length. The when
                // has no else branch, so span types not listed here are skipped.
                for (span in spanned.getSpans(0, htmlBuilder.a.length, Any::class.java)) {
                    // y2.c_2.f packs both offsets into one Long, read back with the start in the
                    // upper 32 bits and the end in the lower. Start 3 and end 9 come back out as 3
                    // and 9.
                    val range = y2.c_2.f(spanned.getSpanStart(span), spanned.getSpanEnd(span))
                    val startIndex = (range shr 32).toInt()
                    val endIndex = (range and 0xffffffffL).toInt()
                    val ranges = htmlBuilder.c
                    when (span) {
                        // Absolute text sizes are not carried over
                        is AbsoluteSizeSpan -> Unit
                        is AlignmentSpan -> {
                            // Only the three standard alignments get their own codes. Any other
                            // value maps to Int.MIN_VALUE.
                            val textAlign = when (span.alignment) {
                                Layout.Alignment.ALIGN_NORMAL -> 5
                                Layout.Alignment.ALIGN_CENTER -> 3
                                Layout.Alignment.ALIGN_OPPOSITE -> 6
                                else -> Int.MIN_VALUE
                            }
                            // Paragraph-level entries such as alignment, the two P1 span kinds and
                            // URLs go straight into the ranges list instead of through
                            // htmlBuilder.a.
                            ranges.add(P1.c_2(P1.E_2(textAlign, null, 510), startIndex, endIndex, null, 8))
                        }
                        is P1.k_2 -> {
                            ranges.add(P1.c_2(startIndex, endIndex, T_2.a(span.b), span.a))
                        }
                        is BackgroundColorSpan -> {
                            htmlBuilder.a(
                                P_2(0L, 0L, null, null, null, null, null, 0L, null, null, null,
                                    m1.m.c(span.backgroundColor), null, null, 63487),
                                startIndex,
                                endIndex
                            )
                        }
                        is P1.o_2 -> {
                            // The indent keeps the unit bits selected by the mask and scales the
                            // value by the span's level. At level 3 it is three times
                            // c2.o_2.c(unit). The same indent is used for both arguments of
                            // a2.r_2.
                            val unit = P1.n_2.a
                            val level = span.b
                            y2.c_2.k(unit)
                            val indent = y2.c_2.I(unit and 0xff00000000L, c2.o_2.c(unit) * level)
                            ranges.add(P1.c_2(P1.E_2(0, a2.r_2(indent, indent), 503), startIndex, endIndex, null, 8))
                            // Two entries cover the same range: the indent paragraph style and
                            // span.a.
                            ranges.add(P1.c_2(span.a, startIndex, endIndex, null, 8))
                        }
                        is ForegroundColorSpan -> {
                            htmlBuilder.a(
                                P_2(m1.m.c(span.foregroundColor), 0L, null, null, null, null, null, 0L, null, null,
                                    null, 0L, null, null, 65534),
                                startIndex,
                                endIndex
                            )
                        }
                        is RelativeSizeSpan -> {
                            // The span's sizeChange factor goes into the second P_2 field through
                            // y2.c_2.I.
                            htmlBuilder.a(
                                P_2(0L, y2.c_2.I(8589934592L, span.sizeChange), null, null, null, null, null, 0L,
                                    null, null, null, 0L, null, null, 65533),
                                startIndex,
                                endIndex
                            )
                        }
                        is StrikethroughSpan -> {
                            // Strikethrough and underline fill the same P_2 slot with a2.m.d and
                            // a2.m.c. Text with both spans therefore gets two separate entries
                            // over overlapping ranges.
                            htmlBuilder.a(
                                P_2(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, a2.m.d, null,
                                    61439),
                                startIndex,
                                endIndex
                            )
                        }
                        is StyleSpan -> {
                            // Typeface style 1 (BOLD) sets T1.t_2.j, 2 (ITALIC) sets T1.p_2(1) and
                            // 3 (BOLD_ITALIC) sets both. Style 0 or any other value adds no entry.
                            val style = when (span.style) {
                                1 -> P_2(0L, 0L, T1.t_2.j, null, null, null, null, 0L, null, null, null, 0L,
                                    null, null, 65531)
                                2 -> P_2(0L, 0L, null, T1.p_2(1), null, null, null, 0L, null, null, null, 0L,
                                    null, null, 65527)
                                3 -> P_2(0L, 0L, T1.t_2.j, T1.p_2(1), null, null, null, 0L, null, null, null, 0L,
                                    null, null, 65523)
                                else -> null
                            }
                            if (style != null) {
                                htmlBuilder.a(style, startIndex, endIndex)
                            }
                        }
                        is SubscriptSpan -> {
                            // Subscript and superscript differ only in the value put into the same
                            // P_2 slot, -0.5F here and 0.5F for superscript.
                            htmlBuilder.a(
                                P_2(0L, 0L, null, null, null, null, null, 0L, a2.a_2(-0.5F), null, null, 0L, null,
                                    null, 65279),
                                startIndex,
                                endIndex
                            )
                        }
                        is SuperscriptSpan -> {
                            htmlBuilder.a(
                                P_2(0L, 0L, null, null, null, null, null, 0L, a2.a_2(0.5F), null, null, 0L, null,
                                    null, 65279),
                                startIndex,
                                endIndex
                            )
                        }
                        is TypefaceSpan -> {
                            // The four generic family names map to fixed T1.i_2 values. Any other
                            // non-empty name is looked up with Typeface.create, and a null or
                            // empty name gives null.
                            val fontFamily: T1.i_2? = when (span.family) {
                                "cursive" -> T1.i_2.e
                                "monospace" -> T1.i_2.d
                                "sans-serif" -> T1.i_2.b
                                "serif" -> T1.i_2.c
                                else -> {
                                    val family = span.family
                                    if (family != null && family.length != 0) {
                                        var typeface: Typeface? = Typeface.create(family, 0)
                                        val defaultTypeface = Typeface.DEFAULT
                                        // A family that resolves to the default typeface is treated as unknown
                                        if (typeface == defaultTypeface || typeface == Typeface.create(defaultTypeface, 0)) {
                                            typeface = null
                                        }
                                        if (typeface != null) {
                                            // A resolved custom typeface is wrapped in A_2 with 26
                                            // and then in w_2.
                                            w_2(A_2(typeface, 26))
                                        } else {
                                            null
                                        }
                                    } else {
                                        null
                                    }
                                }
                            }
                            // This entry is added even when no family resolved, so the range then
                            // carries a P_2 whose family is null.
                            htmlBuilder.a(
                                P_2(0L, 0L, null, null, null, fontFamily, null, 0L, null, null, null, 0L, null, null,
                                    65503),
                                startIndex,
                                endIndex
                            )
                        }
                        is UnderlineSpan -> {
                            htmlBuilder.a(
                                P_2(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, a2.m.c, null,
                                    61439),
                                startIndex,
                                endIndex
                            )
                        }
                        is URLSpan -> {
                            val url = span.url
                            // A URLSpan with a null url adds nothing. Otherwise the url becomes a
                            // link entry over the span's range.
                            if (url != null) {
                                ranges.add(P1.c_2(P1.w_2(url, null), startIndex, endIndex, null, 8))
                            }
                        }
                    }
                }
                // h() builds the collected text and styles, and the result is handed to
                // annotatedBuilder in a single call.
                annotatedBuilder.b(htmlBuilder.h())
                return Unit
            }
            15 -> {
                val profileUsernameViewState = p0 as ProfileUsernameViewState
                return profileUsernameViewState.copy(username = text)
            }
            16 -> {
                // Kinds 16 through 25 each pass text and the user to a different
                // UserJavascriptInterfaceBase function and return its result. Which user field
                // changes is decided there.
                val brazeUser = p0 as BrazeUser
                return UserJavascriptInterfaceBase.D(text, brazeUser)
            }
            17 -> {
                val brazeUser = p0 as BrazeUser
                return UserJavascriptInterfaceBase.u(text, brazeUser)
            }
            18 -> {
                val brazeUser = p0 as BrazeUser
                return UserJavascriptInterfaceBase.x(text, brazeUser)
            }
            19 -> {
                val brazeUser = p0 as BrazeUser
                return UserJavascriptInterfaceBase.k(text, brazeUser)
            }
            20 -> {
                val brazeUser = p0 as BrazeUser
                return UserJavascriptInterfaceBase.r(text, brazeUser)
            }
            21 -> {
                val brazeUser = p0 as BrazeUser
                return UserJavascriptInterfaceBase.z(text, brazeUser)
            }
            22 -> {
                val brazeUser = p0 as BrazeUser
                return UserJavascriptInterfaceBase.G(text, brazeUser)
            }
            23 -> {
                val brazeUser = p0 as BrazeUser
                return UserJavascriptInterfaceBase.c(text, brazeUser)
            }
            24 -> {
                val brazeUser = p0 as BrazeUser
                return UserJavascriptInterfaceBase.B(text, brazeUser)
            }
            25 -> {
                val brazeUser = p0 as BrazeUser
                return UserJavascriptInterfaceBase.n(text, brazeUser)
            }
            26 -> {
                val brazeUser = p0 as BrazeUser
                // Kinds 26 and 27 use text as the subscription group id to add the user to or
                // remove the user from.
                return AddToSubscriptionGroupStep.a(text, brazeUser)
            }
            27 -> {
                val brazeUser = p0 as BrazeUser
                return RemoveFromSubscriptionGroupStep.a(text, brazeUser)
            }
            28 -> {
                val attachment = p0 as Attachment
                // text!! throws NullPointerException when text is null. Otherwise the preview
                // pairs text with the attachment.
                return LinkPreview(text!!, attachment)
            }
            else -> {
                // The else branch covers kind 29 and any other value, including negative ones, so
                // an unexpected kind fails at this cast unless the argument is a NavigationClient.
                val composeFunctionHolder = p0 as NavigationClient
                return composeFunctionHolder.copy(route = text)
            }
        }
    }
}
