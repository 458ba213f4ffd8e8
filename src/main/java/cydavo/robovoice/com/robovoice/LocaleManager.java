package cydavo.robovoice.com.robovoice;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * The app speaks the device's language: no setting chooses another one.
 */
public class LocaleManager {

    public static Context setLocale(Context context) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(Locale.getDefault());
        return context.createConfigurationContext(configuration);
    }
}
