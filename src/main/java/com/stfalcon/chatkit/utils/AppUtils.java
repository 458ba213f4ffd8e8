/*
 * Keeps a fixed table of supported languages and two helpers that show a toast. Each table entry
 * pairs a display name, a short language code, a sample greeting in that language and a flag
 * drawable id. The resource-id toast overload turns the id into text through the context and then
 * calls the String overload.
 */
package com.stfalcon.chatkit.utils;

import android.content.Context;
import android.widget.Toast;

import com.stfalcon.chatkit.R;

public class AppUtils {
    public static class SupportedLanguages {

        public String Language;
        public String Language_code;

        public String Sample;

        public int Image;

        /**
         * Stores the four arguments as given, with no checks, so a null string or a zero image id
         * is kept unchanged.
         */
        public SupportedLanguages(String Language, String Language_code, String Sample, int Image )
        {
            this.Language = Language;
            this.Language_code = Language_code;
            this.Sample = Sample;
            this.Image = Image;

        }

    }

    /**
     * The array is public, static and not final, so any caller can swap out the whole array or
     * replace entries. The entries are sorted by English language name.
     */
    public static SupportedLanguages arrLanguages[] = {new SupportedLanguages("Danish","da","Hej Jeg ønsker dig en god dag! Hav det sjovt!",R.drawable.danish_flag),
            new SupportedLanguages("Dutch","nl","Hallo Ik wens u een goede dag! Veel plezier!",R.drawable.dutch_flag),
            new SupportedLanguages("English","en","Hello I wish you a good day! Have fun!",R.drawable.english_flag),
            new SupportedLanguages("French","fr","Bonjour, Je vous souhaite une bonne journée! S'amuser!",R.drawable.french_flag),
            new SupportedLanguages("German","de","Hallo Ich wünsche Ihnen einen guten Tag! Habe Spaß!",R.drawable.german_flag),
            new SupportedLanguages("Italian","it","Ciao Vi auguro una buona giornata! Divertiti!",R.drawable.italian_flag),
            new SupportedLanguages("Japanese","ja","こんにちは私は良い一日あなたを望みます！楽しむ！",R.drawable.japanese_flag),
            new SupportedLanguages("Korean","ko","안녕하세요 좋은 하루 당신에게 기원합니다! 재미를!",R.drawable.korean_flag),
            new SupportedLanguages("Polish","pl","Witam Życzę miłego dnia! Baw się dobrze!",R.drawable.polish_flag),
            new SupportedLanguages("Portuguese","pt","Olá eu desejo-lhe um bom dia! Diverta-se!",R.drawable.portuguese_flag),
            new SupportedLanguages("Russian","ru","Здравствуйте, я желаю вам хорошего дня! Повеселись!",R.drawable.russian_flag),
            new SupportedLanguages("Slovak","sk","Dobrý deň, prajem vám dobrý deň! Bavte sa!",R.drawable.slovak_flag),
            new SupportedLanguages("Spanish","es","Hola les deseo un buen día! ¡Que te diviertas!",R.drawable.spanish_flag),
            new SupportedLanguages("Swedish","sv","Hej Jag önskar er en bra dag! Ha så kul!",R.drawable.swedish_flag),
            new SupportedLanguages("Turkish","tr","Merhaba iyi günler diliyorum! İyi eğlenceler!",R.drawable.turkish_flag),
            new SupportedLanguages("Ukrainian","uk","Привіт, я бажаю вам доброго дня! Удачі!",R.drawable.ukrainian_flag)
    };

    /**
     * Calls the String overload after getString resolves the id, so an unknown id fails there
     * before any toast is built.
     */
    public static void showToast(Context context, int string, boolean lengthLong){
        showToast(context, context.getString(string), lengthLong);
    }

    public static void showToast(Context context, String string, boolean lengthLong) {
        // A true lengthLong picks LENGTH_LONG; false picks LENGTH_SHORT.
        Toast.makeText(context, string, lengthLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
