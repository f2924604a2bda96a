// Stand-in for Google's media home video library (com.google.android.mediahome.video), which the registry does
// not serve. A program shown in one of the app's home-screen channels.
package com.google.android.mediahome.video;

import android.content.ContentValues;
import android.media.tv.TvContract;

public final class PreviewProgram extends ProgramBase {

    final long channelId;

    private PreviewProgram(Builder builder) {
        super(builder);
        this.channelId = builder.channelId;
    }

    @Override
    ContentValues toContentValues() {
        ContentValues values = super.toContentValues();
        values.put(TvContract.PreviewPrograms.COLUMN_CHANNEL_ID, channelId);
        return values;
    }

    public static final class Builder extends ProgramBase.Builder<Builder> {

        private long channelId = -1;

        public Builder() {
        }

        @Override
        Builder self() {
            return this;
        }

        public Builder setChannelId(long channelId) {
            this.channelId = channelId;
            return this;
        }

        public PreviewProgram build() {
            return new PreviewProgram(this);
        }
    }
}
