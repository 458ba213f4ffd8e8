package cydavo.robovoice.com.robovoice;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.cydavo.robot.voice.R;

/**
 * Counts launches in the "appraterNew" preferences and decides when the rating prompt appears.
 */
public class AppRater {
    private final static int LAUNCH_UNTIL_PROMPT = 10; // Number of launches until Prompting to Rate
    private final static int LAUNCH_REMIND_LATER_PROMPT = 40;   // Number of launches until prompting again after "Nein danke"

    public static void app_launched(Context mContext) {

        SharedPreferences prefs = mContext.getSharedPreferences("appraterNew", 0);
        SharedPreferences.Editor editor = prefs.edit();

        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        // The counter is incremented and committed before any check, so launches are counted even
        // after the prompt is disabled.
        editor.putLong("launch_count", launch_count);
        editor.commit();

        if (prefs.getBoolean("neverShow", false)) { // "neverShow" is set when the user chose "Jetzt bewerten"; the Prompt never shows again
            return;
        }

        if (prefs.getBoolean("dontshowagain", false)) { // "dontshowagain" is set when the user clicks "Nein danke", which also sets launch_count=0
            if (launch_count < LAUNCH_REMIND_LATER_PROMPT) { // The Prompt shows again only after LAUNCH_REMIND_LATER_PROMPT launches
                return ;
            }
            showRateDialog(mContext, editor); // Shows the Prompt and sets launch_count=LAUNCH_REMIND_LATER_PROMPT
            // show() returns before the user answers, so 40 is committed first and a button tap
            // then overwrites it. If the dialog is closed without a button, the count stays at 40
            // and the prompt returns on the next launch.
            editor.putLong("launch_count", LAUNCH_REMIND_LATER_PROMPT);
            editor.commit();
            return ;
        }

        // Until a button is pressed, the prompt appears on every launch from the 10th on. After
        // "Später erinnern" the count restarts at 0, so the prompt returns 10 launches later.
        if (launch_count >= LAUNCH_UNTIL_PROMPT) { // When this is true, it shows the prompt for launch_counts >= LAUNCH_UNTIL_PROMPT
            showRateDialog(mContext, editor);
        }

    }

    /**
     * The editor must belong to the "appraterNew" preferences. The buttons write through it after
     * the dialog has closed.
     */
    public static void showRateDialog(final Context mContext, final SharedPreferences.Editor editor) { // Shows the Prompt when called
        final AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        dialog.setTitle("App bewerten");
        dialog.setIcon(R.mipmap.robot_icon);
        dialog.setMessage("\"Wir hoffen sehr dass Ihnen die App gefällt und versuchen diese immer weiter zu verbessern und mit neuen Funktionen auszubauen. Es würde uns sehr freuen, wenn Sie uns positiv bewerten und uns damit helfen. Herzlichen Dank für Ihre Unterstützung.\"");

        dialog.setPositiveButton("Jetzt bewerten", new DialogInterface.OnClickListener() { // When "Rate it now" is clicked, sends to Play Store via Intent and sets "neverShow"
            public void onClick(DialogInterface dialog, int which) {
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mContext.getPackageName())));
                if (editor != null) {
                    editor.putBoolean("neverShow", true);
                    editor.commit();
                }
                dialog.dismiss();
            }
        });
        // This button does not set dontshowagain, so the 10-launch threshold applies again.
        dialog.setNegativeButton("Später erinnern", new DialogInterface.OnClickListener() { // When "Remind me later" is clicked, resets launch_count to 0
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                editor.putLong("launch_count", 0);
                editor.commit();
            }
        });
        dialog.setNeutralButton("Nein danke", new DialogInterface.OnClickListener() { // When "No thanks" is clicked, sets "dontshowagain" to true and resets launch_count to 0
            public void onClick(DialogInterface dialog, int which) {
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    editor.putLong("launch_count", 0);
                    editor.commit();
                }
                dialog.dismiss();
            }
        });
        dialog.create().show(); // Shows the Prompt
    }
}
