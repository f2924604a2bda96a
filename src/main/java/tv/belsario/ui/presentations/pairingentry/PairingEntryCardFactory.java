/*
 * Picks the pairing entry fragment from the pairing code type reported by the inherited listener.
 * The value "variable", compared without case, gives the text-based entry. Any other value,
 * including null, gives the styleable PIN pad, and the layout name is ignored.
 */
package tv.belsario.ui.presentations.pairingentry;

import tv.belsario.api.LayoutsConfig;
import tv.belsario.ui.presentations.cards.base.BaseView;
import tv.belsario.ui.presentations.layouts.BaseLayoutFactory;

public class PairingEntryCardFactory extends BaseLayoutFactory {
    public PairingEntryCardFactory(LayoutsConfig config) {
        super(config);
    }

    @Override
    public BaseView createLayout(String rawLayoutName) {
        String pairingType = listener.getPairingCodeType();
        if ("variable".equalsIgnoreCase(pairingType)) {
            return new TextPairingEntryFragment();
        }
        return new StyleablePairingEntryFragment();
    }
}
