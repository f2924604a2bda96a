/*
 * Defines an overlay anchored on a MediaRouteButton that can be shown and removed. The nested
 * builder collects the activity, the button view, and an optional color, title, dismiss listener
 * and always-show flag. build() logs a feature-usage event and hands the whole builder to
 * IntroOverlayImpl, which reads the settings back through the builder's getters.
 */
package cast.framework;

import android.app.Activity;
import android.view.View;

import androidx.mediarouter.app.MediaRouteButton;

import com.google.android.gms.internal.cast.CastFeature;
import com.google.android.gms.internal.cast.FeatureUsageLogger;
import com.google.android.gms.internal.cast.IntroOverlayImpl;

import common.Preconditions;

public interface IntroOverlay
{
    void show();
    
    void remove();
    
    public static class IntroOverlayBuilder
    {
        private final Activity activity;
        private final View view;
        private int color;
        private DismissListener dismissListener;
        private String titleText;
        private boolean alwaysShow;
        
        public IntroOverlayBuilder(final Activity activity, final MediaRouteButton mediaRouteButton) {
            // The activity and the button are required up front; the optional settings have no
            // such check and default to null, 0 or false.
            this.activity = Preconditions.checkNotNull(activity);
            this.view = Preconditions.checkNotNull((View)mediaRouteButton);
        }
        
        public IntroOverlay build() {
            // The usage event is logged on every build() call, not once per builder.
            FeatureUsageLogger.logUsage(CastFeature.INSTRUCTIONS_VIEW);
            return new IntroOverlayImpl(this);
        }
        
        public IntroOverlayBuilder setDismissListener(final DismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }
        
        public IntroOverlayBuilder setColor(final int color) {
            // Takes a color resource id and stores the resolved color, so getColor returns a color
            // value, not an id. An id missing from the activity's resources makes getColor throw
            // Resources.NotFoundException.
            this.color = this.activity.getResources().getColor(color);
            return this;
        }
        
        public IntroOverlayBuilder setAlwaysShow() {
            // The flag has no way to be cleared once set on this builder.
            this.alwaysShow = true;
            return this;
        }
        
        public IntroOverlayBuilder setTitleText(final String titleText) {
            this.titleText = titleText;
            return this;
        }
        
        public final int getColor() {
            return this.color;
        }
        
        public final Activity getActivity() {
            return this.activity;
        }
        
        public final View getView() {
            return this.view;
        }
        
        public final DismissListener getDismissListener() {
            return this.dismissListener;
        }
        
        public final String getTitleText() {
            return this.titleText;
        }
        
        public final boolean getAlwaysShow() {
            return this.alwaysShow;
        }
    }
    
    public interface DismissListener
    {
        void onDismiss();
    }
}
