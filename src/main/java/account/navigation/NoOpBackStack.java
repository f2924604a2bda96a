/*
 * Single shared HasBackStack whose queries give fixed answers: the stack never reports empty, is
 * always independent, and never consumes a back press.
 */
package account.navigation;

import com.privoza.delta.commonuilib.fragment.HasBackStack;

import kotlin.NotImplementedError;

public final class NoOpBackStack implements HasBackStack {
    public static final NoOpBackStack INSTANCE = new NoOpBackStack();

    @Override
    public boolean clearBackStack() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public boolean isBackStackEmpty() {
        return false;
    }

    @Override
    public boolean isIndependent() {
        return true;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * The private constructor keeps INSTANCE as the only object of this class.
     */
    private NoOpBackStack() {
    }
}
