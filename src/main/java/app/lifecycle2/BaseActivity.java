/*
 * Republishes the Android activity lifecycle callbacks as ActivityEvent values on a shared
 * BehaviorSubject, so RxJava streams can be tied to the lifecycle. bindToLifecycle and
 * bindUntilEvent both read that subject, and lifecycleEvents exposes it for observation. Create,
 * start and resume are emitted after the super call. Pause, stop and destroy are emitted before
 * it, so a bound stream ends while the activity is still in its earlier state.
 */
package app.lifecycle2;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;

import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;

import io.reactivex.Observable;

import io.reactivex.subjects.BehaviorSubject;

public abstract class BaseActivity extends AppCompatActivity {

  /**
   * A BehaviorSubject replays the latest event to each new subscriber, so a stream bound late
   * still sees the current lifecycle state.
   */
  private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

  /**
   * The returned transformer ends the stream at the event that matches the current one, as
   * RxLifecycleAndroid defines it, for example DESTROY for a stream bound after CREATE.
   */
  public final <T> LifecycleTransformer<T> bindToLifecycle() {
    return RxLifecycleAndroid.bindActivity(
        lifecycleSubject
    );
  }

  /**
   * Ends the stream when the given event is emitted. If that event has already passed, the stream
   * stays open until the event happens again.
   */
  public final <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
    return RxLifecycle.bindUntilEvent(
        lifecycleSubject,
        event
    );
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    lifecycleSubject.onNext(ActivityEvent.CREATE);
  }

  @Override protected void onDestroy() {
    lifecycleSubject.onNext(ActivityEvent.DESTROY);

    super.onDestroy();
  }

  @Override protected void onPause() {
    lifecycleSubject.onNext(ActivityEvent.PAUSE);

    super.onPause();
  }

  @Override protected void onResume() {
    super.onResume();

    lifecycleSubject.onNext(ActivityEvent.RESUME);
  }

  @Override protected void onStart() {
    super.onStart();

    lifecycleSubject.onNext(ActivityEvent.START);
  }

  @Override protected void onStop() {
    lifecycleSubject.onNext(ActivityEvent.STOP);

    super.onStop();
  }

  public final Observable<ActivityEvent> lifecycleEvents() {
    // hide returns a plain Observable, so callers can subscribe but cannot cast it back to the
    // subject and push events.
    return lifecycleSubject.hide();
  }
}
