package cn.evvibex.lunch.utils;

import cn.evvibex.lunch.bean.Collect;

import java.util.Comparator;

public class PinyinComparator implements Comparator<Collect> {

    public int compare(Collect o1, Collect o2) {
        // Entries whose sort letters are "#" go after all others, and two of them are equal; the
        // rest use String.compareTo. A null sort letter throws.
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        } else if (o2.getSortLetters().equals("#")) {
            return -1;
        } else if (o1.getSortLetters().equals("#")) {
            return 1;
        } else {
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }

}
