package app.lifecycle2;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.e_2;

import app.ui.instrumentation.ViewInstrumentation;

import androidlifecycle.LifecycleEvent;

import relay.MpfEventRelay;

/**
 * Fragment base class that republishes lifecycle callbacks, including attach, view creation and
 * detach, as events.
 */
public abstract class LifecycleSupportFragment extends e_2 {

  private final MpfEventRelay lifecycleSubject = MpfEventRelay.create();

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);

    lifecycleSubject.onNext(LifecycleEvent.ATTACH);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    lifecycleSubject.onNext(LifecycleEvent.CREATE);
  }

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
   * The instrumentation hook runs before super.onStart, ahead of the START event.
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

  /**
   * CREATE_VIEW is emitted only after super returns, so the view passed in already exists when
   * subscribers react.
   */
  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    lifecycleSubject.onNext(LifecycleEvent.CREATE_VIEW);
  }
}
