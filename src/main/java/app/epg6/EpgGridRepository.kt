/*
 * Keeps EPG grid video items in a StateFlow and mirrors them to a JSON file in the app cache
 * directory. saveItems publishes to memory and then writes the file, loadCache fills memory from
 * the file, and reset empties memory and schedules file deletion. One mutex serializes every file
 * read, write and delete.
 */
package app.epg6

import android.content.Context
import cache.EpgGridCache
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import com.privoza.delta.application.coroutine.launchWithProvider
import com.privoza.delta.common.JsonConverter
import com.google.gson.reflect.TypeToken
import app.di5.Supplier
import app.epg.grid.EpgGridVideoItem
import fileutil.closeQuietly
import fileutil.prepareFile
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import threading.runOnMainOrReturn
import java.io.File

class EpgGridRepository(
    private val jsonParser: Supplier<JsonConverter>,
    private val applicationContext: Context,
    private val dispatcherProvider: Supplier<CoroutineDispatchers>
) : EpgGridCache {

    // Prevents concurrent disk read's/write's collision
    private val mutex = Mutex()

    /**
     * Starts empty, so hasCachedItems is false until loadCache or saveItems emits a non-empty
     * list.
     */
    private val itemsState = MutableStateFlow<List<EpgGridVideoItem>>(emptyList())
    override val cachedItems: StateFlow<List<EpgGridVideoItem>> = itemsState.asStateFlow()

    companion object CacheFileHelper {

        private fun cacheFileFor(context: Context): File {
            val cacheDir = context.applicationContext.cacheDir
            return File(cacheDir, "epg_grid_feed_cache_file.json")
        }

    }

    /**
     * Gives an empty string when the file is absent. The mutex is not reentrant, so this must not
     * be called from code already holding it.
     */
    private suspend fun readCacheFile(): String = mutex.withLock {
        val file = CacheFileHelper.cacheFileFor(applicationContext)
        if (!file.exists()) return ""
        file.readText()
    }

    /**
     * A parser exception or a null result both become an empty list, so a missing or corrupt file
     * reads as no cache.
     */
    private suspend fun readItems(): List<EpgGridVideoItem> = try {
        jsonParser.get().deserialize(readCacheFile(), object : TypeToken<List<EpgGridVideoItem>>() {}.type)
    } catch (ex: Exception) {
        emptyList()
    } ?: emptyList()

    override suspend fun hasCachedItems(): Boolean = cachedItems.value.isNotEmpty()

    /**
     * Parsing runs on the default dispatcher, and the emit then replaces memory state even with an
     * empty list.
     */
    override suspend fun loadCache() {
        withContext(dispatcherProvider.get().defaultDispatcher) {
            readItems()
        }.also {
            itemsState.emit(it)
        }
    }

    /**
     * Fire-and-forget: this returns before the file is deleted.
     */
    override fun clearCache() {
        dispatcherProvider.launchWithProvider {
            mutex.withLock {
                CacheFileHelper.cacheFileFor(applicationContext).delete()
            }
        }
    }

    /**
     * Reads the file independently of memory state and does not update itemsState.
     */
    override suspend fun hasCacheOnDisk(): Boolean = withContext(dispatcherProvider.get().defaultDispatcher) {
        readItems().isNotEmpty()
    }

    override suspend fun saveItems(items: List<EpgGridVideoItem>) {
        // Emitted before the disk write, so collectors see the new items at once; write errors are
        // swallowed, so disk may lag memory.
        itemsState.emit(items)
        withContext(dispatcherProvider.get().defaultDispatcher) {
            mutex.withLock {
                val writer = prepareFile(CacheFileHelper.cacheFileFor(applicationContext)).bufferedWriter()
                try {
                    writer.write(jsonParser.get().toJson(items))
                } catch (ex: Exception) {
                    // no-op
                } finally {
                    closeQuietly(writer)
                }
            }
        }
    }

    override suspend fun reset() {
        // Memory is cleared at once, but file deletion happens later through clearCache's launched
        // coroutine.
        return runOnMainOrReturn {
            itemsState.emit(emptyList())
            clearCache()
        }
    }
}
