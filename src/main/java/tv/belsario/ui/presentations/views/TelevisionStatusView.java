package tv.belsario.ui.presentations.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import tv.belsario.utils.ICommandCallback;

/**
 * Base view for visual connectivity status indicators, requires some unique method
 * that build their UI around a given set of required or optional features.
 *
 */
public abstract class TelevisionStatusView extends FrameLayout {

    public enum UiState{
        CONNECTED,
        CONNECTING_TO_DEVICE,
        DEFAULT,
        POWERING_ON_DEVICE
    }

    /**
     * Alpha that subclasses can use for dimmed parts of the indicator.
     */
    protected final float dimAlpha = 0.65f;

    protected UiState uiState = UiState.DEFAULT;
    public TelevisionStatusView(Context context) {
        super(context);
    }

    public TelevisionStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TelevisionStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public TelevisionStatusView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    /*
     * Convenience method that consumes uiState, routes to specific different methods
     * depending on what state is derived from input state.
     */
    public void setUiState(UiState uiState) {
        // The state is stored before dispatching, so subclasses can read uiState while the show
        // method runs. DEFAULT and any state not listed fall through to showDefaultState.
        this.uiState = uiState;
        switch (uiState) {
            case CONNECTED:
                showConnectedState();
                break;
            case CONNECTING_TO_DEVICE:
                showConnectingState();
                break;
            case POWERING_ON_DEVICE:
                showPoweringOnState();
                break;
            default:
                showDefaultState();
                break;
        }
    }

    /**
     * Helper method for showing the TV
     */
    protected abstract void showConnectedState();

    /**
     * Helper method for showing the backdrop view without any connected items.
     */
    protected abstract void showDefaultState();

    /**
     * Helper method for showing the backdrop view during device connection.
     */
    protected abstract void showConnectingState();

    /**
     * Helper method for showing the backdrop view during device
     * power on.
     */
    protected abstract void showPoweringOnState();

    /**
     * reset views defined in this view
     */
    public abstract void reset();

    public abstract void setTelevisionPosterImage(String url);

    public abstract void setTelevisionPosterImage(Drawable drawable);

    public abstract void setTelevisionIcon(Drawable drawable);

    /**
     * The delay parameter is in seconds, not milliseconds.
     */
    public abstract void showIcon(Drawable drawable, int animationDelaySeconds);

    public abstract void showIconWithAlpha(Drawable drawable, int animationDelaySeconds, float alpha);

    public abstract void showPairingPrompt(String pinCode,
                                                  ICommandCallback<Boolean> onDimissListener);

}
