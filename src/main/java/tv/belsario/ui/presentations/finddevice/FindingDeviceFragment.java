/*
 * Shows an overlay card whose header title, subtitle and confirm-button text come from the
 * UiConfigManager singleton, and asks the presenter to show loading as soon as the view is
 * created. A click on the confirm button goes through confirmClickListener to onConfirmClick,
 * which asks the presenter to dismiss. Both presenter calls are skipped when getController returns
 * null, so the card can still render without a presenter.
 */
package tv.belsario.ui.presentations.finddevice;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import tv.belsario.R;
import tv.belsario.ui.config.UiConfigManager;
import tv.belsario.ui.presentations.overlay.OverlayFragment;
import tv.belsario.ui.presentations.views.ActionControlsView;
import tv.belsario.ui.presentations.views.FindingDeviceView;
import tv.belsario.ui.presentations.views.HeaderStackView;
import app.ui.instrumentation.ViewInstrumentation;

public class FindingDeviceFragment extends OverlayFragment<FindDeviceContract.Presenter> implements FindDeviceContract.View2 {

    protected final String tag = getClass().getSimpleName();

    private FindingDeviceView deviceView;

    @Override
    public String hideActionBar() {
        // getScreenName returns this same string, so both methods always report one identical
        // value.
        return "FINDING_DEVICE_OVERLAY_CARD";
    }

    @Override
    public String getScreenName() {
        return hideActionBar();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading is requested before the overlay layout is set and its texts are filled in.
        showLoading();

        setOverlayContent(R.layout.vzb_fragment_finding_device_overlay);

        UiConfigManager uiConfigManager = UiConfigManager.getInstance();

        // deviceView is looked up on the fragment root after setOverlayContent; if the id is
        // absent the next line fails with a NullPointerException.
        deviceView = view.findViewById(R.id.vzb_finding_device_view);

        HeaderStackView headerStackView = deviceView.getHeaderStackView();
        ViewInstrumentation.setTextCharSequence(headerStackView.getTitleTextView(), uiConfigManager.getTitleText());
        ViewInstrumentation.setTextCharSequence(headerStackView.getSubTitleTextView(), uiConfigManager.getSubTitleText());

        ActionControlsView actionControlsView = deviceView.getActionControlsView();
        ViewInstrumentation.setTextCharSequence(actionControlsView.getConfirmActionButton(), uiConfigManager.getConfirmButtonText());
        // The listener is a field initialized at construction, so it already exists when
        // onViewCreated runs.
        actionControlsView.getConfirmActionButton().setOnClickListener(confirmClickListener);
    }

    // Listeners
    private final View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The click is reported to instrumentation before the presenter is asked to dismiss.
            ViewInstrumentation.onViewClick(v);

            onConfirmClick();
        }
    };

    // User Interactions
    private void onConfirmClick() {
        FindDeviceContract.Presenter controller = getController();
        if (controller != null) {
            controller.onDismiss();
        }
    }

    private void showLoading() {
        FindDeviceContract.Presenter controller = getController();
        if (controller != null) {
            controller.setLoading(true);
        }
    }

}
