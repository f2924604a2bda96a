// Stand-in for androidx.tvprovider (androidx.tvprovider.media.tv), which the registry does not serve.
// The program type constants callers use, handed on from the platform's android.media.tv.TvContract.
package androidx.tvprovider.media.tv;

import android.media.tv.TvContract;

public final class TvContractCompat {

    private TvContractCompat() {
    }

    public interface PreviewProgramColumns {
        int TYPE_MOVIE = TvContract.PreviewPrograms.TYPE_MOVIE;
        int TYPE_TV_SERIES = TvContract.PreviewPrograms.TYPE_TV_SERIES;
        int TYPE_TV_SEASON = TvContract.PreviewPrograms.TYPE_TV_SEASON;
        int TYPE_TV_EPISODE = TvContract.PreviewPrograms.TYPE_TV_EPISODE;
        int TYPE_EVENT = TvContract.PreviewPrograms.TYPE_EVENT;
    }
}
