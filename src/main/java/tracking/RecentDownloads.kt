package tracking

/**
 * Names of the videos queued for download from the screen that owns it, oldest first.
 */
class RecentDownloads {

    private val names = mutableListOf<String>()

    fun add(name: String) {
        names.add(name)
    }
}
