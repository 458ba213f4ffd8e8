/*
 * Plain data holder that the chat list reads through the MessageContentType.Image getters. The
 * optional image and voice are set after construction, and each stays null when absent. The effect
 * and the three seekbar values are fixed at construction; the two-argument constructor leaves them
 * at their defaults.
 */
package cydavo.robovoice.com.data.model;

import com.stfalcon.chatkit.commons.models.MessageContentType;

import java.util.Date;

/**
 * A chat message: its text is spoken with the effect and the three seekbar values it carries.
 * It may also hold an image or a voice recording.
 */
public class Message implements MessageContentType.Image {

    private User user;
    private String text;
    /**
     * Stamped with the moment the object is built; no setter changes it.
     */
    private Date createdAt = new Date();
    private Image image;
    private Voice voice;
    /**
     * 0 to 7 are the effects spy through robotOff, 8 is no effect.
     */
    private int effect = 8;
    /**
     * Same defaults (33, 27 and 33) as the chat fragment's own fields, so a message made without
     * explicit settings carries the same values.
     */
    private int valueSemiTones = 33;
    private int valueRateChange = 27;
    private int valueTempoChange = 33;

    public Message(User user, String text) {
        this.user = user;
        this.text = text;
    }

    public Message(User user, String text, int effect, int valueSemiTones, int valueRateChange, int valueTempoChange) {
        // Delegates first, so the user and text are set exactly as in the short constructor before
        // the voice settings are overwritten.
        this(user, text);
        this.effect = effect;
        this.valueSemiTones = valueSemiTones;
        this.valueRateChange = valueRateChange;
        this.valueTempoChange = valueTempoChange;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public Date getCreatedAt() {
        return createdAt;
    }

    @Override
    public String getImageUrl() {
        // Returns null when no image was attached. The Image's private url is readable here
        // because Image is a nested class of Message.
        return image == null ? null : image.url;
    }

    /**
     * Null unless setVoice was called.
     */
    public Voice getVoice() {
        return voice;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public void setVoice(Voice voice) {
        this.voice = voice;
    }

    public int getEffect() {
        return effect;
    }

    public int getValueSemiTones() {
        return valueSemiTones;
    }

    public int getValueRateChange() {
        return valueRateChange;
    }

    public int getValueTempoChange() {
        return valueTempoChange;
    }

    public static class Image {

        private String url;

        public Image(String url) {
            this.url = url;
        }
    }

    public static class Voice {

        private String url;
        /**
         * In seconds.
         */
        private int duration;

        public Voice(String url, int duration) {
            this.url = url;
            this.duration = duration;
        }

        public String getUrl() {
            return url;
        }

        public int getDuration() {
            return duration;
        }
    }
}
