package cydavo.robovoice.com;

import android.media.MediaFormat;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * The device's text-to-speech engine, which Robolectric does not have: it reports its languages
 * and writes the WAV file the engine would write (16-bit mono, 22,050 Hz, a tone of 2,205 samples
 * a character), then tells the listener it is done.
 */
@Implements(TextToSpeech.class)
public class TtsEngine extends ShadowTextToSpeech {
    public static final int SAMPLE_RATE = 22050;
    public static final Set<Locale> LANGUAGES = new HashSet<>(Arrays.asList(
            new Locale("da"), new Locale("nl"), Locale.ENGLISH, Locale.GERMAN));

    /** Set by a test: the engine then reports an error instead of writing the file. */
    public static boolean failing;

    @Implementation
    protected Set<Locale> getAvailableLanguages() {
        return LANGUAGES;
    }

    @Implementation
    @Override
    protected int synthesizeToFile(CharSequence text, Bundle params, File file, String utteranceId) throws IOException {
        if (failing) {
            getUtteranceProgressListener().onError(utteranceId);
            return TextToSpeech.ERROR;
        }
        short[] samples = new short[text.length() * SAMPLE_RATE / 10];
        for (int i = 0; i < samples.length; i++) {
            samples[i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * i / SAMPLE_RATE));
        }
        ByteBuffer wav = ByteBuffer.allocate(44 + samples.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + samples.length * 2).put("WAVEfmt ".getBytes())
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(samples.length * 2);
        wav.asShortBuffer().put(samples);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(wav.array());
        }
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_RAW, SAMPLE_RATE, 1);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(file.getPath()), format, wav.array());
        getUtteranceProgressListener().onDone(utteranceId);
        return TextToSpeech.SUCCESS;
    }
}
