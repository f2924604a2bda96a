package tv.belsario.ui.presentations.finddevice;

import tv.belsario.ui.presentations.base.FragmentController;
import tv.belsario.ui.presentations.cards.base.PresentationView;

/**
 * Pairs the finding-device card view with the presenter that shows its loading state and hears
 * the confirm tap as a dismiss.
 */
public interface FindDeviceContract {

    interface View2 extends PresentationView<Presenter> {
    }

    interface Presenter extends FragmentController {
        void setLoading(boolean loading);

        void onDismiss();
    }
}
