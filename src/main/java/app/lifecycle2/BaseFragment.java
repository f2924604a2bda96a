package app.lifecycle2;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.ui.instrumentation.ViewInstrumentation;

import androidlifecycle.LifecycleEvent;
import androidlifecycle.LifecycleTransformers;

import lifecycle.LifecycleObservable;
import lifecycle.LifecycleOperators;

import relay.MpfEventRelay;

/**
 * AndroidX Fragment base class that records lifecycle callbacks as events. Subscriptions can be
 * tied to the whole lifecycle or to one event.
 */
public abstract class BaseFragment extends Fragment {

  private final MpfEventRelay lifecycleSubject = MpfEventRelay.create();

  /**
   * Binds to the fragment lifecycle as a whole, letting the transformer pick the ending event for
   * whatever the current state is.
   */
  public final LifecycleObservable bindToLifecycle() {
    return LifecycleTransformers.bindFragment(
        lifecycleSubject
    );
  }

  /**
   * Ends the subscription when the given event is emitted.
   */
  public final LifecycleObservable bindUntilEvent(LifecycleEvent event) {
    return LifecycleOperators.bindUntilEvent(
        lifecycleSubject,
        event
    );
  }

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);

    lifecycleSubject.onNext(LifecycleEvent.ATTACH);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    lifecycleSubject.onNext(LifecycleEvent.CREATE);
  }

  /**
   * Teardown events are emitted before super, so subscribers can still use state that super would
   * release.
   */
  @Override public void onDestroy() {
    lifecycleSubject.onNext(LifecycleEvent.DESTROY);

    super.onDestroy();
  }

  @Override public void onDestroyView() {
    lifecycleSubject.onNext(LifecycleEvent.DESTROY_VIEW);

    super.onDestroyView();
  }

  @Override public void onDetach() {
    lifecycleSubject.onNext(LifecycleEvent.DETACH);

    super.onDetach();
  }

  @Override public void onPause() {
    lifecycleSubject.onNext(LifecycleEvent.PAUSE);

    super.onPause();
  }

  @Override public void onResume() {
    super.onResume();

    lifecycleSubject.onNext(LifecycleEvent.RESUME);
  }

  /**
   * The instrumentation hook runs before super.onStart. START is emitted only after super returns.
   */
  @Override public void onStart() {
    ViewInstrumentation.onFragmentResumed(this);
    super.onStart();

    lifecycleSubject.onNext(LifecycleEvent.START);
  }

  /**
   * The instrumentation hook runs first. Then STOP is emitted before super, so subscribers react
   * while the fragment is still started.
   */
  @Override public void onStop() {
    ViewInstrumentation.onFragmentPaused(this);
    lifecycleSubject.onNext(LifecycleEvent.STOP);

    super.onStop();
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    lifecycleSubject.onNext(LifecycleEvent.CREATE_VIEW);
  }
}
