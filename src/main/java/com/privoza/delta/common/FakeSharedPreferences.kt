/*
 * In-memory SharedPreferences backed by a caller-supplied map, for tests that need preferences
 * without disk storage. Reads go straight to the map, while writes go through an Editor that
 * copies the map when created and writes the copy back over the whole map on commit.
 */
package com.privoza.delta.common

import android.content.SharedPreferences

/**
 * The map is shared, not copied, so a test can seed values before reading and can inspect the map
 * after commits.
 */
class FakeSharedPreferences(private val map: MutableMap<String, Any?>) : SharedPreferences {

    constructor() : this(HashMap())

    private val listeners = HashSet<SharedPreferences.OnSharedPreferenceChangeListener>()

    override fun contains(key: String?): Boolean = map.containsKey(key)

    /**
     * Returns the live backing map itself, so changes made through it show up in later reads.
     */
    override fun getAll(): MutableMap<String, *> = map

    /**
     * A stored value of a different type than the one requested makes the cast throw instead of
     * falling back to the default.
     */
    override fun getBoolean(key: String?, defValue: Boolean) = if (contains(key)) map[key] as Boolean else defValue

    override fun getInt(key: String?, defValue: Int) = if (contains(key)) map[key] as Int else defValue

    /**
     * Each call snapshots the current contents, so changes committed by other editors after this
     * call are not seen by this one.
     */
    override fun edit(): SharedPreferences.Editor = Editor(map)

    override fun getLong(key: String?, defValue: Long) = if (contains(key)) map[key] as Long else defValue

    override fun getFloat(key: String?, defValue: Float) = if (contains(key)) map[key] as Float else defValue

    override fun getString(key: String?, defValue: String?) = if (contains(key)) map[key] as String else defValue

    override fun getStringSet(key: String?, defValues: MutableSet<String>?): MutableSet<String> =
            if (contains(key)) map[key] as MutableSet<String> else defValues ?: HashSet()

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        listener?.let { listeners.add(it) }
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        listener?.let { listeners.remove(it) }
    }

    /**
     * Edits are collected in a private copy, and nothing reaches the shared map until commit.
     */
    private class Editor(private val map: MutableMap<String, Any?>) : SharedPreferences.Editor {

        // Working copy of the full preference contents, written back on commit
        private val edited = HashMap<String, Any?>(map)

        /**
         * Calls take effect in the order made: clear() after putInt("a", 1) drops "a", and clear()
         * before it keeps "a".
         */
        override fun clear(): SharedPreferences.Editor {
            edited.clear()
            return this
        }

        override fun remove(key: String?): SharedPreferences.Editor {
            edited.remove(key)
            return this
        }

        override fun putLong(key: String?, value: Long): SharedPreferences.Editor {
            key?.let { edited[it] = value }
            return this
        }

        override fun putInt(key: String?, value: Int): SharedPreferences.Editor {
            key?.let { edited[it] = value }
            return this
        }

        override fun putBoolean(key: String?, value: Boolean): SharedPreferences.Editor {
            key?.let { edited[it] = value }
            return this
        }

        override fun putStringSet(key: String?, values: MutableSet<String>?): SharedPreferences.Editor {
            // A null set removes the key instead of storing null, matching putString.
            if (values == null) {
                remove(key)
            } else {
                key?.let { edited[it] = values }
            }
            return this
        }

        override fun putFloat(key: String?, value: Float): SharedPreferences.Editor {
            key?.let { edited[it] = value }
            return this
        }

        override fun putString(key: String?, value: String?): SharedPreferences.Editor {
            if (value == null) {
                remove(key)
            } else {
                key?.let { edited[it] = value }
            }
            return this
        }

        /**
         * Writes immediately and synchronously, with no background step.
         */
        override fun apply() {
            commit()
        }

        /**
         * Replaces the whole map with this editor's snapshot, so the last editor to commit wins:
         * if editors A and B are both opened on {} and A puts "x" and commits, then B puts "y" and
         * commits, the map ends as {y} and "x" is lost.
         */
        override fun commit(): Boolean {
            map.clear()
            map.putAll(edited)
            return true
        }
    }
}
