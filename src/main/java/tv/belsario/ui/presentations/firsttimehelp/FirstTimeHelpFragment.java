/*
 * Shows a two-page help screen and tracks the visible page in currentPage, which is saved under
 * CURRENT_PAGE_KEY and restored in setupPages. The next button moves to page two, which takes
 * focus and installs keyListener so that Back returns to page one. The finish button asks the
 * controller to finish. hideActionBar and showSecondPage are the only methods that switch pages,
 * and each keeps currentPage, page visibility and key handling in step.
 */
package tv.belsario.ui.presentations.firsttimehelp;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;

import tv.belsario.R;
import tv.belsario.ui.presentations.base.BaseFragment;
import tv.belsario.ui.presentations.views.BelsarioTVBundle;
import app.ui.instrumentation.ViewInstrumentation;

public class FirstTimeHelpFragment extends BaseFragment<BaseProfileManager.Controller> implements View.OnClickListener,  BaseProfileManager.Listener{
	public static final String defaultTag = "a";

	public static final String CURRENT_PAGE_KEY = "current_page";

	protected ViewGroup page1Root;
	protected ViewGroup page2Root;
	/**
	 * Holds 0 before any page is shown; setupPages treats any value other than 2 as page one, and
	 * hideActionBar then sets it to 1.
	 */
	protected int currentPage;

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		return inflater.inflate(R.layout.vzb_fragment_first_time_help, container, false);
	}
	
	@Override
	public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		setupPages(view, savedInstanceState);
	}

	protected void setupPages(View view, Bundle savedInstanceState){
		page1Root = (ViewGroup) view.findViewById(R.id.vzb_welcomePage1_rootView);
		page2Root = (ViewGroup) view.findViewById(R.id.vzb_welcomePage2_rootView);
		BelsarioTVBundle television1View = (BelsarioTVBundle) page1Root.findViewById(R.id.vzb_welcomePage1_televisionView);

		BelsarioTVBundle television2View = (BelsarioTVBundle) page2Root.findViewById(R.id.vzb_welcomePage2_televisionView);
		// The page-two animation starts during setup, even when page one is the page shown.
		television2View.playAnimation();

		Button button = (Button) view.findViewById(R.id.vzb_welcomePage1_nextButton);
		button.setOnClickListener(this);

		Button finishButton = (Button) view.findViewById(R.id.vzb_welcomePage2_finishButton);
		finishButton.setOnClickListener(this);

		// The page is restored only when a bundle exists and holds the key; otherwise the field
		// keeps its current value, which is 0 on first creation.
		if (savedInstanceState != null) {
			if (savedInstanceState.containsKey(CURRENT_PAGE_KEY)) {
				currentPage = savedInstanceState.getInt(CURRENT_PAGE_KEY);
			}
		}

		// For example, a restored value of 2 reopens page two, while 0 or 1 shows page one and
		// stores 1.
		if (currentPage == 2) {
			showSecondPage();
		} else {
			hideActionBar();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Once setupPages has run, the saved value is 1 or 2.
		outState.putInt(CURRENT_PAGE_KEY, currentPage);
	}

	@Override
	public void onClick(View v) {
		ViewInstrumentation.onViewClick(v);
		
		int id = v.getId();
		if (id == R.id.vzb_welcomePage1_nextButton) {
			showSecondPage();
		} else if (id == R.id.vzb_welcomePage2_finishButton) {
			// Finish goes through getSupportActionBar2, which calls onFinish only when a
			// controller is present.
			getSupportActionBar2();
		}
	}
	
	private void getSupportActionBar2() {
		BaseProfileManager.Controller controller = getController();
		if(controller != null) {
            controller.onFinish();
        }
	}
	
	// Helper methods
	
	protected void hideActionBar(){
		currentPage = 1;
		page1Root.setVisibility(View.VISIBLE);
		page2Root.setVisibility(View.GONE);
		// With focus off and no key listener, Back on page one is not intercepted here and falls
		// through to default handling.
		getView().setFocusableInTouchMode(false);

		getView().setOnKeyListener(null);
	}
	
	protected void showSecondPage(){
		currentPage = 2;
		page1Root.setVisibility(View.GONE);
		page2Root.setVisibility(View.VISIBLE);
		// The root must be focusable and hold focus to receive key events; without this,
		// keyListener would never see Back.
		getView().setFocusableInTouchMode(true);
		getView().requestFocus();
		getView().setOnKeyListener(keyListener);
	}
	
	View.OnKeyListener keyListener = new View.OnKeyListener() {
		
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// Back on page two returns to page one and consumes the event; every other key returns
			// false and passes on.
			if(keyCode == KeyEvent.KEYCODE_BACK) {
				hideActionBar();
				return true;
			}
			return false;
		}
	};
}
