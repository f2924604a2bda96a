package app.activation;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.network.NetworkManager;
import app.network.injection.NetworkComponents;

public abstract class OnboardingFragment extends Fragment {
  public interface OnboardingListener {
    void onFinished();
  }
  public boolean isFinished() {return finished;}
  /**
   * The host context must implement OnboardingListener. Otherwise attaching fails with a
   * ClassCastException naming the context.
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    try {
      listener = (OnboardingListener) context;
    } catch (ClassCastException ex) {
      throw new ClassCastException(context.toString() + " must implement OnboardingFragmentListener");
    }
  }
  @Override
  public void onDetach() {
    super.onDetach();
    listener = null;
    // Disposing on detach stops handleData and handleError from reaching the subclass after the
    // listener is cleared.
    if (subscription != null) {subscription.dispose();}
    disposables.d();
  }
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The network manager is fetched on the lw0 scheduler and delivered on the ov0 scheduler. The
    // work happens in the m step, and the success consumer passed to G does nothing.
    subscription = NetworkComponents.getComponent(requireContext())
            .getNetworkManager()
            .I(lw0.a_2.b())
            .x(ov0.a_2.a())
            .m(networkManager -> handleData((NetworkManager) networkManager))
            .G(tv0.a_2.g(), throwable -> handleError((Throwable) throwable));
  }
  protected abstract void onLoadError(Throwable t);
  protected abstract void onDataLoaded(NetworkManager networkManager);
  private void handleData(NetworkManager networkManager) {
    // A null manager is ignored silently, so onDataLoaded never sees null.
    if (networkManager != null) {onDataLoaded(networkManager);}
  }
  private void handleError(Throwable t) {
    h40.a_2.b.k(t, "There was an error loading the network manager.");
    onLoadError(t);
  }
  private pv0.b_2 subscription;
  protected OnboardingListener listener;
  protected pv0.a_2 disposables = new pv0.a_2();
  protected boolean finished = false;
}
