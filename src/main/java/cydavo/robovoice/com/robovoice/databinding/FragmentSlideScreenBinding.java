/*
 * Wraps the fragment_slide_screen layout: a FrameLayout root containing one WebView, exposed as a
 * typed field. inflate builds the tree and passes it to bind. bind finds the WebView by ID and
 * either returns the binding or throws, naming the missing view.
 */
package cydavo.robovoice.com.robovoice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cydavo.robovoice.com.robovoice.R;

public final class FragmentSlideScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView fragmentStaticWebview;

  /**
   * Private, so only bind creates instances, and only once the WebView has been found.
   */
  private FragmentSlideScreenBinding(@NonNull FrameLayout rootView,
      @NonNull WebView fragmentStaticWebview) {
    this.rootView = rootView;
    this.fragmentStaticWebview = fragmentStaticWebview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSlideScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static FragmentSlideScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_slide_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A missing WebView gives a NullPointerException naming fragment_static_webview. A root that is
   * not a FrameLayout gives a ClassCastException at the cast.
   */
  @NonNull
  public static FragmentSlideScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // With a single lookup, reaching the code after this block always means
    // fragment_static_webview was not found.
    missingId: {
      id = R.id.fragment_static_webview;
      WebView fragmentStaticWebview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentStaticWebview == null) {
        break missingId;
      }

      return new FragmentSlideScreenBinding((FrameLayout) rootView, fragmentStaticWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
