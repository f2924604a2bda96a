/*
 * Presents content in a bottom sheet over a dimmer layer, using the Material BottomSheetBehavior
 * attached to the sheet view of the inflated layout. As the sheet slides, the dimmer's alpha
 * follows the slide offset, the drag indicator and the blur layer are updated, and each event is
 * passed on to the registered callbacks. Reaching STATE_HIDDEN notifies the OverlayView listener
 * through onDismiss. setContentView adds the given layout to the content container and then asks
 * for the expanded state after a short delay.
 */
package tv.belsario.ui.presentations.views;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.List;

import app.ui.instrumentation.ViewInstrumentation;
import tv.belsario.R;
import tv.belsario.utils.Logger;

public class BottomSheetLayout extends OverlayView {
  private final String TAG = "BottomSheetLayout";

  private BottomSheetBehavior bottomSheetBehavior;

  private DimmerLayer dimmerLayer;
  private View headerView;
  private DraggableIdentificationView draggableIndicator;
  private BlurLayer contentBlurLayer;

  public BottomSheetLayout(Context context) {
    this(context, null);
  }

  public BottomSheetLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Callbacks registered through addBottomSheetCallback, which receive every slide and state
   * change after this view's own handling.
   */
  private final List<BottomSheetBehavior.BottomSheetCallback> stateListeners = new ArrayList<>();

  /**
   * Looks up the sheet view and attaches the behavior callback. The field initializer for
   * sheetCallback has already run before the constructor body calls this, so the callback passed
   * here is not null.
   */
  private void setupBottomSheetBehavior() {
    View bottomSheetView = findViewById(R.id.vzb_bottom_sheet_bottom_sheet);
    bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView);
    bottomSheetBehavior.Y(sheetCallback);
    bottomSheetBehavior.e0(true);
    bottomSheetBehavior.l0(false);
    bottomSheetBehavior.m0(BottomSheetBehavior.STATE_HIDDEN);
  }

  /**
   * A single callback drives the view's own reactions and then relays each event to
   * stateListeners.
   */
  private BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
    @Override
    public void onStateChanged(@NonNull View bottomSheet,
                               int newState) {
      Logger.v(TAG, "onStateChanged => newState = " + newState);
      dispatchStateChanged(bottomSheet, newState);
      // onDismiss fires only on the transition to STATE_HIDDEN and after the registered callbacks
      // have been told of the change.
      if (BottomSheetBehavior.STATE_HIDDEN == newState) {
        OverlayView.Listener listener = getListener();
        if (listener != null) {
          listener.onDismiss();
        }
      }
    }

    @Override
    public void onSlide(@NonNull View bottomSheet,
                        float slideOffset) {
      // The dimmer alpha is recomputed from the offset on every slide event.
      setDimmerLayerAlphaWithOffset(slideOffset);
      // Hide draggable identification indicator while scrolling/dragging
      draggableIndicator.a();
      contentBlurLayer.a();
      dispatchSlide(bottomSheet, slideOffset);
    }

  };

  /**
   * The same callback can be added more than once, in which case it is called once per
   * registration.
   */
  public void addBottomSheetCallback(BottomSheetBehavior.BottomSheetCallback callback) {
    stateListeners.add(callback);
  }

  public void removeBottomSheetCallback(BottomSheetBehavior.BottomSheetCallback callback) {
    stateListeners.remove(callback);
  }

  private void dispatchSlide(@NonNull View bottomSheet,
                             float slideOffset) {
    for (BottomSheetBehavior.BottomSheetCallback listener : stateListeners) {
      listener.onSlide(bottomSheet, slideOffset);
    }
  }

  private void dispatchStateChanged(@NonNull View bottomSheet,
                                    int newState) {
    // Iterating over a copy lets a callback add or remove callbacks while the state change is
    // being dispatched.
    for (BottomSheetBehavior.BottomSheetCallback listener : new ArrayList<>(stateListeners)) {
      listener.onStateChanged(bottomSheet, newState);
    }
  }

  private void setupContentOutline() {
    // The rounded rectangle extends past the bottom of the view by this radius, so its bottom
    // corners fall outside the view and only the top corners show as rounded. For example, a view
    // 500 tall gets an outline reaching 535.
    final float bottomCornerRadius = 35f;
    View bottomSheetContent = (View) findViewById(R.id.vzb_bottom_sheet_content);
    bottomSheetContent.setOutlineProvider(new ViewOutlineProvider() {
      @Override
      public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), (int)(view.getHeight() + bottomCornerRadius), bottomCornerRadius);
      }
    });
    // Without clipping, the outline would only shape the shadow and not the drawn content.
    bottomSheetContent.setClipToOutline(true);
  }

  /**
   * BottomSheetBehavior reports offsets from -1 when hidden to 0 when collapsed and 1 when
   * expanded. Below 0 the alpha is scaled linearly; for example, with a maximum of 0.6 and an
   * offset of -0.5, it becomes 0.3. From 0 upward it stays at the maximum.
   */
  private void setDimmerLayerAlphaWithOffset(float offset) {
    float newDimmerAlpha = dimmerLayer.getAlphaMax();
    if (offset < 0) {
      newDimmerAlpha = newDimmerAlpha * (offset + 1);
    }
    dimmerLayer.setAlpha(newDimmerAlpha);
  }

  public BottomSheetLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Inflate Layout
    inflate(context, R.layout.vzb_bottom_sheet_layout, this);

    dimmerLayer = (DimmerLayer) findViewById(R.id.vzb_bottom_sheet_dimmer_layer);
    dimmerLayer.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        ViewInstrumentation.onViewClick(v);
        // Tapping the dimmer outside the sheet passes STATE_HIDDEN to the behavior, and reaching
        // that state triggers onDismiss through the callback.
        bottomSheetBehavior.m0(BottomSheetBehavior.STATE_HIDDEN);
      }
    });
    headerView = findViewById(R.id.vzb_bottom_sheet_header);
    draggableIndicator = (DraggableIdentificationView) findViewById(R.id.vzb_bottom_sheet_draggable_indicator);
    contentBlurLayer = (BlurLayer) findViewById(R.id.vzb_bottom_sheet_content_blur_layer);
    setupContentOutline();
    // Runs last because the behavior callback uses the dimmer, indicator and blur layer found
    // above.
    setupBottomSheetBehavior();
  }

  @NonNull
  public BottomSheetBehavior getBottomSheetBehavior() {
    return bottomSheetBehavior;
  }

  public View getHeaderView() {
    return headerView;
  }

  @Override
  public void setContentView(int layoutResId) {
    // Inflating with a null root means the root's layout_ attributes are not applied. Each call
    // adds another child to the container without removing earlier content.
    View view = inflate(getContext(), layoutResId, null);
    ViewGroup container = (ViewGroup) findViewById(R.id.vzb_bottom_sheet_content_container);
    container.addView(view);
    expand();
  }

  @Override
  public void expand() {
    // The expand request is posted to run 100 ms later on this view's message queue instead of
    // immediately.
    postDelayed(new Runnable() {
      @Override
      public void run() {
        bottomSheetBehavior.m0(BottomSheetBehavior.STATE_EXPANDED);
      }
    }, 100);
  }
}
