/*
 * Shows one HTML page from the app's html/ asset folder in a WebView and turns some of its links
 * into in-app PDF views or an external browser launch. newInstance stores the file name and a
 * title in the arguments; onCreateView reads the file name to load the page, and onResume reads
 * the title for the host's action bar. The impressum page is read as text first so that its
 * version placeholder can be replaced with the installed package's version name. Terms and privacy
 * links look up a PDF for the device language through PDFManager and open it in PdfViewer.
 */
package cydavo.robovoice.com.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydavo.robot.voice.R;

import java.io.IOException;
import java.io.InputStream;

import cydavo.robovoice.com.robovoice.MainActivity;
import cydavo.robovoice.com.robovoice.PDFManager;
import cydavo.robovoice.com.robovoice.PdfViewer;

public class SlideScreenFragment extends Fragment {

    /**
     * Argument keys written by newInstance and read in onCreateView and onResume; the fragment
     * expects both to be set.
     */
    public static final String ARGS_TITLE = "ARGS_TITLE";
    public static final String ARGS_TEXT_FILENAME = "ARGS_TEXT_FILENAME";

    @BindView(R.id.fragment_static_webview)
    WebView webView;
    PDFManager pdfManager;

    public static SlideScreenFragment newInstance(String textFilename, String title) {
        Bundle bundle = new Bundle();
        bundle.putString(ARGS_TEXT_FILENAME, textFilename);
        bundle.putString(ARGS_TITLE, title);

        SlideScreenFragment f = new SlideScreenFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_slide_screen, container, false);
        ButterKnife.bind(this, view);
        pdfManager = PDFManager.instance(getActivity());
        String filename=getArguments().getString(ARGS_TEXT_FILENAME);
        webView = view.findViewById(R.id.fragment_static_webview);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);

        // The file name must be present in the arguments, since a null name would throw here. Only
        // impressum.html takes the text-rewriting path.
        if (filename.equals("impressum.html")) {
            String impressum ="";
            try
            {
                //Load text from file
                InputStream is = getActivity().getAssets().open("html/"+ filename);
                // The buffer is sized from available() and filled in one read. If opening or
                // reading fails, impressum stays empty and an empty page is loaded.
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                impressum = new String(buffer);
            }
            catch (IOException ex)
            {
                ex.printStackTrace();
            }

            // Set PackageVersion
            try {
                // replaceAll treats its first argument as a regular expression, so each dot
                // matches any character. With a versionName of 2.0 the text becomes App version
                // 2.0; if the package lookup fails, the placeholder stays as it is.
                impressum = impressum.replaceAll("App version X.X","App version "+getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // Load into WebView
            webView.loadDataWithBaseURL("file:///android_asset/html/", impressum, "text/html", null, null);
        } else {
            webView.loadUrl("file:///android_asset/html/" + filename);
        }

        // Returning true means the fragment handled the URL and the WebView does not navigate;
        // false lets the WebView load it itself. Terms and privacy match by suffix, so any URL
        // ending in Terms_of_Use or Privacy_Policy opens a PDF, while the external site must match
        // exactly and goes to an app via ACTION_VIEW. Any exception falls through to false.
        webView.setWebViewClient(new WebViewClient() { //Needed to handle link inside html
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    if (url.endsWith("Terms_of_Use")) {
                        showTerms();
                        return true;
                    } else if (url.endsWith("Privacy_Policy")) {
                        showPrivacy();
                        return true;
                    } else if (url.equals("http://www.app-maker.example/")) {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(i);
                        return true;
                    }
                }  catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
        return view;
    }

    /**
     * Tries the PDF for the device language first, so "de" gives Documents/GDPR/de/GDPR.pdf. If
     * checkIfDocumentAvailable returns null, it falls back to the English "Privacy Policy.pdf",
     * which has a different file name.
     */
    public void showPrivacy() {
        String localePath = "Documents/GDPR/"+getResources().getConfiguration().locale.getLanguage()+"/GDPR.pdf";
        String pdfPath =  pdfManager.checkIfDocumentAvailable(localePath) ==null ? "Documents/GDPR/en/Privacy Policy.pdf" : localePath;
        PdfViewer.start(getActivity(), pdfPath);
    }

    /**
     * Same lookup as showPrivacy, but the localized file is named Terms and Conditions.pdf: with
     * language fr it tries Documents/GDPR/fr/Terms and Conditions.pdf and otherwise opens the
     * English Terms of Use.pdf.
     */
    public void showTerms() {
        String localePath = "Documents/GDPR/"+getResources().getConfiguration().locale.getLanguage()+"/Terms and Conditions.pdf";
        String pdfPath =  pdfManager.checkIfDocumentAvailable(localePath) ==null ? "Documents/GDPR/en/Terms of Use.pdf" : localePath;
        PdfViewer.start(getActivity(), pdfPath);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The class must match exactly, so the title is set only when the host is
        // MainActivity itself and not a subclass. This check also guards the cast.
        if (getActivity().getClass() == MainActivity.class) {
            ((MainActivity) getActivity()).setActionBarTitle(getArguments().getString(ARGS_TITLE));
        }


        // Hide keyboard
        View view = getActivity().getCurrentFocus();
        // getCurrentFocus is null when no view has focus, and then there is no keyboard window to
        // close.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
