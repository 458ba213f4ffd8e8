/*
 * Static info screen with a back button that finishes the activity, tappable website and mail
 * links, terms and privacy texts that open PDFs, and the installed app version. Terms and privacy
 * use the same language-then-English lookup through PDFManager and PdfViewer as
 * SlideScreenFragment.
 */
package cydavo.robovoice.com.robovoice;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cydavo.robot.voice.R;

public class DisclaimerActivity extends Activity {

    PDFManager pdfManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disclaimer);

        pdfManager = PDFManager.instance(this);

        //Back Button
        ImageButton imageButtonBack=findViewById(R.id.button_back);
        imageButtonBack.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Link Website
        TextView tv = findViewById(R.id.textViewWebsite);
        // LinkMovementMethod makes the anchor in the TextView respond to taps, so the system opens
        // the address with a matching app.
        Spanned link= Html.fromHtml("<a href='http://www.app-maker.example'>www.app-maker.example</a>");
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(link);

        // Link Mail
        TextView tvMailto = findViewById(R.id.textViewMailTo);
        Spanned linkMail= Html.fromHtml("<a href='mailto:info@app-maker.example'>info@app-maker.example</a>");
        tvMailto.setMovementMethod(LinkMovementMethod.getInstance());
        tvMailto.setText(linkMail);

        // Link Terms
        TextView localesTVTerms = findViewById(R.id.textViewTerms);
        // The empty href only gives the text its link styling; no movement method is set here, so
        // the click listener opens the PDF.
        localesTVTerms.setText(Html.fromHtml("<a href=''>"+getString(R.string.activity_gdrp_tvTerms_text)+"</a>"));
        localesTVTerms.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                showTerms();
            }
        });

        // Link Privacy
        TextView localesTVPrivacy = findViewById(R.id.textViewPrivacy);
        localesTVPrivacy.setText(Html.fromHtml("<a href=''>"+getString(R.string.activity_gdrp_tvPrivacy_text)+"</a>"));
        localesTVPrivacy.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                showPrivacy();
            }
        });

        // App-Version
        TextView textViewAppVersion = findViewById(R.id.textViewAppVersion);
        try {
            // If the package lookup fails, the view keeps its layout text.
            textViewAppVersion .setText("App Version: "+getPackageManager().getPackageInfo(getPackageName(),0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void showPrivacy() {
        // The locale language picks the folder, so de gives Documents/GDPR/de/GDPR.pdf; a null
        // result from checkIfDocumentAvailable switches to the English Privacy Policy.pdf.
        String localePath = "Documents/GDPR/"+getResources().getConfiguration().locale.getLanguage()+"/GDPR.pdf";
        String pdfPath =  pdfManager.checkIfDocumentAvailable(localePath) ==null ? "Documents/GDPR/en/Privacy Policy.pdf" : localePath;
        PdfViewer.start(this, pdfPath);
    }

    public void showTerms() {
        // Language es tries Documents/GDPR/es/Terms and Conditions.pdf; if PDFManager returns null
        // for it, the English Terms of Use.pdf opens instead.
        String localePath = "Documents/GDPR/"+getResources().getConfiguration().locale.getLanguage()+"/Terms and Conditions.pdf";
        String pdfPath =  pdfManager.checkIfDocumentAvailable(localePath) ==null ? "Documents/GDPR/en/Terms of Use.pdf" : localePath;
        PdfViewer.start(this, pdfPath);
    }
}
