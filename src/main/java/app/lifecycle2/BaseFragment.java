/*
 * Emits FragmentEvent values from the fragment lifecycle callbacks onto a private BehaviorSubject,
 * from ATTACH through DETACH. RxJava streams can use bindToLifecycle or bindUntilEvent to end at a
 * matching or given event. Events that begin a stage are pushed after the super call. Events that
 * end a stage are pushed before it, so subscriptions close while the fragment is still in that
 * stage. onStart and onStop also report to ViewInstrumentation, pairing a resumed call with a
 * paused call.
 */
package app.lifecycle2;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.ui.instrumentation.ViewInstrumentation;

import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;

import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;

import io.reactivex.subjects.BehaviorSubject;

public abstract class BaseFragment extends Fragment {

  private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

  /**
   * RxLifecycleAndroid.bindFragment works out the ending event from the latest one the subject
   * holds, for example DESTROY_VIEW for a stream bound after CREATE_VIEW.
   */
  public final <T> LifecycleTransformer<T> bindToLifecycle() {
    return RxLifecycleAndroid.bindFragment(
        lifecycleSubject
    );
  }

  public final <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
    return RxLifecycle.bindUntilEvent(
        lifecycleSubject,
        event
    );
  }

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
    // The instrumentation call comes before super.onStart, and its paused counterpart is in
    // onStop. Moving either call into onResume or onPause would change which transitions get
    // reported.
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
   * CREATE_VIEW is emitted only after super returns, so a stream bound in reaction to it sees a
   * fully created view.
   */
  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
  }
}
