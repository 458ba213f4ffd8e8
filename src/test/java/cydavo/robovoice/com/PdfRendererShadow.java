/*
 * Robolectric shadows of PdfRenderer and its pages. The constructor reads the whole file, stores
 * each object's body by number, and records every page object's width, height and contents object
 * number. openPage builds a Page through its shadowed constructor, which takes the renderer's
 * shadow to share those lists. render joins the strings the page's content object shows and
 * records them under the destination bitmap.
 */
package cydavo.robovoice.com;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The device's PDF renderer, which Robolectric does not have: it reads the file behind the
 * descriptor, finds its pages (objects of /Type /Page with /MediaBox and /Contents), and renders a
 * page as the text its content stream shows (Tj). RENDERED maps each bitmap rendered to that text.
 */
@Implements(PdfRenderer.class)
public class PdfRendererShadow {
    /**
     * Static, so entries from every renderer and test build up in the same map.
     */
    public static final Map<Bitmap, String> RENDERED = new HashMap<>();
    /**
     * The lazy body stops each match at its own endobj, and only objects of generation 0 match.
     */
    private static final Pattern OBJECT = Pattern.compile("(\\d+) 0 obj(.*?)endobj", Pattern.DOTALL);
    /**
     * \b excludes "/Type /Pages" tree nodes, since the letter after "Page" is a word character.
     * The keys must come in the order Type, MediaBox, Contents, and the box must start at 0 0.
     */
    private static final Pattern PAGE = Pattern.compile(
            "/Type\\s*/Page\\b.*/MediaBox\\s*\\[\\s*0 0 (\\d+) (\\d+)\\s*].*/Contents (\\d+) 0 R", Pattern.DOTALL);

    @RealObject
    private PdfRenderer real;
    private ParcelFileDescriptor input;
    private final Map<String, String> objects = new HashMap<>();
    private final List<String[]> pages = new ArrayList<>();

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        this.input = input;
        String document;
        try (FileInputStream in = new FileInputStream(input.getFileDescriptor())) {
            // ISO-8859-1 maps each byte to exactly one char, so binary stream data cannot fail
            // decoding.
            document = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
        // A file without the PDF header fails here, before any object is parsed.
        if (!document.startsWith("%PDF-")) {
            throw new IOException("not a PDF document");
        }
        for (Matcher object = OBJECT.matcher(document); object.find(); ) {
            objects.put(object.group(1), object.group(2));
            Matcher page = PAGE.matcher(object.group(2));
            if (page.find()) {
                // Width and height stay strings and are parsed only when asked for.
                pages.add(new String[] {page.group(1), page.group(2), page.group(3)});
            }
        }
    }

    @Implementation
    protected int getPageCount() {
        return pages.size();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        // newInstance runs PageShadow's constructor with the real renderer and the index.
        return Shadow.newInstance(PdfRenderer.Page.class,
                new Class<?>[] {PdfRenderer.class, int.class}, new Object[] {real, index});
    }

    @Implementation
    protected void close() throws IOException {
        // Closing the renderer closes the descriptor it was given.
        input.close();
    }

    @Implements(PdfRenderer.Page.class)
    public static class PageShadow {
        private String[] page;
        private PdfRendererShadow renderer;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            // The renderer's shadow is extracted so the page can read its pages and objects lists.
            this.renderer = Shadow.extract(renderer);
            page = this.renderer.pages.get(index);
        }

        @Implementation
        protected int getWidth() {
            return Integer.parseInt(page[0]);
        }

        @Implementation
        protected int getHeight() {
            return Integer.parseInt(page[1]);
        }

        @Implementation
        protected void render(Bitmap destination, Rect clip, Matrix transform, int renderMode) {
            StringBuilder text = new StringBuilder();
            // Example: a contents body "(Hello) Tj (World) Tj" renders as "HelloWorld".
            Matcher shown = Pattern.compile("\\((.*?)\\)\\s*Tj").matcher(renderer.objects.get(page[2]));
            while (shown.find()) {
                text.append(shown.group(1));
            }
            // The clip, transform and mode are not used; only the text is recorded for the bitmap.
            RENDERED.put(destination, text.toString());
        }

        @Implementation
        protected void close() {
        }
    }
}
