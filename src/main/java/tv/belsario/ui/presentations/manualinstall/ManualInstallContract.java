package tv.belsario.ui.presentations.manualinstall;

import tv.belsario.ui.presentations.base.FragmentController;
import tv.belsario.ui.presentations.cards.base.PresentationView;

/**
 * Pairs the manual app install card view with the presenter that hears the confirm tap.
 */
public interface ManualInstallContract {

    interface View2 extends PresentationView<Presenter> {
    }

    interface Presenter extends FragmentController {
        void onConfirm();
    }
}
