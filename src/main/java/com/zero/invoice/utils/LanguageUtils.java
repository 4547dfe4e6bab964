/*
 * Maps the app's integer language codes to locale language strings and builds the list of
 * languages offered for selection. Sixteen codes between 100 and 116 are defined. getLanguage
 * turns a code into a language string, allSupportedLocale returns the same sixteen strings as
 * Locales, and getAllLanguages pairs each code with a native and an English name.
 */
package com.zero.invoice.utils;

import android.content.Context;

import com.zero.invoice.model.LanguageEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;

public class LanguageUtils {

    /**
     * The codes are stored in LanguageEntity by getAllLanguages and translated back to language
     * strings by getLanguage; 101 is not assigned.
     */
    public static int LANGUAGE_ARABIC_CODE = 113;
    public static int LANGUAGE_BULGARIAN = 114;
    public static int LANGUAGE_ENGLISH_CODE = 100;
    public static int LANGUAGE_FRENCH_CODE = 102;
    public static int LANGUAGE_GERMAN_CODE = 103;
    public static int LANGUAGE_HINDI_CODE = 104;
    public static int LANGUAGE_INDONESIAN_CODE = 108;
    public static int LANGUAGE_ITALIAN_CODE = 106;
    public static int LANGUAGE_KHEMER = 116;
    public static int LANGUAGE_MALAY_CODE = 109;
    public static int LANGUAGE_PERSIAN_CODE = 112;
    public static int LANGUAGE_PORTUGUESE_CODE = 107;
    public static int LANGUAGE_RUSSIAN = 115;
    public static int LANGUAGE_SPANISH_CODE = 105;
    public static int LANGUAGE_THAI_CODE = 111;
    public static int LANGUAGE_ZULU_CODE = 110;

    /**
     * Each string getLanguage can return appears here once. The result is a HashSet, so it carries
     * no order.
     */
    public static HashSet<Locale> allSupportedLocale() {
        HashSet<Locale> locales = new HashSet<>();
        locales.add(new Locale("en"));
        locales.add(new Locale("es"));
        locales.add(new Locale("zu"));
        locales.add(new Locale("th"));
        locales.add(new Locale("hi"));
        locales.add(new Locale("fr"));
        locales.add(new Locale("de"));
        locales.add(new Locale("it"));
        locales.add(new Locale("pt"));
        locales.add(new Locale("in"));
        locales.add(new Locale("ms"));
        locales.add(new Locale("fa"));
        locales.add(new Locale("ar"));
        locales.add(new Locale("br"));
        locales.add(new Locale("ru"));
        locales.add(new Locale("kh"));
        return locales;
    }

    /**
     * Instance helper, so getAllLanguages must also be called on a LanguageUtils instance.
     */
    private LanguageEntity createEntity(String name, String translatedName, int code) {
        LanguageEntity entity = new LanguageEntity();
        entity.setLanguageName(name);
        entity.setTranslatedName(translatedName);
        entity.setLanguageCode(code);
        return entity;
    }

    /**
     * Walks the codes in turn and falls back to en for any code not listed, for example 112 gives
     * fa and 999 gives en. The context argument is not read.
     */
    public static String getLanguage(Context context, int language) {
        String locale = "en";

        if (language == LANGUAGE_ENGLISH_CODE)
            locale = "en";
        else if (language == LANGUAGE_SPANISH_CODE)
            locale = "es";
        else if (language == LANGUAGE_ZULU_CODE)
            locale = "zu";
        else if (language == LANGUAGE_THAI_CODE)
            locale = "th";
        else if (language == LANGUAGE_HINDI_CODE)
            locale = "hi";
        else if (language == LANGUAGE_FRENCH_CODE)
            locale = "fr";
        else if (language == LANGUAGE_GERMAN_CODE)
            locale = "de";
        else if (language == LANGUAGE_ITALIAN_CODE)
            locale = "it";
        else if (language == LANGUAGE_PORTUGUESE_CODE)
            locale = "pt";
        else if (language == LANGUAGE_INDONESIAN_CODE)
            locale = "in";
        else if (language == LANGUAGE_MALAY_CODE)
            locale = "ms";
        else if (language == LANGUAGE_PERSIAN_CODE)
            locale = "fa";
        else if (language == LANGUAGE_ARABIC_CODE)
            locale = "ar";
        else if (language == LANGUAGE_BULGARIAN)
            locale = "br";
        else if (language == LANGUAGE_RUSSIAN)
            locale = "ru";
        else if (language == LANGUAGE_KHEMER)
            locale = "kh";
        return locale;
    }

    public ArrayList<LanguageEntity> getAllLanguages() {
        ArrayList<LanguageEntity> arrayList = new ArrayList<>();
        // The first argument is the name shown in the language itself, the second its English
        // name.
        arrayList.add(createEntity("English", "English", LANGUAGE_ENGLISH_CODE));
        arrayList.add(createEntity("Deutsche", "German", LANGUAGE_GERMAN_CODE));
        arrayList.add(createEntity("Français", "French", LANGUAGE_FRENCH_CODE));
        arrayList.add(createEntity("Español", "Spanish", LANGUAGE_SPANISH_CODE));
        arrayList.add(createEntity("हिंदी", "Hindi", LANGUAGE_HINDI_CODE));
        arrayList.add(createEntity("Italiano", "Italian", LANGUAGE_ITALIAN_CODE));
        arrayList.add(createEntity("Português", "Portuguese", LANGUAGE_PORTUGUESE_CODE));
        arrayList.add(createEntity("Indonesia", "Indonesian", LANGUAGE_INDONESIAN_CODE));
        arrayList.add(createEntity("Malaysia", "Malay", LANGUAGE_MALAY_CODE));
        arrayList.add(createEntity("ไทย", "Thai", LANGUAGE_THAI_CODE));
        arrayList.add(createEntity("Zulu", "Zulu", LANGUAGE_ZULU_CODE));
        arrayList.add(createEntity("فارسی", "Persian", LANGUAGE_PERSIAN_CODE));
        arrayList.add(createEntity("عربى", "Arabic", LANGUAGE_ARABIC_CODE));
        arrayList.add(createEntity("български", "Bulgarian", LANGUAGE_BULGARIAN));
        arrayList.add(createEntity("русский", "Russian", LANGUAGE_RUSSIAN));
        arrayList.add(createEntity("ខ្មែរ", "Khmer", LANGUAGE_KHEMER));


        // The final order comes from LanguageEntity.languageEntityComparator, so the order of the
        // add calls above does not matter.
        Collections.sort(arrayList, LanguageEntity.languageEntityComparator);

        return arrayList;
    }
}
