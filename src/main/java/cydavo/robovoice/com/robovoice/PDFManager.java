package cydavo.robovoice.com.robovoice;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * Looks up the PDF documents (terms, privacy policy) shipped in the app's assets.
 */
public class PDFManager {

    private final Context context;

    private PDFManager(Context context) {
        this.context = context;
    }

    public static PDFManager instance(Context context) {
        return new PDFManager(context);
    }

    /**
     * Returns the asset path when the assets hold that document, otherwise null.
     */
    public String checkIfDocumentAvailable(String path) {
        try {
            InputStream inputStream = context.getAssets().open(path);
            inputStream.close();
            return path;
        } catch (IOException e) {
            return null;
        }
    }
}
