// Stand-in for the rx_activity_result2 library (RxActivityResult), which is not served by any registry here.
// Written from the program's callers. on(fragment).startIntent(intent) gives an Observable that, when
// subscribed, adds a headless fragment to the caller's child FragmentManager; that fragment starts the intent
// for a result and emits one Result when it comes back, then completes and removes itself. Disposing first
// removes it too. If the activity is rebuilt while the started one runs, the result is dropped.
package rx_activity_result2;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class RxActivityResult {

    private RxActivityResult() {
    }

    /**
     * Kept for the callers: results come back through a fragment of the caller, so nothing has to be
     * tracked application-wide.
     */
    public static void register(Application application) {
    }

    public static Builder on(Fragment fragment) {
        return new Builder(fragment);
    }

    public static final class Builder {

        private final Fragment fragment;

        Builder(Fragment fragment) {
            this.fragment = fragment;
        }

        public Observable<Result> startIntent(Intent intent) {
            return Observable.<Result>create(emitter -> {
                if (!fragment.isAdded()) {
                    emitter.onError(new IllegalStateException("Fragment " + fragment + " is not added"));
                    return;
                }
                FragmentManager manager = fragment.getChildFragmentManager();
                ResultFragment resultFragment = new ResultFragment();
                resultFragment.intent = intent;
                resultFragment.emitter = emitter;
                emitter.setCancellable(() -> AndroidSchedulers.mainThread().scheduleDirect(resultFragment::removeSelf));
                manager.beginTransaction().add(resultFragment, null).commitAllowingStateLoss();
            }).subscribeOn(AndroidSchedulers.mainThread());
        }
    }

    /**
     * Starts its intent once it is created and hands the result to its emitter.
     */
    public static final class ResultFragment extends Fragment {

        @Nullable
        Intent intent;
        @Nullable
        ObservableEmitter<Result> emitter;

        private final ActivityResultLauncher<Intent> launcher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), activityResult -> {
                ObservableEmitter<Result> resultEmitter = emitter;
                removeSelf();
                if (resultEmitter != null && !resultEmitter.isDisposed()) {
                    resultEmitter.onNext(new Result(activityResult.getResultCode()));
                    resultEmitter.onComplete();
                }
            });

        public ResultFragment() {
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (intent == null || emitter == null) {
                // rebuilt by the system: nobody waits for this result any more
                removeSelf();
                return;
            }
            try {
                launcher.launch(intent);
            } catch (RuntimeException e) {
                ObservableEmitter<Result> resultEmitter = emitter;
                removeSelf();
                resultEmitter.tryOnError(e);
            }
        }

        void removeSelf() {
            emitter = null;
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
