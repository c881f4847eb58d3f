package utils

/** One analytics parameter as the map the router's calls take. */
fun <K, V> paramsOf(key: K, value: V): Map<K, V> = mapOf(key to value)
