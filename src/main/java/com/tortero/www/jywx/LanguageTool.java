package com.tortero.www.jywx;

import android.content.res.Configuration;
import android.text.TextUtils;

import com.tortero.www.MyApplication;
import com.tortero.www.jywx.util.SharedPreferencesUtil;
import com.spreada.utils.chinese.ZHConverter;

/**
 * 简体繁体转换工具类,主要用法如下：
 * ----------------------------------
 * 简转繁：
 * <p>
 * String str = "我是要被转换的字符串";
 * <p>
 * ZHConverter simpleToTraditional = ZHConverter.getInstance(ZHConverter.TRADITIONAL);
 * String  ret = simpleToTraditional.convert(str);
 * //ret = "我是要被轉換的字符串"
 * ----------------------------------
 * 繁转简：
 * <p>
 * String str = "我是要被轉換的字符串";
 * <p>
 * ZHConverter traditionalToSimple = ZHConverter.getInstance(ZHConverter.SIMPLIFIED);
 * String ret = traditionalToSimple.convert(str);
 * //ret = "我是要被转换的字符串"
 */
public class LanguageTool {
    /**
     * 简体转繁体的语言引擎
     */
    private static ZHConverter traditionalConverter = ZHConverter.getInstance(ZHConverter.TRADITIONAL);
    /**
     * 繁体转简体的语言引擎
     */
    private static ZHConverter simpleConverter = ZHConverter.getInstance(ZHConverter.SIMPLIFIED);

    /**
     * 将简体转换成繁体
     *
     * @param fontStr 待转换的字符串
     * @return 转换好的字符串
     */
    public static String simpleToTraditional(String fontStr) {
        if (TextUtils.isEmpty(fontStr)) {
            return fontStr;
        }
        return traditionalConverter.convert(fontStr);
    }

    /**
     * 将繁体转换成简体
     *
     * @param fontStr 待转换的字符串
     * @return 转换好的字符串
     */
    public static String traditionalToSimple(String fontStr) {
        if (TextUtils.isEmpty(fontStr)) {
            return fontStr;
        }
        return simpleConverter.convert(fontStr);
    }

    /**
     * 根据当前的语言类型，进行翻译，优先取出设置页面设置好的状态，如果设置
     * 页面没有进行设置，则取当前App的语言状态进行判断，如果还是无法判断，则
     * 原样返回
     *
     * @param fontStr 待转换的字符串
     * @return 处理之后的字符串
     */
    public static String currentLocaleString(String fontStr) {
        if (TextUtils.isEmpty(fontStr)) {
            return fontStr;
        }
        String language = SharedPreferencesUtil.getInstance().getString("language");
        // A stored ZH setting forces conversion to simplified text, TW forces traditional; any
        // other value falls back to the device locale.
        if ("ZH".equals(language)) {
            return traditionalToSimple(fontStr);
        } else if ("TW".equals(language)) {
            return simpleToTraditional(fontStr);
        } else {
            Configuration config = MyApplication.getMyApplication().getResources().getConfiguration();
            // Only the TW country code triggers traditional output; with no setting, other
            // traditional-Chinese locales get the text back unchanged.
            if ("TW".equals(config.locale.getCountry())) {
                return simpleToTraditional(fontStr);
            } else {
                return fontStr;
            }
        }
    }
}
