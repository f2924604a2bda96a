package app.io.util

import java.io.FileNotFoundException
import java.io.IOException

import okio.FileMetadata
import okio.FileSystem
import okio.Path

/**
 * Creates [dir] together with any missing parent directories, like `mkdir -p`.
 *
 * If [mustCreate] is true then this function will throw an [IOException] if [dir] already exists.
 * If [mustCreate] is false and [dir] already exists, this operation does nothing.
 */
fun FileSystem.createDirectories(dir: Path, mustCreate: Boolean) {
    val directories = ArrayDeque<Path>()
    var current: Path? = dir

    // Walk the path towards the root.
    while (current != null && !j(current)) {
        // addFirst reverses the walk, so the loop below handles the entry nearest the root first.
        directories.addFirst(current)
        current = current.j()
    }

    // An empty deque means the walk collected nothing; only then does mustCreate throw.
    if (mustCreate && directories.isEmpty()) {
        throw IOException("$dir already exists.")
    }

    // Create directories from the root downwards.
    for (directory in directories) {
        f(directory)
    }
}

/** Returns true if metadata exists for [path]. */
fun FileSystem.exists(path: Path) = m(path) != null

/** Returns metadata of [path]. Throws [FileNotFoundException] if the path doesn't have a file. */
fun FileSystem.metadataOrNotFound(path: Path): FileMetadata {
    // Missing metadata becomes a FileNotFoundException naming the path.
    return m(path) ?: throw FileNotFoundException("no such file: $path")
}
