/*
 * Shared static helpers for the voice app. It holds a fixed table of sixteen language entries,
 * each pairing a display name, a two-letter code, a language_COUNTRY tag, a sample sentence and a
 * flag image resource. It also has toast and soft-keyboard helpers. The resource-id toast overload
 * resolves its string and hands off to the String overload, so both use one length choice. The
 * helpers keep no state of their own.
 */
package cydavo.robovoice.com.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.cydavo.robot.voice.R;

import cydavo.robovoice.com.models.SupportedLanguages;

public class AppUtils {

    /**
     * The array is public and non-final, so every caller shares it and any caller can reassign it
     * or its elements; entries are listed alphabetically by English name.
     */
    public static SupportedLanguages arrLanguages[] = new SupportedLanguages[]{
            new SupportedLanguages("Danish", "da", "da_DK", "Hej Jeg ønsker dig en god dag! Hav det sjovt!", R.mipmap.danish_flag),
            new SupportedLanguages("Dutch", "nl", "nl_NL", "Hallo Ik wens u een goede dag! Veel plezier!", R.mipmap.dutch_flag),
            new SupportedLanguages("English", "en", "en_US", "Hello I wish you a good day! Have fun!", R.mipmap.english_flag),
            new SupportedLanguages("French", "fr", "fr_FR", "Bonjour, Je vous souhaite une bonne journée! S'amuser!", R.mipmap.french_flag),
            new SupportedLanguages("German", "de", "de_DE", "Hallo Ich wünsche Ihnen einen guten Tag! Habe Spaß!", R.mipmap.german_flag),
            new SupportedLanguages("Italian", "it", "it_IT", "Ciao Vi auguro una buona giornata! Divertiti!", R.mipmap.italian_flag),
            new SupportedLanguages("Japanese", "ja", "ja_JP", "こんにちは私は良い一日あなたを望みます！楽しむ！", R.mipmap.japanese_flag),
            new SupportedLanguages("Korean", "ko", "ko_KR", "안녕하세요 좋은 하루 당신에게 기원합니다! 재미를!", R.mipmap.korean_flag),
            new SupportedLanguages("Polish", "pl", "pl_PL", "Witam Życzę miłego dnia! Baw się dobrze!", R.mipmap.polish_flag),
            new SupportedLanguages("Portuguese", "pt", "pt_PT", "Olá eu desejo-lhe um bom dia! Diverta-se!", R.mipmap.portuguese_flag),
            new SupportedLanguages("Russian", "ru", "ru_RU", "Здравствуйте, я желаю вам хорошего дня! Повеселись!", R.mipmap.russian_flag),
            new SupportedLanguages("Slovak", "sk", "sk_SK", "Dobrý deň, prajem vám dobrý deň! Bavte sa!", R.mipmap.slovak_flag),
            new SupportedLanguages("Spanish", "es", "es_ES", "Hola les deseo un buen día! ¡Que te diviertas!", R.mipmap.spanish_flag),
            new SupportedLanguages("Swedish", "sv", "sv_SE", "Hej Jag önskar er en bra dag! Ha så kul!", R.mipmap.swedish_flag),
            new SupportedLanguages("Turkish", "tr", "tr_TR", "Merhaba iyi günler diliyorum! İyi eğlenceler!", R.mipmap.turkish_flag),
            new SupportedLanguages("Ukrainian", "uk", "uk_UA", "Привіт, я бажаю вам доброго дня! Удачі!", R.mipmap.ukrainian_flag)

    };


    /**
     * Looks up the text through the context's resources, then delegates; an id with no matching
     * string resource makes getString throw before any toast is created.
     */
    public static void showToast(Context context, int id, boolean isLong) {
        String message = context.getString(id);

        showToast(context, message, isLong);


    }

    /**
     * Chooses Toast.LENGTH_LONG when islong is true and Toast.LENGTH_SHORT otherwise, then shows
     * the toast at once.
     */
    public static void showToast(Context context, String message, boolean islong) {

        if (islong) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }

    }

    public static void hideKeyboard(View view, Context context) {
        // A null view is skipped without error, because the view's window token is what identifies
        // which window's keyboard to dismiss.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 0 passes no extra conditions, so the keyboard is hidden however it was opened.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
