/*
 * Plain holder for one language entry: display name, short and full codes, sample text and an int
 * image value, all public and set together by the constructor.
 */
package cydavo.robovoice.com.models;

public class SupportedLanguages {

    public String Language;
    public String Language_code;
    public String Language_fullCode;
    public String Sample;
    public int Image;

    public SupportedLanguages(String language, String language_code, String language_fullCode, String sample, int image) {
        Language=language;
        Language_code=language_code;
        Language_fullCode=language_fullCode;
        Sample=sample;
        Image=image;
    }

}
