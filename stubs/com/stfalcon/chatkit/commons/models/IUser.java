// A small stand-in for the chat library's user model (the library is not served).
package com.stfalcon.chatkit.commons.models;

public interface IUser {
    String getId();

    String getAvatar();
}
