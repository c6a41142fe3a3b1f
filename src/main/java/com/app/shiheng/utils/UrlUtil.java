/*
 * Small URL helpers: one pulls a query parameter value out of a URL string, and one checks a URL
 * against simple rules on spaces, scheme, dots and ports. Both work on the raw string, with only
 * the scheme check done through Uri.parse.
 */
package com.app.shiheng.utils;

import android.net.Uri;

public class UrlUtil {
    public static String getValueByName(String url, String name) {
        //url:http://www.baidu.com?ticket=0000&user=1111
        String[] params = url.substring(url.indexOf("?") + 1).split("&");
        for (String param : params) {
            // contains matches anywhere in the pair, so name "user" also matches "username=1"; the
            // replace then finds no "user=" and the whole pair is returned. Values are not
            // URL-decoded, and a missing name gives null.
            if (param.contains(name)) {
                String value = param.replace(name + "=", "");
                return value;
            }
        }
        return null;
    }

    public static boolean isValidURI(String url) {
        // 先简单检查一下，看网址中是否包含有非法字符
        if (url != null && url.indexOf(' ') < 0 && url.indexOf('\n') < 0) {
            // 如果协议解析不了，表明这个URL也没法打开
            if (Uri.parse(url).getScheme() == null) {
                return false;
            }
            // 主机名至少需要有xx.xx这样的格式
            int dotPos = url.indexOf('.');
            if (dotPos >= url.length() - 2)
                return false;
            int colonPos = url.indexOf(':');
            // A string with neither a dot nor a colon is rejected.
            if (dotPos < 0 && colonPos < 0)
                return false;
            if (colonPos >= 0) {
                if (dotPos >= 0 && dotPos <= colonPos) {
                    // 冒号在点之后视为端口号，冒号后两位必须是数字
                    if (colonPos >= (url.length() - 2)) {
                        return false;
                    }
                    for (int i = colonPos + 1; i < (colonPos + 3); ++i) {
                        char c = url.charAt(i);
                        if (c < '0' || c > '9')
                            return false;
                    }
                } else {
                    // 冒号前的协议名只能包含字母
                    for (int i = 0; i < colonPos; ++i) {
                        char c = url.charAt(i);
                        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                            continue;
                        }

                        return false;
                    }
                }
            }
            return true;
        } else {
            return false;
        }
    }
}
