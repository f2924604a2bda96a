/*
 * Declares a single inject method that receives a NonLinearAds instance.
 */
package app.detail.preview;

public interface ViewInjector {
    public void inject(NonLinearAds instance);
}
