package app.callback

import com.privoza.delta.modeladaptation.home.model.VideoCollectionItem

class ResumeProgressDelegate(private val item: VideoCollectionItem) : NullableLong {

    override fun getNullableLong(): Long? {
        // A missing bookmark with a qualifying percentage yields 0, which callers treat as no
        // resume.
        val bookmark = item.bookmarkInSecond ?: 0L
        // Only offer a resume position while between 5 and 90 percent has been watched
        return if ((item.percentWatched ?: 0) in 5..90) bookmark else null
    }
}
