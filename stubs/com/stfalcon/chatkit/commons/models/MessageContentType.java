// A small stand-in for the chat library's content types (the library is not served): a message
// with an image URL is shown by the image holder.
package com.stfalcon.chatkit.commons.models;

public interface MessageContentType {
    interface Image extends IMessage {
        String getImageUrl();
    }
}
