/*
 * Orders CountrySortModel entries by their sortLetters string, with the "@" group placed before
 * the others and the "#" group after them.
 */
package com.renrolin.icebreaking.view.bindphonenone;

import com.renrolin.icebreaking.model.bean.CountrySortModel;

import java.util.Comparator;

public class CountrySortComparator implements Comparator {
  @Override
  public int compare(Object o1, Object o2) {
    CountrySortModel s1 = (CountrySortModel) o1;
    CountrySortModel s2 = (CountrySortModel) o2;
    return this.compareSortLetters(s1, s2);
  }

  public int compareSortLetters(CountrySortModel s1, CountrySortModel s2) {
    // Traced: ("@", "B") gives -1, ("A", "#") gives -1 and ("#", "B") gives 1. Any pair without
    // these markers uses String.compareTo.
    if (!s1.sortLetters.equals("@") && !s2.sortLetters.equals("#")) {
      if (!s1.sortLetters.equals("#") && !s2.sortLetters.equals("@")) {
        return s1.sortLetters.compareTo(s2.sortLetters);
      } else {
        return 1;
      }
    } else {
      return -1;
    }
  }
}
