/*
 * Names each switch and tunable of the app once, pairing the remote key with the value the app
 * runs on when no provider answers. Most entries are on/off switches that default to false, so a
 * feature stays off until a provider turns it on.
 */
package app.featureflags

/**
 * The app's feature flags: [key] is the name the flag providers (remote config, experiments) know
 * it by, and [defaultValue] the value used when no provider has it; its type decides how a
 * provider reads the flag (Boolean, Long, String).
 */
enum class FeatureFlag2(val key: String, val defaultValue: Any) {
    AdsEnabled("ads_enabled", false),
    BannerAdsEnabled("banner_ads_enabled", false),
    BrazeEnabled("braze_enabled", false),
    CameraMlKitEnabled("camera_ml_kit_enabled", false),
    /**
     * Numeric defaults are written as Long literals (10L, not 10), so the default's type is Long
     * and not Int.
     */
    ChatContextMessageLimit("chat_context_message_limit", 10L),
    ContextualAdsEnabled("contextual_ads_enabled", false),
    DatadogRumEnabled("datadog_rum_enabled", false),
    DatadogSessionSampleRate("datadog_session_sample_rate", 100L),
    DocumentsContextMessageLimit("documents_context_message_limit", 5L),
    GamificationEnabled("gamification_enabled", false),
    GroupChatsEnabled("group_chats_enabled", false),
    OnBoardingSelfDescriptionEnabled("onboarding_self_description_enabled", false),
    OverlayEnabled("overlay_enabled", false),
    ProactiveMessagingEnabled("proactive_messaging_enabled", false),
    ReferralProgramEnabled("referral_program_enabled", false),
    /**
     * The default is the key of ExperimentVariant.CONTROL.
     */
    SignupAnimationTreatment("signup_animation_treatment", "control"),
    TextToSpeechEnabled("text_to_speech_enabled", false),
    ToolsCharactersSortingEnabled("tools_characters_sorting_enabled", false),
    WebSearchEnabled("web_search_enabled", false),
}
