/*
 * Works exactly like PairingEntryFragment except that it inflates the styleable pairing card
 * layout. That layout must provide every view id the parent looks up.
 */
package tv.belsario.ui.presentations.pairingentry;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import tv.belsario.R;

public class StyleablePairingEntryFragment extends PairingEntryFragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.vzb_fragment_styleable_pairing_card, container, false);
    }
}
