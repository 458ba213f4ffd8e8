// A small stand-in for the chat library's ImageLoader (the library is not served): the adapter
// hands it to the holders, which load images and avatars through it.
package com.stfalcon.chatkit.commons;

import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(ImageView imageView, String url, Object payload);
}
