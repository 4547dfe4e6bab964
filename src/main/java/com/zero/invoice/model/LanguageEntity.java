/*
 * Describes a selectable language by integer code, name, translated name and active flag. A shared
 * static comparator sorts languages by translated name.
 */
package com.zero.invoice.model;

import androidx.annotation.Keep;

import java.util.Comparator;

@Keep
public class LanguageEntity {

    private int languageCode;
    private String languageName;
    private String translatedName;
    private boolean active;

    public int getLanguageCode() {
        return languageCode;
    }

    public String getLanguageName() {
        return languageName;
    }

    public String getTranslatedName() {
        return translatedName;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setLanguageCode(int languageCode) {
        this.languageCode = languageCode;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    public void setTranslatedName(String translatedName) {
        this.translatedName = translatedName;
    }

    /**
     * This orders languages case-insensitively by upper-casing both translated names, so "english"
     * and "English" compare equal. A null translatedName on either side throws
     * NullPointerException.
     */
    public static Comparator<LanguageEntity> languageEntityComparator = new Comparator<LanguageEntity>() {
        @Override
        public int compare(LanguageEntity o1, LanguageEntity o2) {
            // For example, "deutsch" and "English" become "DEUTSCH" and "ENGLISH", so deutsch
            // sorts first even though a plain compareTo would place the capitalised name first.
            return o1.getTranslatedName().toUpperCase().compareTo(o2.getTranslatedName().toUpperCase());
        }
    };
}
