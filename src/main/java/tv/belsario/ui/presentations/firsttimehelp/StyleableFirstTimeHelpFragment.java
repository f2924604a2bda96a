/*
 * Runs the same two-page walkthrough as FirstTimeHelpFragment, but inflates the styleable layout.
 * Its setupPages differs from the parent only in casting the television views to
 * StyleableBelsarioTVBundle. The page roots, button wiring, saved-page restore and the choice
 * between showSecondPage and hideActionBar work the same way, so the styleable layout must use the
 * same view ids.
 */
package tv.belsario.ui.presentations.firsttimehelp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;

import tv.belsario.R;
import tv.belsario.ui.presentations.views.StyleableBelsarioTVBundle;

public class StyleableFirstTimeHelpFragment extends FirstTimeHelpFragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.vzb_fragment_styleable_first_time_help, container, false);
    }

	@Override
	protected void setupPages(View view, Bundle savedInstanceState){
		page1Root = (ViewGroup) view.findViewById(R.id.vzb_welcomePage1_rootView);
		page2Root = (ViewGroup) view.findViewById(R.id.vzb_welcomePage2_rootView);
		// The styleable layout must hold StyleableBelsarioTVBundle views under these ids, or the
		// casts throw ClassCastException.
		StyleableBelsarioTVBundle television1View = (StyleableBelsarioTVBundle) page1Root.findViewById(R.id.vzb_welcomePage1_televisionView);

		StyleableBelsarioTVBundle television2View = (StyleableBelsarioTVBundle) page2Root.findViewById(R.id.vzb_welcomePage2_televisionView);
		television2View.playAnimation();

		Button button = (Button) view.findViewById(R.id.vzb_welcomePage1_nextButton);
		button.setOnClickListener(this);

		Button finishButton = (Button) view.findViewById(R.id.vzb_welcomePage2_finishButton);
		finishButton.setOnClickListener(this);

		if (savedInstanceState != null) {
			if (savedInstanceState.containsKey(CURRENT_PAGE_KEY)) {
				currentPage = savedInstanceState.getInt(CURRENT_PAGE_KEY);
			}
		}

		// A restored 2 reopens the second page with its Back handling; anything else falls back to
		// page 1.
		if (currentPage == 2) {
			showSecondPage();
		} else {
			hideActionBar();
		}
	}
}
