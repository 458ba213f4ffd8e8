package cydavo.robovoice.com.data.model;

import com.stfalcon.chatkit.commons.models.IUser;

/**
 * Author of a chat message. The chat's own side has the id "0".
 */
public class User implements IUser {

    private String id;
    private String avatar;
    private boolean online;

    public User(String id, String avatar, boolean online) {
        this.id = id;
        this.avatar = avatar;
        this.online = online;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    public boolean isOnline() {
        return online;
    }
}
