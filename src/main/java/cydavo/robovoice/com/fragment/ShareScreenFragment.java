/*
 * Exports the samples of the home screen's last played voice as a WAV file in the app cache and
 * offers the file through the system share sheet. A click on the share button reads lastSamples
 * and lastSampleRate from the home fragment's TextVoidTalk, writes them with writeWav, and turns
 * the file into a content URI through the app's FileProvider. Nothing is shared until a voice has
 * been played, and each share overwrites the same cached file.
 */
package cydavo.robovoice.com.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import cydavo.robovoice.com.robovoice.MainActivity;
import cydavo.robovoice.com.robovoice.databinding.FragmentShareScreenBinding;
import cydavo.robovoice.com.talk.TextVoidTalk;

/**
 * Shares the voice the home screen played last, with its effects, as a WAV file.
 */
public class ShareScreenFragment extends Fragment {

    /**
     * Request code sent with the storage permission request, so the result can be matched to it.
     */
    private static final int REQUEST_WRITE_STORAGE = 14;

    public static ShareScreenFragment newInstance() {
        return new ShareScreenFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentShareScreenBinding binding = FragmentShareScreenBinding.inflate(inflater, container, false);
        binding.btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareVoice();
            }
        });
        return binding.getRoot();
    }

    /**
     * Storage is asked for only below Android 10 (API 29), which is where the manifest requests it.
     */
    public void permissions() {
        // The request is also skipped when the fragment has no activity or when the permission is
        // already granted.
        if (Build.VERSION.SDK_INT < 29 && getActivity() != null
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_STORAGE);
        }
    }

    private void shareVoice() {
        // The hosting activity is cast to MainActivity. The TextVoidTalk is null-checked below,
        // since the home fragment may not have created it yet.
        TextVoidTalk textVoidTalk = ((MainActivity) getActivity()).homeFragment.textVoidTalk;
        if (textVoidTalk == null || textVoidTalk.lastSamples == null) {
            Toast.makeText(getActivity(), "Play a voice first, then share it.", Toast.LENGTH_LONG).show();
            return;
        }
        try {
            // A subdirectory of the cache, which the FileProvider must expose for getUriForFile to
            // succeed; mkdirs does nothing when the directory already exists.
            File dir = new File(getActivity().getCacheDir(), "share");
            dir.mkdirs();
            // A fixed name, so each share replaces the previous file.
            File file = new File(dir, "robo_voice.wav");
            writeWav(file, textVoidTalk.lastSamples, textVoidTalk.lastSampleRate);

            // The authority is the package name plus ".fileprovider"; it must match the provider
            // declared in the manifest, or getUriForFile throws.
            Uri uri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", file);
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("audio/wav");
            share.putExtra(Intent.EXTRA_STREAM, uri);
            // Gives the receiving app temporary read access to the content URI.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(share, null));
        } catch (IOException e) {
            // Write failures are only logged; the user gets neither a chooser nor a message.
            e.printStackTrace();
        }
    }

    /**
     * Writes a 44-byte RIFF/WAVE header for 16-bit mono PCM, then the samples, little-endian.
     */
    private static void writeWav(File file, short[] samples, int sampleRate) throws IOException {
        // Two bytes per 16-bit sample. Example: 22,050 samples give a dataSize of 44,100, a
        // 44,144-byte buffer and a RIFF size of 44,136.
        int dataSize = samples.length * 2;
        ByteBuffer buffer = ByteBuffer.allocate(44 + dataSize).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put("RIFF".getBytes("US-ASCII"));
        // The RIFF size counts everything after this field: the 44-byte header minus the 8 bytes
        // of the RIFF id and this size field, plus the data.
        buffer.putInt(36 + dataSize);
        buffer.put("WAVE".getBytes("US-ASCII"));
        buffer.put("fmt ".getBytes("US-ASCII"));
        buffer.putInt(16);                 // size of the fmt chunk
        buffer.putShort((short) 1);        // PCM
        buffer.putShort((short) 1);        // mono
        buffer.putInt(sampleRate);
        // For mono 16-bit audio this is sampleRate times 2; at 22,050 Hz that gives 44,100.
        buffer.putInt(sampleRate * 2);     // bytes per second
        buffer.putShort((short) 2);        // bytes per frame
        buffer.putShort((short) 16);       // bits per sample
        buffer.put("data".getBytes("US-ASCII"));
        buffer.putInt(dataSize);
        // The short view starts at the buffer's current position, right after the 44 header bytes,
        // and keeps the buffer's little-endian order.
        buffer.asShortBuffer().put(samples);

        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(buffer.array());
        } finally {
            // Closed in finally, so the file handle is released even when the write throws.
            out.close();
        }
    }
}
