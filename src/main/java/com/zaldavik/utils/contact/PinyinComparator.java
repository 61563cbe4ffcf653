package com.zaldavik.utils.contact;

import com.zaldavik.model.reponseModel.SortModel;

import java.util.Comparator;

/**
 * Sorts "@" entries last and "#" entries first; otherwise orders by letters. A null letters value
 * sorts after "#" entries and before all other entries.
 */
public class PinyinComparator implements Comparator<SortModel> {
    @Override
    public int compare(SortModel o1, SortModel o2) {
        if (o1.getLetters() == null ? o2.getLetters() == null : o1.getLetters().equals(o2.getLetters())) {
            return 0;
        }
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
                return o1.getLetters() == null ? -1 : 1;
            }
        }
    }
}
