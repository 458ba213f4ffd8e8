package cydavo.robovoice.com.robovoice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Drawer entry "share": hands the app's store link, as MainActivity's rating prompt builds it, to
 * the system share sheet and closes.
 */
public class ShareActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        share.putExtra(Intent.EXTRA_TEXT, "market://details?id=" + getPackageName());
        startActivity(Intent.createChooser(share, getString(R.string.app_name)));
        finish();
    }
}
