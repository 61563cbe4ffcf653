/*
 * Mirrors the OCR answer as nested public classes: words_result holds one WordsResultModel per
 * ticket, and each weight kind is a list of objects with a single word string.
 */
package com.zaldavik.model.requestModel.voucher;

import java.io.Serializable;
import java.util.List;

/**
 * OCR answer for a weighbridge ticket: gross, net and tare weight as read text.
 */
public class BdOcrPoundsModel implements Serializable {
    public List<WordsResultModel> words_result;

    /**
     * The weights read from one ticket; each list holds the matches found.
     */
    public static class WordsResultModel implements Serializable {
        /**
         * Each list may hold several matches or none, so take the first word only after checking
         * the list is neither null nor empty.
         */
        public List<CrossWeightModel> CrossWeight;
        public List<NetWeightModel> NetWeight;
        public List<TareWeightModel> TareWeight;

        public static class CrossWeightModel implements Serializable {
            /**
             * The weight stays text, so using it as a number needs a parse.
             */
            public String word;
        }

        public static class NetWeightModel implements Serializable {
            public String word;
        }

        public static class TareWeightModel implements Serializable {
            public String word;
        }
    }
}
