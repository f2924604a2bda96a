/*
 * Base for overlay screens: it inflates a shared overlay layout, finds the OverlayView inside it,
 * and listens for taps on that view and on a close button. Each tap is logged as a metrics event
 * under the subclass's screen name. Subclasses put their own layout into the overlay with
 * setOverlayContent. They can react to bottom-sheet state changes by overriding
 * onSheetStateChanged once attachBottomSheetCallback has returned true. Both depend on
 * overlayView, which is set only in onViewCreated, so earlier calls do nothing or return false.
 */
package tv.belsario.ui.presentations.overlay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.ui.instrumentation.ViewInstrumentation;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import tv.belsario.R;
import tv.belsario.metrics.Metrics;
import tv.belsario.ui.presentations.base.BaseFragment;
import tv.belsario.ui.presentations.base.FragmentController;
import tv.belsario.ui.presentations.views.BottomSheetLayout;
import tv.belsario.ui.presentations.views.OverlayView;

/*
 * Base Fragment for tap overlays
 */

public abstract class OverlayFragment<CONTROLLER extends FragmentController> extends BaseFragment<CONTROLLER>
implements OverlayView.OverlayListener {

    /**
     * Null until onViewCreated finds the view; onDestroy removes this fragment as its listener.
     */
    private OverlayView overlayView;
    private AppCompatImageView dismissButton;

    /**
     * Empty hook that receives BottomSheetBehavior state values only after
     * attachBottomSheetCallback has succeeded.
     */
    protected void onSheetStateChanged(int newState) {
    }

    /**
     * Registration only takes effect when the subclass is a ManagedFragment, as BaseFragment
     * checks this, and the event is logged either way.
     */
    public void handleUserAction(String userEvent) {
        registerWithUi();
        trackEvent(userEvent);
    }

    protected void setOverlayContent(int layoutId) {
        OverlayView view = overlayView;
        if (view != null) {
            view.setContentView(layoutId);
        }
    }

    public void trackEvent(String userEvent) {
        Metrics.logEvent(getScreenName(), userEvent, null);
    }

    /*
     * Name reported with the tracked user events
     */
    public abstract String getScreenName();

    @Override
    public void onOverlayTapped() {
        handleUserAction("USER_TAPPED_ON_SCREEN");
    }

    /**
     * Returns false, and attaches nothing, when the overlay view is missing or is not a
     * BottomSheetLayout.
     */
    protected boolean attachBottomSheetCallback() {
        OverlayView view = overlayView;
        if (view instanceof BottomSheetLayout) {
            ((BottomSheetLayout) view).addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    onSheetStateChanged(newState);
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                    // do nothing
                }
            });
            return true;
        }
        return false;
    }

    //----------------------------------------------------------------------------------------------
    // Life Cycle
    //----------------------------------------------------------------------------------------------

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The shared layout must contain the ids vzb_overlay_layout and vzb_content_dismiss, which
        // onViewCreated looks up.
        return inflater.inflate(R.layout.vzb_fragment_overlay, container, false);
    }

    @Override
    public void onDestroy() {
        OverlayView view = overlayView;
        if (view != null) {
            // Clearing the listener stops the view from calling onOverlayTapped on a fragment that
            // is being destroyed.
            view.setListener(null);
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Overlays keep the action bar hidden, so BaseFragment is asked to hide it before the view
        // is set up.
        enableActionBar(false);
        super.onViewCreated(view, savedInstanceState);
        overlayView = view.findViewById(R.id.vzb_overlay_layout);
        if (overlayView != null) {
            overlayView.setTag("overlay_layout");
            overlayView.setListener(this);
        }

        dismissButton = view.findViewById(R.id.vzb_content_dismiss);
        dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewInstrumentation.onViewClick(v);
                // Close taps and overlay taps take the same path and differ only in the event name
                // logged.
                handleUserAction("USER_TAPPED_ON_CLOSE");
            }
        });
    }
}
