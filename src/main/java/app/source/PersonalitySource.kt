package app.source

import app.ai.tools.NamedValue

/** A personality's chat, named by the personality id. */
class PersonalitySource(personalityId: String) : NamedValue(personalityId)
