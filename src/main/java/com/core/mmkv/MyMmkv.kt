package com.core.mmkv

import android.content.Context
import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The storage behind every *Pref object: one MMKV store per pref name, values of type Boolean,
 * Int, Long or String. Setting null removes the key, so the next read gives the default.
 */
object MyMmkv {

    fun init(context: Context) {
        MMKV.initialize(context)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> get(prefName: String, key: String, default: T): T? {
        val kv = MMKV.mmkvWithID(prefName)
        return when (default) {
            is Boolean -> kv.decodeBool(key, default)
            is Int -> kv.decodeInt(key, default)
            is Long -> kv.decodeLong(key, default)
            is String? -> kv.decodeString(key, default)
            else -> throw IllegalArgumentException("unsupported type for $key")
        } as T?
    }

    fun <T> set(prefName: String, key: String, value: T) {
        val kv = MMKV.mmkvWithID(prefName)
        when (value) {
            null -> kv.removeValueForKey(key)
            is Boolean -> kv.encode(key, value)
            is Int -> kv.encode(key, value)
            is Long -> kv.encode(key, value)
            is String -> kv.encode(key, value)
            else -> throw IllegalArgumentException("unsupported type for $key")
        }
    }

    /** A property kept under [key] in the store [prefName]. */
    class MmkvDelegate<T>(
        private val prefName: String,
        private val key: String,
        private val default: T
    ) : ReadWriteProperty<Any?, T> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): T =
            get(prefName, key, default) ?: default

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) =
            set(prefName, key, value)
    }
}
