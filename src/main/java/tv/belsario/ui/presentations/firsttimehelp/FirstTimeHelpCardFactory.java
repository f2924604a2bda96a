/*
 * Chooses which first-time help fragment to build, ignoring the layout name passed in. The layouts
 * config card type STYLEABLE gives the styleable fragment, and any other value, including null,
 * gives the plain fragment.
 */
package tv.belsario.ui.presentations.firsttimehelp;

import tv.belsario.api.LayoutsConfig;
import tv.belsario.ui.presentations.cards.base.BaseView;
import tv.belsario.ui.presentations.layouts.BaseLayoutFactory;

public class FirstTimeHelpCardFactory extends BaseLayoutFactory {
    public FirstTimeHelpCardFactory(LayoutsConfig config) {
        super(config);
    }

    @Override
    public BaseView createLayout(String rawLayoutName) {
        LayoutsConfig.CardType cardType = config.getFirstTimeHelpCardType();
        if (LayoutsConfig.CardType.STYLEABLE.equals(cardType)) {
            return new StyleableFirstTimeHelpFragment();
        }
        return new FirstTimeHelpFragment();
    }
}
