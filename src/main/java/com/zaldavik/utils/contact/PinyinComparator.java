package com.zaldavik.utils.contact;

import com.zaldavik.model.reponseModel.SortModel;

import java.util.Comparator;

/**
 * Sorts "@" entries last and "#" entries first; otherwise orders by letters. A null letters value
 * makes the pair compare as -1 whatever the other side holds.
 */
public class PinyinComparator implements Comparator<SortModel> {
    @Override
    public int compare(SortModel o1, SortModel o2) {
        if ((o1.getLetters() != null && o1.getLetters().equals("@"))
                || (o2.getLetters() != null && o2.getLetters().equals("#"))) {
            return 1;
        } else if ((o1.getLetters() != null && o1.getLetters().equals("#"))
                || (o2.getLetters() != null && o2.getLetters().equals("@"))) {
            return -1;
        } else {
            if (o1.getLetters() != null &&
                    o2.getLetters() != null) {
                return o1.getLetters().compareTo(o2.getLetters());
            } else {
                return -1;
            }
        }
    }
}
