/*
 * Shows a URL in a full-screen dialog holding a JavaScript-enabled WebView, and reports through
 * CloseListener when the page navigates to the fixed close URL. newInstance stores the URL in the
 * arguments, onCreate reads it back, and onCreateView builds the WebView, attaches
 * CloseDetectingClient and starts the load. The client holds the fragment weakly and reaches it
 * through closeFromWeb and dispatchClose. The fragment does not dismiss itself, so the listener
 * decides what closing does.
 */
package app.activation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.DialogFragment;

import app.auth.StyleIds;

import java.lang.ref.WeakReference;

public class WebDialogFragment extends DialogFragment {
  public static WebDialogFragment newInstance(String url) {
    WebDialogFragment frag = new WebDialogFragment();
    Bundle args = new Bundle();
    args.putString("URL_TO_LOAD", url);
    frag.setArguments(args);
    return frag;
  }
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(DialogFragment.STYLE_NORMAL, StyleIds.FullScreen_Dialog);
    if (getArguments() != null) {
      url = getArguments().getString("URL_TO_LOAD");
    }
  }
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    WebView myWebView = new WebView(getActivity());
    WebSettings webSettings = myWebView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    myWebView.requestFocus(View.FOCUS_DOWN);
    // The client keeps only a weak reference, so the WebView does not hold the fragment alive.
    myWebView.setWebViewClient(new CloseDetectingClient(this));
    myWebView.loadUrl(url);
    return myWebView;
  }
  public void setCloseListener(CloseListener closeListener) {this.closeListener = closeListener;}
  private void dispatchClose() {
    // With no listener set, a close request from the page is ignored and the dialog stays open.
    if (closeListener != null) {closeListener.onClose();}
  }
  private String url;
  private CloseListener closeListener;

  // The page signals that it is done by navigating to the close URL.
  private static class CloseDetectingClient extends WebViewClient {
    public CloseDetectingClient(WebDialogFragment fragment) {
      fragmentRef = new WeakReference<>(fragment);
    }
    private boolean isCloseUrl(String url) {
      return WebDialogFragment.CLOSE_URL.equals(url);
    }
    private void closeHost() {
      WebDialogFragment fragment = (WebDialogFragment) fragmentRef.get();
      // If the fragment is gone, the close request is dropped, but the navigation is still
      // blocked.
      if (fragment != null) {WebDialogFragment.closeFromWeb(fragment);}
    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      // Both overloads are needed because older WebView versions call this string form and newer
      // ones call the request form below.
      if (isCloseUrl(url)) {
        closeHost();
        // Returning true keeps the WebView from loading the close URL itself.
        return true;
      } else {return super.shouldOverrideUrlLoading(view, url);}
    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      if (isCloseUrl(request.getUrl().toString())) {
        closeHost();
        return true;
      } else {return super.shouldOverrideUrlLoading(view, request);}
    }
    private final WeakReference fragmentRef;
  }

  static void closeFromWeb(WebDialogFragment fragment) {fragment.dispatchClose();}
  public interface CloseListener {
    void onClose();
  }
  private static final String CLOSE_URL = "exampleapp://close";
}
