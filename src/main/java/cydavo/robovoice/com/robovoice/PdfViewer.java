/*
 * Renders a PDF from the assets as a vertical stack of bitmaps inside a ScrollView; start launches
 * it with the asset path. onCreate copies the asset to the cache, opens the copy with PdfRenderer
 * and renders each page once into a bitmap scaled to the screen width. All page bitmaps are held
 * in memory at once. If the copy or the rendering throws an IOException, the activity logs it and
 * finishes.
 */
package cydavo.robovoice.com.robovoice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shows every page of a PDF from the assets, one under the other, at the screen's width.
 */
public class PdfViewer extends Activity {

    private static final String EXTRA_PATH = "EXTRA_PATH";

    public static void start(Context context, String path) {
        Intent starter = new Intent(context, PdfViewer.class);
        starter.putExtra(EXTRA_PATH, path);
        // Starting an activity from a context that is not an activity, such as the application,
        // requires a new task.
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout pages = new LinearLayout(this);
        pages.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(pages);
        setContentView(scrollView);

        try {
            // PdfRenderer needs a seekable file, so the asset is copied to the cache first.
            File file = copyAsset(getIntent().getStringExtra(EXTRA_PATH));
            ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            PdfRenderer renderer = new PdfRenderer(descriptor);
            int width = getResources().getDisplayMetrics().widthPixels;
            for (int i = 0; i < renderer.getPageCount(); i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                // Keeps the page's aspect ratio with integer division. Example: a 1080-pixel-wide
                // screen and a 612 by 792 page give a 1080 by 1397 bitmap.
                Bitmap bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(), Bitmap.Config.ARGB_8888);
                // Pages are transparent where nothing is drawn.
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                // Closed before the next openPage, since PdfRenderer allows only one open page at
                // a time.
                page.close();

                ImageView imageView = new ImageView(this);
                imageView.setAdjustViewBounds(true);
                imageView.setImageBitmap(bitmap);
                pages.addView(imageView);
            }
            // The renderer owns the descriptor and closes it too.
            renderer.close();
        } catch (IOException e) {
            e.printStackTrace();
            finish();
        }
    }

    private File copyAsset(String path) throws IOException {
        // A fixed file name, so each opened document replaces the previous copy.
        File file = new File(getCacheDir(), "document.pdf");
        InputStream in = getAssets().open(path);
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int count;
            // read returns -1 at the end of the stream, and each pass writes exactly the bytes it
            // read.
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
        } finally {
            in.close();
            out.close();
        }
        return file;
    }
}
