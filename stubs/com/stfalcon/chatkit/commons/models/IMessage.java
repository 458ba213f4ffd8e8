// A small stand-in for the chat library's message model (the library is not served).
package com.stfalcon.chatkit.commons.models;

import java.util.Date;

public interface IMessage {
    String getText();

    IUser getUser();

    Date getCreatedAt();
}
