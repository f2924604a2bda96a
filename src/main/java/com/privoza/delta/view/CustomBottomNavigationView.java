/*
 * Shows a horizontal row of tab buttons inflated from a layout and tracks which one is selected by
 * its view id. A tap on a tab is first reported as a metric, then offered to an optional listener
 * that can veto it; if accepted, the id is stored and every button is redrawn as selected or
 * dimmed. Visibility changes are animated: the requested visibility is kept and applied only when
 * the slide animation ends. The selected id survives state saving through SavedState, and a
 * restored state is kept as pending until a tap or setSelectedButton replaces it.
 */
package com.privoza.delta.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.os.ParcelableCompat;
import androidx.core.os.ParcelableCompatCreatorCallbacks;
import androidx.customview.view.AbsSavedState;

import com.privoza.delta.analytics.inject.AnalyticsComponentKt;
import com.privoza.delta.analytics.model.NavigationMetricsData;
import com.privoza.delta.analytics.reporter.navigation.NavigationMetricsFacade;
import com.privoza.delta.dcgdelta.R;

public class CustomBottomNavigationView extends LinearLayout {
    /**
     * View id of the current tab; selectButton sets it to 0 when no button has the requested id.
     */
    private int selectedId;

    /**
     * Indexed like the children; slots for children that are neither ImageView nor ViewGroup stay
     * null.
     */
    private View[] mButtons;

    private Animation mHide;
    private Animation mShow;
    /**
     * Target visibility, applied only when the show or hide animation ends.
     */
    private int mVisibility;

    private final NavigationMetricsFacade navigationMetricsFacade;

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(int id);
    }

    private OnNavigationItemSelectedListener mListener;

    /**
     * State restored by the framework, kept until a tap or setSelectedButton sets a new selection;
     * onSaveInstanceState prefers it.
     */
    private SavedState mPendingSavedState;

    public CustomBottomNavigationView(Context context) {
        this(context, null);
    }

    public CustomBottomNavigationView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomBottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Calls the superclass directly because the overridden setOrientation ignores every call.
        super.setOrientation(HORIZONTAL);
        navigationMetricsFacade = AnalyticsComponentKt.getAnalyticsComponent(context).getNavigationMetricsFacade();

        LayoutInflater.from(context)
                .inflate(R.layout.bottom_navigation, this, true);

        // Sized after inflation so it covers every inflated child.
        mButtons = new View[getChildCount()];
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ImageView || child instanceof ViewGroup) {
                mButtons[i] = child;
                child.setOnClickListener(v -> {
                    // Recorded before the listener runs, so a vetoed tap is still reported.
                    recordBottomNavigationClick(v.getId());

                    // A listener returning false vetoes both the visual update and the change of
                    // selectedId.
                    if (mListener != null
                            && !mListener.onNavigationItemSelected(v.getId())) {
                        return;
                    }
                    selectedId = v.getId();
                    mPendingSavedState = null;

                    // Null slots fail both instanceof checks in updateButton and are left alone.
                    for (View view : mButtons) {
                        updateButton(view, view == v);
                    }

                });
            }
        }

        // The view stays visible while this animation plays; the onAnimationEnd callback then
        // applies mVisibility.
        mHide = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_down);
        mHide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                // Goes to the superclass so the overridden setVisibility does not start another
                // animation.
                CustomBottomNavigationView.super.setVisibility(mVisibility);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });

        mShow = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_up);
        mShow.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                CustomBottomNavigationView.super.setVisibility(mVisibility);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
    }

    /**
     * A selected button is drawn at full opacity and any other at 0.35; the two custom tab views
     * change only their icon alpha, other views change the alpha of the whole view.
     */
    private void updateButton(@NonNull View view, boolean selectedView) {
        if (view instanceof ImageView || view instanceof ViewGroup) {
            if (selectedView) {
                view.setSelected(true);
                if (view instanceof BottomNavigationDownloadView) {
                    ((BottomNavigationDownloadView) view).setIconAlpha(1.0F);
                } else if (view instanceof BottomNavigationLiveView) {
                    ((BottomNavigationLiveView) view).setIconAlpha(1.0F);
                } else {
                    view.setAlpha(1.0F);
                }
            } else {
                view.setSelected(false);
                if (view instanceof BottomNavigationDownloadView) {
                    ((BottomNavigationDownloadView) view).setIconAlpha(0.35F);
                } else if (view instanceof BottomNavigationLiveView) {
                    ((BottomNavigationLiveView) view).setIconAlpha(0.35F);
                } else {
                    view.setAlpha(0.35F);
                }
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Values other than the three visibility constants are ignored.
        if (visibility == View.VISIBLE ||
                visibility == View.INVISIBLE ||
                visibility == View.GONE
                ) {
            // Compared with the visibility actually applied, which changes only when an animation
            // ends. Example: calling setVisibility(GONE) on a visible bar stores GONE, plays the
            // hide animation, and hides the bar at its end.
            if (visibility != getVisibility()) {
                mVisibility = visibility;
                if (visibility == View.VISIBLE) {
                    startAnimation(mShow);
                } else {
                    startAnimation(mHide);
                }
            }
        }
    }

    @Override
    public void setOrientation(int orientation) {
        // block changing the orientation from HORIZONTAL
    }

    /**
     * With a null listener, every tap is accepted.
     */
    public void setOnNavigationItemSelectedListener(
            @Nullable OnNavigationItemSelectedListener listener) {
        mListener = listener;
    }

    /**
     * performClick sends the selection through the same handler as a tap, so metrics are recorded
     * and the listener can veto it. If no button matches, only selectedId is reset to 0 and the
     * buttons keep their look.
     */
    public void selectButton(int id) {
        for (View view : mButtons) {
            if (view != null && view.getId() == id) {
                view.performClick();
                return;
            }
        }
        selectedId = 0;
    }

    public int getSelectedButton() {
        return selectedId;
    }

    /**
     * Changes the selection directly, without metrics or the listener.
     */
    public void setSelectedButton(int id) {
        selectedId = id;
        mPendingSavedState = null;
        for (View view : mButtons) {
            updateButton(view, view.getId() == id);
        }

    }

    private boolean isSmallTablet() {
        Configuration config = getResources().getConfiguration();
        // Smallest screen width from 600 to 720 dp, both ends included.
        return config.smallestScreenWidthDp >= 600 && config.smallestScreenWidthDp <= 720;
    }

    public boolean shouldHideBar() {
        // True only while the live tab is selected.
        return R.id.nav_live_tv == selectedId;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        final SavedState savedState = new SavedState(super.onSaveInstanceState());
        // The pending copy wins. Example: after a restore with id 5, selectButton with an unknown
        // id sets selectedId to 0, but 5 is saved.
        if (mPendingSavedState != null) {
            savedState.copyFrom(mPendingSavedState);
        } else {
            savedState.selectedId = selectedId;
        }
        return savedState;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // A state not written by this class goes whole to the superclass.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        final SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // The buttons are not redrawn here; only selectedId and the pending state are updated.
        mPendingSavedState = savedState;
        selectedId = savedState.selectedId;
    }

    /**
     * Changes only the first button with the given id; does nothing if none matches.
     */
    public void setSelectedButtonVisibility(@IdRes int navId, int visibility) {
        for (View view : mButtons) {
            if (view != null && view.getId() == navId) {
                view.setVisibility(visibility);
                break;
            }
        }
    }

    /**
     * Parcels the selected id after the superclass state.
     */
    public static class SavedState extends AbsSavedState {
        int selectedId;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
            // Must be read in the same order writeToParcel writes it.
            selectedId = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(selectedId);
        }

        void copyFrom(SavedState other) {
            selectedId = other.selectedId;
        }

        public static final Creator<SavedState> CREATOR =
                ParcelableCompat.newCreator(new ParcelableCompatCreatorCallbacks<SavedState>() {
                    @Override
                    public SavedState createFromParcel(Parcel in, ClassLoader loader) {
                        return new SavedState(in, loader);
                    }

                    @Override
                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                });

    }

    /**
     * The parameter shadows the selectedId field and holds the id of the button that was tapped.
     * Each known tab id maps to its own metric name; any other id maps to UNKNOWN_TAB_VIEW.
     */
    private void recordBottomNavigationClick(int selectedId) {
        NavigationMetricsData menuItem;

        if (selectedId == R.id.nav_watch) {
            menuItem = new NavigationMetricsData("HOMEPAGE_TAB_VIEW");
        } else if (selectedId == R.id.nav_live_tv) {
            menuItem = new NavigationMetricsData("LIVE_TAB_VIEW");
        } else if (selectedId == R.id.nav_find) {
            menuItem = new NavigationMetricsData("SEARCH_TAB_VIEW");
        } else if (selectedId == R.id.nav_account) {
            menuItem = new NavigationMetricsData("ACCOUNT_TAB_VIEW");
        } else if (selectedId == R.id.nav_download) {
            menuItem = new NavigationMetricsData("DOWNLOADS_TAB_VIEW");
        } else {
            menuItem = new NavigationMetricsData("UNKNOWN_TAB_VIEW");
        }

        navigationMetricsFacade.trackEventBottomTabSelected(menuItem);
    }
}
