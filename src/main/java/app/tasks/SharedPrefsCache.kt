/*
 * Keeps string-keyed values from one SharedPreferences file in memory, decoding them on first read
 * and encoding them back on save. get and getAll call load once; load copies the file's String
 * entries while locked on the holder, decodes them, replaces values, sets loaded and runs the
 * onLoaded callback. The companion's save encodes every cached value, then clears the file and
 * rewrites it in one committed edit. Any entry whose decoder or encoder returns null or throws is
 * dropped.
 */
package app.tasks

import android.content.Context
import callbacks.OnLoadedCallback
import storage.ContextHolder

class SharedPrefsCache<T: Any> {
  private val namespace: Any
  private val storage: Any
  private var loaded = false
  private var values = mutableMapOf<String, T>()
  private var decoder: ((input: String) -> T?)? = null
  private var encoder: Any? = null
  private var onLoaded: Any?

  // This constructor stores the context and fixed defaults in the same fields.
  constructor(context: Context) {
    namespace = context
    storage = DefaultStorage.INSTANCE
    decoder = null
    encoder = ChatAction.DEFAULT
    onLoaded = DefaultOnLoaded.INSTANCE
  }

  constructor(
    namespace: String,
    storage: ContextHolder,
    decoder: ((input: String) -> T?),
    encoder: ((input: T) -> String?),
    onLoaded: OnLoadedCallback?
  ) {
    this.namespace = namespace
    this.storage = storage
    this.decoder = decoder
    this.encoder = encoder
    this.onLoaded = onLoaded
  }

  fun get(key: String): T? {
    if (!loaded) {
      load()
    }
    return values[key]
  }

  fun getAll(): HashMap<String, T> {
    if (!loaded) {
      load()
    }
    // Returns a copy, so changes made by the caller do not reach the cache.
    return HashMap(values)
  }

  fun load() {
    val holder = storage as ContextHolder
    val key = namespace as String
    val savedStringValues = LinkedHashMap<String, String>()
    synchronized(holder) {
      val sharedPrefs = holder.context.getSharedPreferences(key, Context.MODE_PRIVATE)
      for ((spKey, value) in sharedPrefs.all) {
        // Entries of any other type in the file are skipped.
        if (value is String) {
          savedStringValues[spKey] = value
        }
      }
    }
    // For example, three stored strings where one decode throws and one returns null leave a map
    // with one entry.
    val savedValuesDecoded = savedStringValues.mapNotNull { item ->
      try {
        val decoded = decoder?.invoke(item.value)
        if (decoded != null) {
          Pair(item.key, decoded)
        } else {
          null
        }
      } catch (e: Exception) {
        null
      }
    }.toTypedArray()
    // Replaces the map rather than merging, so calling load again discards entries held in memory
    // but not yet saved.
    values = mutableMapOf(*savedValuesDecoded)
    loaded = true
    val callback = onLoaded as OnLoadedCallback?
    if (callback != null) {
      callback.invoke()
    }
  }

  companion object {
    fun <T: Any> save(cache: SharedPrefsCache<T>) {
      val encoded = cache.values.mapNotNull { e ->
        try {
          @Suppress("UNCHECKED_CAST")
          val encoded = (cache.encoder as ((input: T) -> String?)?)?.invoke(e.value)
          if (encoded != null) {
            Pair(e.key, encoded)
          } else {
            null
          }
        } catch (e: Exception) {
          null
        }
      }.toTypedArray()
      val encodedMap = mutableMapOf<String, String>(*encoded)
      val holder = cache.storage as ContextHolder
      val key = cache.namespace as String
      synchronized(holder) {
        val editor = holder.context.getSharedPreferences(key, Context.MODE_PRIVATE).edit()
        // Clearing first removes keys whose values failed to encode, so the file holds only what
        // was written below.
        editor.clear()
        for ((entryKey, value) in encodedMap) {
          editor.putString(entryKey, value)
        }
        // commit writes synchronously before the lock is released.
        editor.commit()
      }
    }
  }
}
