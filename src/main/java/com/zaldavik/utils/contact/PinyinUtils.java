/*
 * Turns Han text into lowercase ASCII pinyin through one lazily built ICU transliterator that both
 * public methods share. getPingYin converts the whole string in one call. getFirstSpell converts
 * one char at a time and keeps only the first letter of each.
 */
package com.zaldavik.utils.contact;

import android.icu.text.Transliterator;

/**
 * Chinese names to pinyin, through the platform's ICU Han-Latin transliteration.
 */
public class PinyinUtils {

    private static Transliterator transliterator;

    /**
     * synchronized because the shared static transliterator is built on first use. The rule chain
     * goes from Han to Latin, strips accents to ASCII, then lowercases.
     */
    private static synchronized String toPinyinWords(String text) {
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
        }
        return transliterator.transliterate(text);
    }

    /**
     * Full pinyin without tones or spaces, e.g. "张三" gives "zhangsan".
     */
    public static String getPingYin(String text) {
        if (text == null) {
            return "";
        }
        // Removing all whitespace joins the syllables, and it also drops any spaces that were
        // already in the input.
        return toPinyinWords(text).replaceAll("\\s+", "");
    }

    /**
     * First letter of each character's pinyin, e.g. "张三" gives "zs"; other characters are kept.
     */
    public static String getFirstSpell(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            String c = String.valueOf(text.charAt(i));
            String word = toPinyinWords(c).trim();
            // A char that becomes empty after trimming is kept as it is; otherwise only its first
            // letter is kept. For example, " " stays " ", "1" stays "1", and "A" becomes "a"
            // through the Lower step.
            sb.append(word.isEmpty() ? c : word.substring(0, 1));
        }
        return sb.toString();
    }
}
