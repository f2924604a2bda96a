// Stand-in for Google's media home video library (com.google.android.mediahome.video), which the registry does
// not serve. A program shown in one of the app's home-screen channels.
package com.google.android.mediahome.video;

public final class PreviewProgram extends ProgramBase {

    final long channelId;

    private PreviewProgram(Builder builder) {
        super(builder);
        this.channelId = builder.channelId;
    }

    public static final class Builder extends ProgramBase.Builder<Builder> {

        private long channelId = -1;

        public Builder() {
        }

        Builder(PreviewProgram other) {
            super(other);
            this.channelId = other.channelId;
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
