package com.privoza.delta.videoplayer.view;

/**
 * Pairs a view id with the inset instruction groups to apply in portrait and in landscape. The
 * Builder replaces any group left unset with InstructionGroup.noInstructions(), so instances built
 * that way never hold null groups. Equality and hashCode use only viewId, so two instances for the
 * same view with different groups count as equal, and a hash-based collection keeps only one of
 * them.
 */
public class InsetViewInstructions {
    public int viewId;
    public InstructionGroup portrait;
    public InstructionGroup landscape;


    public InsetViewInstructions(int viewId, InstructionGroup portrait, InstructionGroup landscape) {
        this.viewId = viewId;
        this.portrait = portrait;
        this.landscape = landscape;
    }


    public static class Builder {
        private int viewId;
        private InstructionGroup portrait;
        private InstructionGroup landscape;

        public Builder(int viewId) {
            this.viewId = viewId;
        }

        public Builder setPortrait(InstructionGroup portrait) {
            this.portrait = portrait;
            return this;
        }

        public Builder setLandscape(InstructionGroup landscape) {
            this.landscape = landscape;
            return this;
        }

        /**
         * Fills in default groups only when they are missing, so groups set explicitly are kept as
         * they are.
         */
        public InsetViewInstructions build() {
            if (portrait == null) portrait = InstructionGroup.noInstructions();
            if (landscape == null) landscape = InstructionGroup.noInstructions();
            return new InsetViewInstructions(viewId, portrait, landscape);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        InsetViewInstructions that = (InsetViewInstructions) o;

        // Ignores portrait and landscape on purpose, so the identity of an instance is its view id
        // alone.
        return viewId == that.viewId;
    }

    @Override
    public int hashCode() {
        return viewId;
    }
}
