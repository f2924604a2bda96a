/*
 * Immutable value holding an integer rectangle's position and size, compared and hashed by all
 * four fields so that equal boxes behave as the same map key.
 */
package analytics.heaptrack;

public final class BoundingBox {
    private final int x;
    private final int y;
    private final int width;
    private final int height;

    /**
     * No checks are made, so negative or zero width and height are stored as given.
     */
    public BoundingBox(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override
    @SuppressWarnings({"WeakerAccess", "SimplifiableIfStatement"})
    public boolean equals(Object obj) {
        // This is an identity shortcut, and the instanceof test after it also rejects null, so
        // equals(null) returns false.
        if (this == obj) {
            return true;
        } else if (!(obj instanceof BoundingBox)) {
            return false;
        } else {
            BoundingBox other = (BoundingBox) obj;
            if (this.x != other.x) {
                return false;
            } else if (this.y != other.y) {
                return false;
            } else if (this.width != other.width) {
                return false;
            } else {
                return this.height == other.height;
            }
        }
    }

    @Override
    @SuppressWarnings("WeakerAccess")
    public int hashCode() {
        // Combines the fields with the usual multiplier 31. For (1, 2, 3, 4), res goes 1, 33,
        // 1026, 31810, and large values overflow and wrap silently.
        int res = Integer.hashCode(x);
        res = 31 * res + Integer.hashCode(y);
        res = 31 * res + Integer.hashCode(width);
        res = 31 * res + Integer.hashCode(height);
        return res;
    }

    @Override
    public String toString() {
        return "BoundingBoxInfo(x=" + this.x + ", y=" + this.y + ", width=" + this.width + ", height=" + this.height + ")";
    }

}
