/*
 * Binds the item_custom_incoming_image_message layout under a RelativeLayout root to four typed
 * fields. These are a PorterShapeImageView for the image, a TextView for the time, a
 * CircleImageView for the avatar and an ImageView for the online indicator. inflate creates the
 * view tree and passes its root to bind. bind finds the four children by ID in a fixed order and
 * either builds the binding or throws, naming the first missing view. bind is the only caller of
 * the private constructor, so all four fields are non-null whenever a binding exists.
 */
package cydavo.robovoice.com.robovoice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import cydavo.robovoice.com.robovoice.R;

public final class ItemCustomIncomingImageMessageBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; bind fills it by casting the incoming root to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * These fields use library view classes. A view with a matching ID but a different class causes
   * a ClassCastException when its lookup result is assigned in bind.
   */
  @NonNull
  public final PorterShapeImageView image;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final CircleImageView messageUserAvatar;

  @NonNull
  public final ImageView onlineIndicator;

  /**
   * Called only after all four lookups in bind succeed, so no argument is null.
   */
  private ItemCustomIncomingImageMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull PorterShapeImageView image, @NonNull TextView messageTime,
      @NonNull CircleImageView messageUserAvatar, @NonNull ImageView onlineIndicator) {
    this.rootView = rootView;
    this.image = image;
    this.messageTime = messageTime;
    this.messageUserAvatar = messageUserAvatar;
    this.onlineIndicator = onlineIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomIncomingImageMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ItemCustomIncomingImageMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here means the inflater returns the layout's root rather than the parent, and
    // bind needs that root.
    View root = inflater.inflate(R.layout.item_custom_incoming_image_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the top of this item layout. A missing child gives a NullPointerException,
   * and a root that is not a RelativeLayout gives a ClassCastException once all children are
   * found.
   */
  @NonNull
  public static ItemCustomIncomingImageMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The order is image, messageTime, messageUserAvatar, onlineIndicator. If image and
    // onlineIndicator were both absent, the loop would stop at image and the error would name only
    // image.
    missingId: {
      id = R.id.image;
      PorterShapeImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.messageTime;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      id = R.id.messageUserAvatar;
      CircleImageView messageUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (messageUserAvatar == null) {
        break missingId;
      }

      id = R.id.onlineIndicator;
      ImageView onlineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (onlineIndicator == null) {
        break missingId;
      }

      return new ItemCustomIncomingImageMessageBinding((RelativeLayout) rootView, image, messageTime,
          messageUserAvatar, onlineIndicator);
    }
    // Converts the integer ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
