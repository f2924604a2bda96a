/*
 * Records the lifecycle of a DialogFragment as FragmentEvent values on a private BehaviorSubject.
 * It uses the same ordering as BaseFragment: events that begin a stage are pushed after the super
 * call, and events that end a stage are pushed before it. onStart and onStop also notify
 * ViewInstrumentation. Unlike BaseFragment, the class offers no bind or observe method of its own,
 * and the subject is reachable only inside the class.
 */
package app.lifecycle2;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.ui.instrumentation.ViewInstrumentation;

import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.subjects.BehaviorSubject;

public abstract class LifecycleSupportFragment extends DialogFragment {

  private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);

    lifecycleSubject.onNext(FragmentEvent.ATTACH);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    lifecycleSubject.onNext(FragmentEvent.CREATE);
  }

  @Override public void onDestroy() {
    lifecycleSubject.onNext(FragmentEvent.DESTROY);

    super.onDestroy();
  }

  @Override public void onDestroyView() {
    lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);

    super.onDestroyView();
  }

  @Override public void onDetach() {
    lifecycleSubject.onNext(FragmentEvent.DETACH);

    super.onDetach();
  }

  @Override public void onPause() {
    lifecycleSubject.onNext(FragmentEvent.PAUSE);

    super.onPause();
  }

  @Override public void onResume() {
    super.onResume();

    lifecycleSubject.onNext(FragmentEvent.RESUME);
  }

  @Override public void onStart() {
    // Reports the fragment as resumed in onStart, before super runs. The matching paused report is
    // in onStop, before STOP is emitted.
    ViewInstrumentation.onFragmentResumed(this);
    super.onStart();

    lifecycleSubject.onNext(FragmentEvent.START);
  }

  @Override public void onStop() {
    ViewInstrumentation.onFragmentPaused(this);
    lifecycleSubject.onNext(FragmentEvent.STOP);

    super.onStop();
  }

  /**
   * The dialog's view is ready once super returns, and CREATE_VIEW is pushed only after that.
   */
  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
  }
}
