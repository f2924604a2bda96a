package com.privoza.delta.videoplayer.view;

/**
 * The inset values one orientation of an InsetViewInstructions applies to its view's sides.
 */
public class InstructionGroup {
    public final int left;
    public final int right;

    public InstructionGroup(int left, int right) {
        this.left = left;
        this.right = right;
    }

    /**
     * A group that sets no insets on either side.
     */
    public static InstructionGroup noInstructions() {
        return new InstructionGroup(0, 0);
    }

    public static class Builder {
        private int left;
        private int right;

        public Builder left(int left) {
            this.left = left;
            return this;
        }

        public Builder right(int right) {
            this.right = right;
            return this;
        }

        public InstructionGroup build() {
            return new InstructionGroup(left, right);
        }
    }
}
