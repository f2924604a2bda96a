/*
 * An abstract base fragment for onboarding screens that loads the network manager asynchronously
 * and hands the result to subclasses. onAttach requires the host to implement OnboardingListener.
 * onActivityCreated fetches off the main thread and delivers a non-null manager to onDataLoaded,
 * and any error goes to onLoadError. onDetach drops the listener and disposes the load, so neither
 * callback runs after detach.
 */
package app.activation;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.privoza.delta.network.NetworkManager;
import com.privoza.delta.network.inject.NetworkComponentKt;

public abstract class OnboardingFragment extends Fragment {
  public interface OnboardingListener {
    void onFinished();
  }
  public boolean isFinished() {return finished;}
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    try {
      // A host that does not implement the interface fails attachment at once, and the rethrown
      // exception's message names the host.
      listener = (OnboardingListener) context;
    } catch (ClassCastException ex) {
      throw new ClassCastException(context.toString() + " must implement OnboardingFragmentListener");
    }
  }
  @Override
  public void onDetach() {
    super.onDetach();
    listener = null;
    // Disposing the load here stops handleData and handleError from running once listener has been
    // set to null.
    if (subscription != null) {subscription.dispose();}
    disposables.clear();
  }
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The network manager is fetched on the lw0 scheduler and delivered on the ov0 scheduler. The
    // work happens in the doOnSuccess step, and the success consumer passed to subscribe does nothing.
    subscription = NetworkComponentKt.getNetworkComponent(requireContext())
            .getNetworkManager()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSuccess(networkManager -> handleData(networkManager))
            .subscribe(io.reactivex.internal.functions.Functions.emptyConsumer(), throwable -> handleError(throwable));
  }
  protected abstract void onLoadError(Throwable t);
  protected abstract void onDataLoaded(NetworkManager networkManager);
  private void handleData(NetworkManager networkManager) {
    // A null manager is ignored, so neither subclass callback runs for it.
    if (networkManager != null) {onDataLoaded(networkManager);}
  }
  private void handleError(Throwable t) {
    timber.log.Timber.e(t, "There was an error loading the network manager.");
    onLoadError(t);
  }
  private io.reactivex.disposables.Disposable subscription;
  protected OnboardingListener listener;
  protected io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
  /**
   * isFinished reports this field. This class never sets it to true, so it stays false unless a
   * subclass changes it.
   */
  protected boolean finished = false;
}
