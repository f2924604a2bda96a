/*
 * Immutable value pairing a dropped-frame count with an elapsed time in milliseconds, compared and
 * hashed on both fields.
 */
package adobe.heartbeat;

public final class DroppedFrameData {
    private final int droppedFrames;
    private final long elapsedMs;

    public DroppedFrameData(int droppedFrames, long elapsedMs) {
        this.droppedFrames = droppedFrames;
        this.elapsedMs = elapsedMs;
    }

    public final int getDroppedFrames() {
        return this.droppedFrames;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DroppedFrameData)) {
            return false;
        } else {
            DroppedFrameData that = (DroppedFrameData) other;
            if (this.droppedFrames != that.droppedFrames) {
                return false;
            } else {
                // Equal only when the frame count and the elapsed time both match, which keeps
                // equal objects giving equal hash codes.
                return this.elapsedMs == that.elapsedMs;
            }
        }
    }

    @Override
    public int hashCode() {
        // For example, 2 frames and 0 ms hash to 2*31+0 = 62.
        return Integer.hashCode(this.droppedFrames) * 31 + Long.hashCode(this.elapsedMs);
    }

    @Override
    public String toString() {
        return "DroppedFrameData(droppedFrames=" + this.droppedFrames + ", elapsedMs=" + this.elapsedMs + ')';
    }
}
