package com.renrolin.icebreaking.view.bindphonenone;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Sort key of a country name: each Chinese character becomes its pinyin (first reading, no tone),
 * followed by a space; other characters are kept as they are. "中国" gives "zhong guo".
 */
public class PinyinHelper {
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    public PinyinHelper() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public String toPinyin(String chineseName) {
        if (chineseName == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (char c : chineseName.toCharArray()) {
            String[] spells = null;
            try {
                spells = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            if (spells != null && spells.length > 0) {
                builder.append(spells[0]).append(' ');
            } else {
                builder.append(c);
            }
        }
        return builder.toString().trim();
    }
}
