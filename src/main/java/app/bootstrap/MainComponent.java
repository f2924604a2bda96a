/*
 * Injection component for MainScreen, layered on ScreenComponent. The nested holder answers
 * createComponent() with whatever getComponent() returns, so both give the same object. The
 * builder collects an activity and an AppComponent through chained calls that end in build().
 */
package app.bootstrap;

import androidx.appcompat.app.AppCompatActivity;

import com.privoza.delta.inject.AppComponent;
import com.privoza.delta.main.MainScreen;

import app.mpf.di.ScreenComponent;

public interface MainComponent extends ScreenComponent {
    void inject(MainScreen screen);
    interface ScreenComponentHolder extends ScreenComponent.Factory {
        MainComponent getComponent();
        @Override default ScreenComponent createComponent() { return getComponent(); }
    }
    interface MainComponentBuilder {
        MainComponentBuilder withActivity(AppCompatActivity activity);
        MainComponentBuilder withModule(AppComponent module);
        MainComponent build();
    }
}
