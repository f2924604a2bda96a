/*
 * Treats a stream as a movie when its video type equals the movie API name.
 */
package app.mpf.di

import com.valroto.android.video.player.args.StreamMedia

internal fun StreamMedia.isMovie() = (videoType == ContentType.MOVIE.apiName)
