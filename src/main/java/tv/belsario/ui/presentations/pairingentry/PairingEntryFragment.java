/*
 * Collects a numeric PIN for pairing with the current device on an on-screen keypad. onViewCreated
 * prepares the retry text, the instructions, the entry view and the keypad, in that order. Digit
 * and side-button taps share one listener that dispatches by view id to overridable hooks, and a
 * completed entry is submitted to the controller. The controller reports back through showError,
 * onPinRetry and onPinConfirmed, which rewrite the instructions label. Subclasses swap the entry
 * view, side buttons and PIN storage by overriding the protected create, get and clear methods.
 * Entered digits survive view recreation through the saved state bundle.
 */
package tv.belsario.ui.presentations.pairingentry;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import tv.belsario.R;
import tv.belsario.devices.core.model.DeviceInfo;
import tv.belsario.ui.presentations.base.BaseFragment;
import tv.belsario.ui.presentations.views.PinEntryView;
import tv.belsario.ui.presentations.views.BelsarioImageButton;
import tv.belsario.utils.Logger;
import app.ui.instrumentation.ViewInstrumentation;

public class PairingEntryFragment extends BaseFragment<BaseProfileManager.Controller> implements  BaseProfileManager.Listener {

	private static final String TAG = "a";

	private static final String PIN_CODE_KEY = "pin_code";

	private String instructionsText;
	private View leftButton;
	private View rightButton;
	private TextView instructionsLabel;
	private PinEntryView pinEntryView;
	/**
	 * Holds the retry instructions text rather than the entered digits; onPinRetry shows it as the
	 * error message.
	 */
	private String pinCode;

	/**
	 * Builds a fragment with no arguments; newInstance below attaches a bundle.
	 */
	public static PairingEntryFragment hideActionBar() {
		PairingEntryFragment fragment = new PairingEntryFragment();
		return fragment;
	}

	public static PairingEntryFragment newInstance(Bundle bundle) {
		PairingEntryFragment fragment = new PairingEntryFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Retain this fragment across configuration changes.
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		return inflater.inflate(R.layout.vzb_fragment_tv_pairing_entry, container, false);
	}

	protected void setPinCodeText(String instructions) {
		// Text shown again when the pin has to be re-entered
		this.pinCode = instructions;
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		// getPinCode reads the entry view, so a view must already exist; the digits are stored as
		// a char array and replayed in onViewStateRestored.
		super.onSaveInstanceState(outState);
		// Save the pin code for view recreation
		outState.putCharArray(PIN_CODE_KEY, getPinCode().toCharArray());
	}

	@Override
	public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Fills the error string resource's two arguments with the PIN length and device type
		// name, e.g. "4" and "TV" when there is no device.
		setPinCodeText(String.format(getResources().getString(R.string.vzb_pin_entry_error_instructions),
				String.valueOf(getPinLength()), getDeviceTypeName()));

		// setupInstructions assigns instructionsLabel, which showInstructions needs;
		// addPinEntryView creates the view that getPinCode, clearPinEntry and the digit handlers
		// use.
		setupInstructions(view);
		addPinEntryView(view);
		setupPinButtons(view);
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);

		// Restore the saved pin
		if (savedInstanceState != null) {
			char[] code = savedInstanceState.getCharArray(PIN_CODE_KEY);
			if (code != null) {
				// Digits are replayed through onPinNumberClicked, so a subclass override decides
				// where they go, e.g. the text variant appends them to its text view.
				restorePinCode2(code);
			}
		}
	}

	/**
	 * The default has no left button; returning null makes setupPinButtons skip the left
	 * container.
	 */
	protected View createLeftButton() {
		return null;
	}

	/**
	 * The default right button is the delete-styled image button, and its taps reach
	 * onRightButtonClicked, which removes the last digit.
	 */
	protected View getSupportActionBar2() {
		View rightButton = new BelsarioImageButton(getContext(), null, R.attr.vzb_pairingScreen_numPadDeleteButtonStyle);
		return rightButton;
	}

	protected View createPinEntryView(@NonNull View view) {
		// Assigns the shared pinEntryView field; a subclass returning a different view leaves that
		// field null, so it overrides getPinCode, clearPinEntry and the button hooks that read it.
		pinEntryView = new PinEntryView(view.getContext());
		pinEntryView.setOnEntryCompletedListener(entryCompletedListener);
		pinEntryView.setPinLength(getPinLength());
		return pinEntryView;
	}

	protected void setupInstructions(@NonNull View view) {

		instructionsText = String.format(getResources().getString(R.string.vzb_pin_entry_instructions),
				String.valueOf(getPinLength()), getDeviceTypeName());
		instructionsLabel = view.findViewById(R.id.vzb_pairingCode_pinCodeInstructions);
		ViewInstrumentation.setTextCharSequence(instructionsLabel, instructionsText);
	}

	private void setupPinButtons(@NonNull View view) {
		Button one = (Button) view.findViewById(R.id.pinNumOne);
		Button two = (Button) view.findViewById(R.id.pinNumTwo);
		Button three = (Button) view.findViewById(R.id.pinNumThree);
		Button four = (Button) view.findViewById(R.id.pinNumFour);
		Button five = (Button) view.findViewById(R.id.pinNumFive);
		Button six = (Button) view.findViewById(R.id.pinNumSix);
		Button seven = (Button) view.findViewById(R.id.pinNumSeven);
		Button eight = (Button) view.findViewById(R.id.pinNumEight);
		Button nine = (Button) view.findViewById(R.id.pinNumNine);
		Button zero = (Button) view.findViewById(R.id.pinNumZero);

		// All ten digit buttons share pinButtonClickListener, which tells them apart by view id.
		View[] buttonArray = {one, two, three, four, five, six, seven, eight, nine, zero};

		for (View button : buttonArray) {
			button.setHapticFeedbackEnabled(true);
			button.setOnClickListener(pinButtonClickListener);
		}

		leftButton = createLeftButton();
		if(leftButton != null) {
			// This fixed id is what routes the tap to onLeftButtonClicked in the shared listener.
			leftButton.setId(R.id.vzb_pairingCode_pinCodeLeftButton);
			leftButton.setHapticFeedbackEnabled(true);
			leftButton.setOnClickListener(pinButtonClickListener);
			ViewGroup leftContainer = view.findViewById(R.id.pinButtonLeftContainer);
			leftContainer.addView(leftButton, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}

		rightButton = getSupportActionBar2();
		if(rightButton != null) {
			// This fixed id is what routes the tap to onRightButtonClicked in the shared listener.
			rightButton.setId(R.id.vzb_pairingCode_pinCodeRightButton);
			rightButton.setHapticFeedbackEnabled(true);
			rightButton.setOnClickListener(pinButtonClickListener);
			ViewGroup rightContainer = view.findViewById(R.id.pinButtonRightContainer);
			rightContainer.addView(rightButton, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}

		// Refresh has its own listener and goes to the controller's onRefresh instead of through
		// the keypad dispatch.
		Button refresh = view.findViewById(R.id.refresh_button);
		refresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ViewInstrumentation.onViewClick(view);

				onRefreshClicked();
			}
		});
	}

	private void addPinEntryView(@NonNull View view) {
		View pinCodeEntryView = createPinEntryView(view);
		// A null entry view is allowed, and nothing is added to the pairing container.
		if (pinCodeEntryView == null)
			return;

		// The fixed id is set on whichever view the subclass returned, before the view is centred
		// in the container.
		pinCodeEntryView.setId(R.id.vzb_pairingCode_pinEntryCode);

		ViewGroup pairingContainer = view.findViewById(R.id.vzb_pairingCode_pairingCodeContainer);

		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		pairingContainer.addView(pinCodeEntryView, layoutParams);
	}

	@Override
	public void showInstructions(String instructions) {
		ViewInstrumentation.setTextCharSequence(instructionsLabel, instructions);
	}

	@Override
	public void showError(String errorText) {
		// Clearing first removes the rejected PIN before the error text replaces the instructions.
		clearPinEntry();
		showInstructions(errorText);
	}

	protected String getPinCode() {
		return pinEntryView.getPinCode();
	}

	protected void clearPinEntry() {
		pinEntryView.clear();
	}

	@Override
	public void onPinRetry() {
		// Shows the retry text built in onViewCreated through the error path, which also clears
		// the entry.
		showError(pinCode);
	}

	@Override
	public void onPinConfirmed() {
		showInstructions("Confirmed!");
	}

	private View.OnClickListener pinButtonClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			ViewInstrumentation.onViewClick(v);

			int id = v.getId();

			// Every view routed here gets haptic feedback before the id dispatch; an unknown id
			// gets feedback but no action.
			v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);

			if (id == R.id.pinNumOne) {
				onPinNumberClicked(1);
			} else if (id == R.id.pinNumTwo) {
				onPinNumberClicked(2);
			} else if (id == R.id.pinNumThree) {
				onPinNumberClicked(3);
			} else if (id == R.id.pinNumFour) {
				onPinNumberClicked(4);
			} else if (id == R.id.pinNumFive) {
				onPinNumberClicked(5);
			} else if (id == R.id.pinNumSix) {
				onPinNumberClicked(6);
			} else if (id == R.id.pinNumSeven) {
				onPinNumberClicked(7);
			} else if (id == R.id.pinNumEight) {
				onPinNumberClicked(8);
			} else if (id == R.id.pinNumNine) {
				onPinNumberClicked(9);
			} else if (id == R.id.pinNumZero) {
				onPinNumberClicked(0);
			} else if (id == R.id.vzb_pairingCode_pinCodeLeftButton) {
				onLeftButtonClicked();
			} else if (id == R.id.vzb_pairingCode_pinCodeRightButton) {
				onRightButtonClicked();
			}
		}
	};

	protected void onPinNumberClicked(int pinNum) {
		Logger.d(TAG, "onPinNumberButtonClicked(" + pinNum + ")");
		pinEntryView.addDigit(pinNum);
	}

	protected void onLeftButtonClicked() {
	}

	protected void onRightButtonClicked() {
		pinEntryView.deleteLast();
	}

	private void onRefreshClicked() {
		BaseProfileManager.Controller controller = getController();
		if (controller != null)
			controller.onRefresh();
	}

	private void restorePinCode2(char[] code) {
		// Each saved character is parsed as one digit, e.g. "12a4" replays 1 and 2 and stops at
		// 'a'. The entry is cleared first so restored digits are not appended to ones already
		// shown.
		Log.d(TAG, "restorePinCode() code: " + String.valueOf(code));

		clearPinEntry();

		for (char c : code) {
			try {
				String str = String.valueOf(c);
				int num = Integer.parseInt(str);
				onPinNumberClicked(num);
			} catch (NumberFormatException ex) {
				Log.d(TAG, "restorePinCode() NumberFormatException, trying to parse: " + c);
				break;
			}
		}
	}

	private int getPinLength() {
		DeviceInfo tv = getCurrentDevice();
		// Uses the device's PIN length when it has an app status checker, otherwise 4; the same
		// value sizes the entry view and fills both instruction strings.
		if(tv != null && tv.appStatusChecker != null) {
			return tv.appStatusChecker.getPinLength();
		}

		//Default length 4
		return 4;
	}
	private String getDeviceTypeName() {
		DeviceInfo tv = getCurrentDevice();
		if(tv != null) {
			// Falls back to "TV" when no current device is known.
			return tv.getDeviceProfile().getDeviceTypeName();
		}

		return "TV";
	}

	protected void onPinEntryCompleted(String pinCode) {
		// Send the entered PIN to the controller
		BaseProfileManager.Controller controller = getController();
		// With no controller attached, the completed PIN is dropped.
		if(controller != null) {
            controller.submitPin(pinCode);
        }
	}

	/**
	 * Bridges PinEntryView's completion callback to the overridable onPinEntryCompleted.
	 */
	final PinEntryView.OnEntryCompletedListener entryCompletedListener = new PinEntryView.OnEntryCompletedListener() {
		@Override
		public void onEntryCompleted(String pinCode) {
			onPinEntryCompleted(pinCode);
		}
	};

}
