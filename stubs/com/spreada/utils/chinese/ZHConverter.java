/*
 * Stand-in for the ZHConverter class that LanguageTool calls: that library is not served on
 * Maven Central, so this class hands each conversion on to the served
 * com.github.nobodxbodon:zhconverter, which does the real character mapping.
 */
package com.spreada.utils.chinese;

import com.github.nobodxbodon.zhconverter.简繁转换类;

public class ZHConverter {
    public static final int TRADITIONAL = 0;
    public static final int SIMPLIFIED = 1;

    private final 简繁转换类.目标 target;

    private ZHConverter(简繁转换类.目标 target) {
        this.target = target;
    }

    public static ZHConverter getInstance(int converterType) {
        return new ZHConverter(converterType == TRADITIONAL ? 简繁转换类.目标.繁体 : 简繁转换类.目标.简体);
    }

    public String convert(String in) {
        return 简繁转换类.转换(in, target);
    }
}
