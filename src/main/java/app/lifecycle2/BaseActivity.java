package app.lifecycle2;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import androidlifecycle.ActivityLifecycleEvent;
import androidlifecycle.LifecycleTransformers;

import lifecycle.LifecycleObservable;
import lifecycle.LifecycleOperators;

import io.reactivex.Observable;

import relay.MpfEventRelay;

/**
 * Activity base class that republishes its own lifecycle callbacks as events, so subscriptions can
 * be bound to them.
 */
public abstract class BaseActivity extends AppCompatActivity {

  private final MpfEventRelay lifecycleSubject = MpfEventRelay.create();

  public final LifecycleObservable bindToLifecycle() {
    return LifecycleTransformers.bindActivity(
        lifecycleSubject
    );
  }

  public final LifecycleObservable bindUntilEvent(ActivityLifecycleEvent event) {
    return LifecycleOperators.bindUntilEvent(
        lifecycleSubject,
        event
    );
  }

  /**
   * Start-up events are emitted after super and teardown events before super. Subscribers
   * therefore see each event while the activity is still in that state.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    lifecycleSubject.onNext(ActivityLifecycleEvent.CREATE);
  }

  @Override protected void onDestroy() {
    lifecycleSubject.onNext(ActivityLifecycleEvent.DESTROY);

    super.onDestroy();
  }

  @Override protected void onPause() {
    lifecycleSubject.onNext(ActivityLifecycleEvent.PAUSE);

    super.onPause();
  }

  @Override protected void onResume() {
    super.onResume();

    lifecycleSubject.onNext(ActivityLifecycleEvent.RESUME);
  }

  @Override protected void onStart() {
    super.onStart();

    lifecycleSubject.onNext(ActivityLifecycleEvent.START);
  }

  @Override protected void onStop() {
    lifecycleSubject.onNext(ActivityLifecycleEvent.STOP);

    super.onStop();
  }

  /**
   * Returns the hidden view of the relay, not the relay itself, so callers can observe events but
   * cannot push them.
   */
  public final Observable lifecycleEvents() {
    return lifecycleSubject.hide();
  }
}
