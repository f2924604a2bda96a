/*
 * Classifies a StreamMedia by comparing its videoType string with VideoType values; a null or
 * unknown type makes all three checks false.
 */
package com.privoza.delta.watch.ui.app.mpf

import com.valroto.android.video.player.args.StreamMedia

fun StreamMedia.isMovie():Boolean{
    return videoType == VideoType.MOVIE.value
}

fun StreamMedia.isClip():Boolean{
    return videoType == VideoType.CLIP.value
}

fun StreamMedia.isEpisode():Boolean{
    return videoType == VideoType.EPISODE.value
}
