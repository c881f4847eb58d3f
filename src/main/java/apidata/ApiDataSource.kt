package apidata

/**
 * Retrofit service of the messaging server (the messaging rest client, binding 34), created by
 * AppComponent.createApiRepository for the chat's message-change holder (storage.AppSettingsHolder).
 * Nothing reads an endpoint of it, so it declares none.
 */
interface ApiDataSource
