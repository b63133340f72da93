/*
 * Matches country entries against a search keyword and derives the A–Z index letter used to group
 * them in the list. filterCountries chooses one of two matching modes from the keyword's first
 * character, and getSortLetter maps the first letter of a key onto the index.
 */
package com.renrolin.icebreaking.view.bindphonenone;

import com.renrolin.icebreaking.model.bean.CountrySortModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CountryFilter {

    /**
     * Returns null for null or blank input so callers can retry with another key. Otherwise it
     * returns the first trimmed character upper-cased, or "#" when that is not a Latin letter; for
     * example " zhongguo" gives "Z" and "123" gives "#".
     */
    public String getSortLetter(String sortKey) {
        if (sortKey == null || "".equals(sortKey.trim())) {
            return null;
        }
        String key = sortKey.trim().substring(0, 1).toUpperCase(Locale.CHINESE);
        String sortLetter = "#";
        if (key.matches("[A-Z]")) {
            sortLetter = key.toUpperCase(Locale.CHINESE);
        }

        return sortLetter;
    }

    public List<CountrySortModel> filterCountries(String keyword, List<CountrySortModel> countries) {
        List<CountrySortModel> data = new ArrayList<CountrySortModel>();

        // Keywords starting with a digit, '+' or '/' are treated as dialling codes. Dashes and
        // whitespace are stripped before comparing against simpleCountryNumber, so "+8 6" becomes
        // "+86", while the name is still checked against the raw keyword.
        if (keyword.matches("^([0-9]|[/+]).*")) {
            String keywords = keyword.replaceAll("-|\\s", "");

            for (CountrySortModel sortModel : countries) {
                String name = sortModel.countryName;
                if (name != null) {
                    if (sortModel.simpleCountryNumber.contains(keywords) || name.contains(keyword)) {
                        // Skips an entry already added, as judged by CountrySortModel equality.
                        if (!data.contains(sortModel)) {
                            data.add(sortModel);
                        }
                    }
                }
            }
        } else {
            for (CountrySortModel sortModel : countries) {
                String code = sortModel.countryNumber;
                String name = sortModel.countryName;
                // Other keywords are matched case-insensitively against the name, the sort key
                // with spaces removed, and both spellings in sortToken. Entries lacking a code or
                // a name are skipped.
                if (code != null && name != null) {
                    if (name.toLowerCase(Locale.CHINESE).contains(keyword.toLowerCase(Locale.CHINESE))
                            || sortModel.countrySortKey.toLowerCase(Locale.CHINESE).replace(" ", "").contains(keyword.toLowerCase(Locale.CHINESE))
                            || sortModel.sortToken.simpleSpell.toLowerCase(Locale.CHINESE).contains(keyword.toLowerCase(Locale.CHINESE))
                            || sortModel.sortToken.wholeSpell.toLowerCase(Locale.CHINESE).contains(keyword.toLowerCase(Locale.CHINESE))) {
                        if (!data.contains(sortModel)) {
                            data.add(sortModel);
                        }
                    }
                }
            }
        }

        return data;
    }

}
