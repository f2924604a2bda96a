/*
 * Static entry points, marked JvmStatic, wrap UI callbacks and UI setter calls so interactions can
 * be recorded. Callbacks such as clicks, check changes, seek-bar touches and date changes go to
 * one of four lazily built trackers, all built on the shared interactionHandler. Setters first
 * mark their change as suppressed or programmatic, then make the real platform call. Listener and
 * watcher registrations do the reverse: they make the real call first and then tell the tracker.
 * Tracking work runs inside runSafely, so its failures never reach the app, while failures of the
 * platform call are logged and rethrown unchanged.
 */
package app.ui.instrumentation

import android.content.DialogInterface
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.view.View
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
import android.widget.CompoundButton
import android.widget.CompoundButton.OnCheckedChangeListener
import android.widget.DatePicker
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.TextView.BufferType
import androidx.fragment.app.Fragment
import app.capture.InteractionListener
import app.fragments.FragmentComponentInfo
import app.fragments.FragmentLifecycleTracker
import app.fragments.VisibleFragmentTracker
import app.heap.autocapture.HeapAutocaptureSource
import app.interaction.ClickTracker
import app.interaction.CompoundButtonTracker
import app.interaction.PickerTracker
import app.interaction.TextChangeTracker
import heap.HeapErrorHandler
import logging.Logger
import app.tracking.EventType2
import app.tracking.TrackingSuppressor

object ViewInstrumentation {
  /**
   * The setter is private, so only this object can replace the handler. Each tracker reads the
   * value when it is first built, so a later replacement would not reach trackers that already
   * exist.
   */
  internal var interactionHandler: InteractionListener =
      InteractionEventHandler()
    private set

  /**
   * Trackers are built on first use, not when the object loads; the PickerTracker below also
   * handles DatePicker changes.
   */
  private val clickTracker by lazy {
    ClickTracker(interactionHandler)
  }
  private val textWatcherTracker by lazy {
    TextChangeTracker(interactionHandler)
  }
  private val compoundButtonTracker by lazy {
    CompoundButtonTracker(interactionHandler)
  }
  private val seekBarTracker by lazy {
    PickerTracker(interactionHandler)
  }

  // Runs tracking work unless tracking is disabled; any failure except ThreadDeath is
  // reported and never reaches the caller.
  private inline fun runSafely(block: () -> Unit) {
    try {
      if (!HeapErrorHandler.isShuttingDown) {
        block()
      }
    } catch (death: ThreadDeath) {
      // ThreadDeath is rethrown so that a thread being stopped still terminates instead of being
      // swallowed here.
      throw death
    } catch (thr: Throwable) {
      // Any other failure in tracking code is passed to shutDown and not rethrown, so instrumented
      // app code keeps running.
      HeapErrorHandler.shutDown(thr)
    }
  }

  @JvmStatic fun setTextWithBufferType(view: TextView?, text: CharSequence?, type: BufferType?) {
    // TEXT_CHANGE suppression is requested before setText, because setText notifies the view's
    // text watchers synchronously during the call.
    runSafely {
      TrackingSuppressor.suppress(EventType2.TEXT_CHANGE)
    }
    try {
      // A null view fails here with NullPointerException. That error, like any failure of setText
      // itself, is logged under the source name from HeapAutocaptureSource and rethrown to the
      // caller rather than absorbed.
      view!!.setText(text, type)
    } catch (thr: Throwable) {
      Logger.debug(
          "User-caused error invoking TextView.setText(CharSequence, BufferType) for TextView (" +
              view + "), CharSequence (" + text + "), and BufferType (" + type +
              "). Rethrowing exception. Check your code.", HeapAutocaptureSource.getSourceInfo().name)
      throw thr
    }
  }

  @JvmStatic fun onDateChanged(view: DatePicker?, year: Int, month: Int, day: Int) {
    runSafely {
      // Date changes go to the PickerTracker, the same instance that handles seek bars.
      seekBarTracker.reportDateChange(view, year, month, day)
    }
  }

  @JvmStatic fun onDialogClick(dialog: DialogInterface?, which: Int) {
    runSafely {
      clickTracker.reportDialogClick(dialog, which)
    }
  }

  @JvmStatic fun onSpanClick(span: ClickableSpan?, widget: View?) {
    runSafely {
      clickTracker.reportSpanClick(span, widget)
    }
  }

  @JvmStatic fun onViewClick(view: View?) {
    runSafely {
      clickTracker.reportTouch(view)
    }
  }

  @JvmStatic fun onViewActivated(view: View?) {
    runSafely {
      // Activation is reported exactly like a click, through reportTouch.
      clickTracker.reportTouch(view)
    }
  }

  @JvmStatic fun onItemClick(parent: AdapterView<*>?, view: View?) {
    runSafely {
      // Adapter item clicks are reported with both the parent AdapterView and the clicked child
      // view.
      clickTracker.reportSpinnerSelection(parent, view)
    }
  }

  @JvmStatic fun onCompoundButtonChecked(compoundButton: CompoundButton?, checked: Boolean) {
    runSafely {
      compoundButtonTracker.reportCheckChange(compoundButton, checked)
    }
  }

  @JvmStatic fun onStartTrackingTouch(seekBar: SeekBar?) {
    runSafely {
      // Touch start only records the seek bar's state; the report itself is made at touch stop.
      seekBarTracker.recordSeekBarProgress(seekBar)
    }
  }

  @JvmStatic fun onStopTrackingTouch(seekBar: SeekBar?) {
    runSafely {
      seekBarTracker.reportSeekBarStop(seekBar)
    }
  }

  @JvmStatic
  fun setCompoundButtonChecked(compoundButton: CompoundButton?, isChecked: Boolean) {
    runSafely {
      // The check is marked as programmatic before isChecked is assigned, because assigning it can
      // fire the OnCheckedChangeListener synchronously, which leads back into
      // onCompoundButtonChecked.
      compoundButtonTracker.markProgrammaticCheck(compoundButton, isChecked)
    }
    try {
      compoundButton!!.isChecked = isChecked
    } catch (thr: Throwable) {
      Logger.debug(
          "User-caused error invoking CompoundButton.setChecked(Boolean) for CompoundButton (" +
              compoundButton + ") and Boolean value (" + isChecked +
              "). Rethrowing exception. Check your code.", HeapAutocaptureSource.getSourceInfo().name)
      throw thr
    }
  }

  @JvmStatic fun setOnCheckedChangeListenerSafely(
      compoundButton: CompoundButton?,
      listener: OnCheckedChangeListener?
  ) {
    try {
      // The real call comes first, so if it throws, the tracker is never told about a listener
      // that was not installed.
      compoundButton!!.setOnCheckedChangeListener(listener)
    } catch (thr: Throwable) {
      Logger.debug(
          "User-caused error invoking CompoundButton.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener) for CompoundButton (" +
              compoundButton + ") and CompoundButton.OnCheckedChangeListener (" + listener +
              "). Rethrowing exception. Check your code.", HeapAutocaptureSource.getSourceInfo().name)
      throw thr
    }
    runSafely {
      compoundButtonTracker.markListenerSet(compoundButton, listener)
    }
  }

  @JvmStatic fun toggleCompoundButton(compoundButton: CompoundButton?) {
    runSafely {
      // The toggle is marked as programmatic before it runs, for the same reason as
      // setCompoundButtonChecked: toggle can fire the checked-change listener.
      compoundButtonTracker.markProgrammaticEvent(compoundButton)
    }
    try {
      compoundButton!!.toggle()
    } catch (thr: Throwable) {
      Logger.debug(
          "User-caused error invoking CompoundButton.toggle() for CompoundButton (" +
              compoundButton + "). Rethrowing exception. Check your code.",
          HeapAutocaptureSource.getSourceInfo().name)
      throw thr
    }
  }

  @JvmStatic fun setSpinnerItemSelectedListener(
      spinner: Spinner?,
      listener: OnItemSelectedListener?
  ) {
    runSafely {
      // The spinner is marked before the new listener is assigned.
      clickTracker.markSpinnerIgnoreInit(spinner)
    }
    try {
      spinner!!.onItemSelectedListener = listener
    } catch (thr: Throwable) {
      Logger.debug(
          "User-caused error invoking Spinner.setOnItemSelectedListener(OnItemSelectedListener) for Spinner (" +
              spinner + ") and OnItemSelectedListener (" + listener +
              "). Rethrowing exception. Check your code.", HeapAutocaptureSource.getSourceInfo().name)
      throw thr
    }
  }

  @JvmStatic fun addTextWatcherSafely(view: TextView?, watcher: TextWatcher?) {
    try {
      // The watcher is registered first; watchTextView runs only if addTextChangedListener
      // returned normally.
      view!!.addTextChangedListener(watcher)
    } catch (thr: Throwable) {
      Logger.debug(
          "User-caused error invoking TextView.addTextChangedListener(TextWatcher) for TextView (" +
              view + ") and TextWatcher (" + watcher +
              "). Rethrowing exception.Check your code.", HeapAutocaptureSource.getSourceInfo().name)
      throw thr
    }
    runSafely {
      textWatcherTracker.watchTextView(view)
    }
  }

  @JvmStatic fun onFragmentUserVisibilityChanged(
      fragment: Fragment?,
      isVisibleToUser: Boolean
  ) {
    runSafely {
      // A null fragment records nothing. Otherwise, the fragment is wrapped in a new
      // FragmentComponentInfo and passed with the shared VisibleFragmentTracker instance.
      if (fragment != null) {
        FragmentLifecycleTracker.trackCreated(
            VisibleFragmentTracker.instance, FragmentComponentInfo(fragment))
      }
    }
  }

  @JvmStatic fun onFragmentResumed(fragment: Fragment?) {
    runSafely {
      if (fragment != null) {
        // Same null check and wrapping as above, but recorded through trackViewCreated.
        FragmentLifecycleTracker.trackViewCreated(
            VisibleFragmentTracker.instance, FragmentComponentInfo(fragment))
      }
    }
  }

  @JvmStatic fun onFragmentPaused(fragment: Fragment?) {
    runSafely {
      if (fragment != null) {
        // Same pattern, recorded through trackResumed.
        FragmentLifecycleTracker.trackResumed(
            VisibleFragmentTracker.instance, FragmentComponentInfo(fragment))
      }
    }
  }

  @JvmStatic fun onFragmentHiddenChanged(fragment: Fragment?, isVisibleToUser: Boolean) {
    runSafely {
      if (fragment != null) {
        // Same pattern, recorded through trackDestroyed.
        FragmentLifecycleTracker.trackDestroyed(
            VisibleFragmentTracker.instance, FragmentComponentInfo(fragment))
      }
    }
  }

  @JvmStatic fun flushEvents() {
    runSafely {
      // Its only effect is a call to TrackingSuppressor.suppressAll inside runSafely.
      TrackingSuppressor.suppressAll()
    }
  }

  @JvmStatic fun setTextResource(view: TextView?, resid: Int) {
    runSafely {
      // As in setTextWithBufferType, suppression comes before the synchronous setText call.
      TrackingSuppressor.suppress(EventType2.TEXT_CHANGE)
    }
    try {
      view!!.setText(resid)
    } catch (thr: Throwable) {
      Logger.debug(
          "User-caused error invoking TextView.setText(Int) for TextView (" + view +
              ") and Int (" + resid + "). Rethrowing exception. Check your code.",
          HeapAutocaptureSource.getSourceInfo().name)
      throw thr
    }
  }

  @JvmStatic
  fun setTextCharSequence(textView: TextView?, text: CharSequence?) {
    runSafely {
      // Same suppress-then-set order; a null textView fails and is rethrown like any setText
      // error.
      TrackingSuppressor.suppress(EventType2.TEXT_CHANGE)
    }
    try {
      textView!!.text = text
    } catch (thr: Throwable) {
      Logger.debug(
          "User-caused error invoking TextView.setText(CharSequence) for TextView (" +
              textView + ") and CharSequence (" + text + "). Rethrowing exception. Check your code.",
          HeapAutocaptureSource.getSourceInfo().name)
      throw thr
    }
  }

  /**
   * Sets the text as setTextCharSequence does and gives the view the same text as its content
   * description, so the text is read out and recorded alike.
   */
  @JvmStatic
  fun setTextAndInstrumentContentDescription(textView: TextView?, text: CharSequence?) {
    // The content description is set only if setTextCharSequence returned normally. A null view
    // has already thrown there, so the safe call never actually skips.
    setTextCharSequence(textView, text)
    textView?.contentDescription = text
  }
}
