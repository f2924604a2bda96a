package widgets;

/**
 * How a player child view takes each side of the window insets: 2 applies that side as a margin,
 * 1 as padding, any other value leaves the side without inset.
 */
public class InsetSpec {
    public int top;
    public int left;
    public int right;
    public int bottom;

    public InsetSpec(int top, int left, int right, int bottom) {
        this.top = top;
        this.left = left;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * A spec that applies no side of the insets.
     */
    public static InsetSpec create() {
        return new InsetSpec(0, 0, 0, 0);
    }
}
