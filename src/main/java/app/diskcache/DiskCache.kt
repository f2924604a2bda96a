/*
 * Adapts a DiskLruCache to the Cache interface, storing each entry as two files: index 0 holds
 * metadata and index 1 holds data. Keys from callers are converted before reaching the cache, and
 * returned snapshots and editors are wrapped. Callers therefore only see those two paths, plus
 * calls to edit, commit, abort and close.
 */
package app.diskcache

import okio.ByteString
import okio.FileSystem
import okio.Path

import kotlinx.coroutines.CoroutineDispatcher

internal class DiskCache(
    val maxSize: Long,
    val directory: Path,
    override val fileSystem: FileSystem,
    taskScope: CoroutineDispatcher
) : Cache {
    /**
     * valueCount 2 must match the two file indexes used by SnapshotImpl and EditorImpl.
     */
    private val cache: DiskLruCache = DiskLruCache(
        fileSystem = fileSystem,
        directory = directory,
        taskScope = taskScope,
        maxSize = maxSize,
        appVersion = 1,
        valueCount = 2
    )

    /**
     * edit and get convert keys the same way, so a key written by edit is found again by get.
     */
    override fun edit(key: String): Cache.CacheEditor? =
        cache.edit(keyHash(key))?.let(::EditorImpl)

    override fun get(key: String): Cache.CacheSnapshot? =
        cache.get(keyHash(key))?.let(::SnapshotImpl)

    private fun keyHash(key: String): String =
        ByteString.d(key).I().n()

    companion object

    private class SnapshotImpl(
        private val snapshot: DiskLruCache.Snapshot
    ) : Cache.CacheSnapshot {
        override val metadata: Path
            get() = snapshot.file(0)
        override val data: Path
            get() = snapshot.file(1)

        override fun edit(): EditorImpl? =
            snapshot.edit()?.let(::EditorImpl)

        override fun close() {
            snapshot.close()
        }
    }

    private class EditorImpl(
        private val editor: DiskLruCache.Editor
    ) : Cache.CacheEditor {
        override val metadata: Path
            get() = editor.file(0)
        override val data: Path
            get() = editor.file(1)

        override fun abort() {
            editor.abort()
        }

        /**
         * Commits the edit and returns a snapshot of the stored entry. It returns null whenever
         * commitAndGet returns null.
         */
        override fun snapshot(): SnapshotImpl? =
            editor.commitAndGet()?.let(::SnapshotImpl)
    }
}
