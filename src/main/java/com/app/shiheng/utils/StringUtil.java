/*
 * String, money, card-number and layout helpers used across the app, all static and without shared
 * state. Most text helpers build their output through joinString, which skips null and empty
 * parts. The money formatters turn an amount in fen into a yuan string by dividing by 100. The
 * list helpers remove duplicates in place by comparing names. The ListView helpers measure each
 * adapter item and set the list's height to their sum.
 */
package com.app.shiheng.utils;

import android.content.Context;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.app.shiheng.base.BaseActivity;
import com.app.shiheng.data.local.table.Disease;
import com.app.shiheng.data.local.table.Drugs;
import com.app.shiheng.data.local.table.MessageListDetail;
import com.app.shiheng.data.model.patientconsultation.DrugsBean;
import com.app.shiheng.data.model.personalinfo.SkillBean;
import com.app.shiheng.domain.UserManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class StringUtil {

    /**
     * Null, "" and whitespace-only strings all count as empty, because trim removes leading and
     * trailing characters up to the space character.
     */
    public static boolean isNotEmpty(String content) {
        return null != content && content.trim().length() > 0;
    }

    public static boolean isEmpty(String content) {
        return !isNotEmpty(content);
    }

    /**
     * 字符串拼接
     * */
    public static String joinString(String... content) {
        // Parts that are null or "" are skipped but whitespace parts are kept, e.g.
        // joinString("a", null, "b") gives "ab".
        StringBuffer buffer = new StringBuffer();
        for (String string : content) {
            if (!TextUtils.isEmpty(string))
                buffer.append(string);
        }
        return buffer.toString();
    }

    public static String formatPhone(String phone) {
        // Null, blank and inputs under 3 characters are returned unchanged; "13812345678" becomes
        // "138****5678".
        if (isEmpty(phone)) return phone;
        if (phone.length() < 3) return phone;
        String first = phone.substring(0, 3);
        String end = phone.substring(phone.length() - 4, phone.length());
        return joinString(first, "****", end);
    }

    /**
     * 局部修改字体颜色
     *
     * @param resid
     * @param view
     * @param content
     * @param start
     * @param end
     */
    public static void formatString(Context context, int resid, TextView view, String content, int start, int end) {
        // Colours characters start to end-1 with the resource colour; start and end must lie
        // within content, or setSpan throws.
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        ForegroundColorSpan fcsRed = new ForegroundColorSpan(context.getResources().getColor(resid));
        ssb.setSpan(fcsRed, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        view.setText(ssb);
    }

    /**
     * 银行卡掩码
     *
     * @param cardNo
     * @return
     */
    public static String bankCardNoReplaceByStar(String cardNo) {
        // Eight or more characters keep the first and last four: "6222021234567890" gives
        // "6222********7890". With 4 to 7 characters, "123456" gives "12" + 12 stars + "3456".
        // Under 4, the stars go in front of the whole input. Null or blank gives "".
        if (StringUtil.isNotEmpty(cardNo)) {
            if (cardNo.length() >= 8) {
                return joinString(cardNo.substring(0, 4), "********", cardNo.substring(cardNo.length() - 4, cardNo.length()));
            } else if (cardNo.length() >= 4) {
                return joinString(cardNo.substring(0, cardNo.length() - 4), "************", cardNo.substring(cardNo.length() - 4, cardNo.length()));
            } else {
                return joinString("************", cardNo);
            }
        }
        return "";
    }

    /**
     * 手机号码部分字符替换*
     *
     * @param mobile
     * @return
     */
    public static String phoneNoReplaceByStar(String mobile) {
        // Keeps the first four and last three characters, e.g. "13812345678" gives "1381****678";
        // mobile must be non-null with at least four characters, or substring throws.
        return joinString(mobile.substring(0, 4), "****", mobile.substring(mobile.length() - 3, mobile.length()));
    }

    /**
     * 字符串根据某字符以每隔position个字符拼接字符串
     * */
    public static String splitStringBysymbol(String orgin, String symbol, int position) {
        // Example: "abcdefgh" with "-" and position 3 gives quotient 2 and remainder 2, builds
        // "abc-def-gh-", then the final character is cut to give "abc-def-gh". Only one trailing
        // character is removed. orgin must be non-empty and position greater than 0.
        StringBuffer s = new StringBuffer();
        int quotient = orgin.length() / position;
        int remainder = orgin.length() % position;
        for (int i = 0; i < quotient; i++) {
            s.append(orgin.substring(position * i, position * (i + 1)));
            s.append(symbol);
        }
        if (remainder != 0) {
            s.append(orgin.substring(orgin.length() - remainder, orgin.length()));
            s.append(symbol);
        }
        return s.toString().substring(0, s.toString().length() - 1);
    }

    /**
     * 分 -元
     * 分除100
     *
     * @param amount
     * @return
     */
    public static String formatMoney(double amount) {
        // "###.00" drops the leading zero of a fraction, so 50 fen formats as ".50" and the
        // branches below prepend "0" to give "0.50". -50 gives "-.50", rebuilt as "-0.50". Zero
        // returns "0.00". 12345 gives "123.45" without grouping separators. NaN fails every
        // comparison and falls through to the final return.
        amount = amount / 100;
        String moneyString = "";
        DecimalFormat df = new DecimalFormat("###.00");
        moneyString = df.format(amount);
        if (amount >= 1 || amount <= -1) {
            return moneyString;
        } else if (amount == 0) {
            return "0.00";
        } else if (amount < 0) {
            return StringUtil.joinString("-0", moneyString.substring(moneyString.indexOf("."), moneyString.length()));
        } else if (amount > 0) {
            return StringUtil.joinString("0", moneyString);
        }
        return moneyString;
    }

    /**
     * 分 -元
     * 分除100
     *
     * @param amount
     * @return
     */
    public static String formatMoney(int amount) {
        // Goes through String and Double.parseDouble, so the int is divided by 100 in the double
        // overload.
        return formatMoney(String.valueOf(amount));
    }

    /**
     * 分 -元
     * 分除100
     *
     * @param amount
     * @return
     */
    public static String formatMoney(String amount) {
        // A null or non-numeric string throws from parseDouble before any formatting.
        return formatMoney(Double.parseDouble(amount));
    }

    /**
     * 根据ListView的所有子项的高度设置其高度
     * */
    public static void setListViewHeight(ListView mListView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = mListView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        // Items may be as wide as the list but no wider. The height spec of 0 passed to measure is
        // UNSPECIFIED, so each item takes its natural height.
        int width = View.MeasureSpec.makeMeasureSpec(mListView.getWidth(),
                View.MeasureSpec.AT_MOST);
        View listItem = null;
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // The previous item view is passed back as convertView, so an adapter that recycles
            // can measure every row with one view.
            listItem = listAdapter.getView(i, listItem, mListView);
            if (i == 0)// 如果没有设置高，则要设置
            {
                LayoutParams params = new LayoutParams(width,
                        LayoutParams.WRAP_CONTENT);
                listItem.setLayoutParams(params);
            }
            listItem.measure(width, 0);// 计算子项的宽高
            totalHeight += listItem.getMeasuredHeight();// 统计所有子项的总高度
        }
        LayoutParams params = mListView.getLayoutParams();
        // Adds one divider between each pair of rows, e.g. 3 rows of 100px with a 2px divider give
        // 300 + 2*2 = 304.
        params.height = totalHeight
                + (mListView.getDividerHeight() * (listAdapter.getCount() - 1));
        mListView.setLayoutParams(params);
        mListView.requestLayout();

    }

    /**
     * 根据ListView的前count个子项的高度设置其高度
     * */
    public static void setListViewHeight(ListView mListView, int count) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = mListView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int width = View.MeasureSpec.makeMeasureSpec(mListView.getWidth(),
                View.MeasureSpec.AT_MOST);
        int length = listAdapter.getCount();
        View listItem = null;
        int totalHeight = 0;
        // Only the first count positions are measured, so count must not exceed the adapter's item
        // count.
        for (int i = 0; i < count; i++) {
            listItem = listAdapter.getView(i, listItem, mListView);
            if (i == 0)// 如果没有设置高，则要设置
            {
                LayoutParams params = new LayoutParams(width,
                        LayoutParams.WRAP_CONTENT);
                listItem.setLayoutParams(params);
            }
            listItem.measure(width, 0);// 计算子项的宽高
            totalHeight += listItem.getMeasuredHeight();// 统计所有子项的总高度
        }
        LayoutParams params = mListView.getLayoutParams();
        params.height = totalHeight
                + (mListView.getDividerHeight() * (listAdapter.getCount() - 1));
        mListView.setLayoutParams(params);
        mListView.requestLayout();
    }


    /**
     * 银行/身份证号码间隔符处理
     */
    public static String formatCardNoBySpace(String orgin, String symbol, int position) {
        // Same splitting as splitStringBysymbol, e.g. "6222021234567890" with " " and 4 gives
        // "6222 0212 3456 7890".
        StringBuffer s = new StringBuffer();
        int quotient = orgin.length() / position;
        int remainder = orgin.length() % position;
        for (int i = 0; i < quotient; i++) {
            s.append(orgin.substring(position * i, position * (i + 1)));
            s.append(symbol);
        }
        if (remainder != 0) {
            s.append(orgin.substring(orgin.length() - remainder, orgin.length()));
            s.append(symbol);
        }
        return s.toString().substring(0, s.toString().length() - 1);
    }

    /**
     * 银行/身份证号码间隔符处理
     */
    public static String formatCardNoBySpace(String orgin, int position) {
        // Uses a single space as the separator.
        return formatCardNoBySpace(orgin, " ", position);
    }

    /**
     * @Description:局部修改字体颜色
     * @param context，resid，tv，content，startIndex，endIndex
     * */
    public static void setStringColor(Context context, int resid, TextView tv, String content, int startIndex, int endIndex) {
        // Same colouring as formatString: characters startIndex to endIndex-1 take the resource
        // colour.
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        ForegroundColorSpan fcsRed = new ForegroundColorSpan(context.getResources().getColor(resid));
        ssb.setSpan(fcsRed, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv.setText(ssb);
    }

    /**
     * @Description:验证身份证号输入是否正确
     * @param id
     * @return boolean
     * */
    public static boolean isIdMatched(String id) {
        Pattern p = null;
        Matcher m = null;
        boolean b = false;
        // Accepts only 15 or 18 digits, so an 18-character number ending in X fails here, unlike
        // isIdentityCard; id must not be null.
        p = Pattern.compile("(^\\d{15}$)|(^\\d{18}$)");
        m = p.matcher(id);
        b = m.matches();
        return b;

    }

    public static String StringFilter(String str) throws PatternSyntaxException {
        // 清除所有空白字符
        String regEx = "\\s*|\t|\r|\n";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    /**
     * Disease 重复疾病移除
     */
    public static void removeDiseaseDuplicate(List<Disease> list) {
        // Keeps the first item for each name and deletes later ones in place, e.g. names
        // [A,B,A,C,B] become [A,B,C]. j runs downward, so a removal never shifts an index still to
        // be checked. The outer bound is read again after each pass, since the list shrinks. Names
        // must be non-null and the list must support remove.
        if (list == null || list.size() <= 0)
            return;
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).getName().equals(list.get(i).getName())) {
                    list.remove(j);
                }
            }
        }
    }

    /**
     * Drugs 重复药方移除
     */
    public static void removeDrugsDuplicate(List<Drugs> list) {
        if (list == null || list.size() <= 0)
            return;
        // Same in-place deduplication by getName as for diseases.
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).getName().equals(list.get(i).getName())) {
                    list.remove(j);
                }
            }
        }
    }

    /**
     * SkilBean 重复技能标签移除
     */
    public static void removeSkilsDuplicate(List<SkillBean> list) {
        if (list == null || list.size() <= 0)
            return;
        // Same in-place deduplication, keyed on getSkilName.
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).getSkilName().equals(list.get(i).getSkilName())) {
                    list.remove(j);
                }
            }
        }
    }

    /**
     * 读取Assets下文件内容
     *
     * @return 文件内容
     */
    public static String getContentFromAssets(Context context, String fileName) {
        // A null context or blank file name returns "" without touching assets.
        if (context == null || isEmpty(fileName))
            return "";
        StringBuilder sb = new StringBuilder("");
        try {
            BufferedReader bf = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName)));
            String line;
            // readLine strips line endings, so "a\nb" in the file comes back as "ab". On an
            // IOException, whatever was read so far is returned.
            while ((line = bf.readLine()) != null) {
                sb.append(line);
            }
            bf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public static String generatePhotoName() {
        String name = "";
        // Two calls within the same millisecond return the same name.
        name = System.currentTimeMillis() + ".jpg";
        return name;
    }

    /**
     * 银行卡掩码
     *
     * @param cardNo
     * @return
     */
    public static String formatBankCardNo(String cardNo) {
        // Same masking rules as bankCardNoReplaceByStar.
        if (StringUtil.isNotEmpty(cardNo)) {
            if (cardNo.length() >= 8) {
                return joinString(cardNo.substring(0, 4), "********", cardNo.substring(cardNo.length() - 4, cardNo.length()));
            } else if (cardNo.length() >= 4) {
                return joinString(cardNo.substring(0, cardNo.length() - 4), "************", cardNo.substring(cardNo.length() - 4, cardNo.length()));
            } else {
                return joinString("************", cardNo);
            }
        }
        return "";
    }

    /**
     * 判断消息list中是否存在某一消息，通过roomid判断
     *
     * @param mMessageListDetail
     * @param messageListDetails
     * @return
     */
    public static boolean isExistMsg(MessageListDetail mMessageListDetail, List<MessageListDetail> messageListDetails) {
        // Matches by roomId equality through List.contains; a null list returns false without
        // reading mMessageListDetail.
        List<Object> roomis = new ArrayList<>();
        if (messageListDetails != null) {
            for (MessageListDetail msg : messageListDetails) {
                roomis.add(msg.getRoomId());
            }
            if (roomis.contains(mMessageListDetail.getRoomId()))
                return true;
        }
        return false;
    }

    /**
     * 获取屏幕顶部状态栏高度
     * */
    public static int getBarHeight(BaseActivity mActivity) {
        Rect frame = new Rect();
        mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // Top of the window's visible display frame, which is the space taken by the status bar
        // above it.
        return frame.top;
    }

    /***
     * 身份证号码验正方法
     *
     * @param IDNumber
     * @return
     */
    public static boolean isIdentityCard(String IDNumber) {
        // Accepts 15 or 18 characters whose last one may be a digit, X or x; matches() requires
        // the whole string to fit.
        Pattern pattern = Pattern.compile("(\\d{14}[0-9Xx])|(\\d{17}[0-9Xx])"); // 不非常严谨
        Matcher matcher = pattern.matcher(IDNumber);
        return matcher.matches();
    }

    public static String getKey(Context context, String type) {
        // The type string comes first, followed by the current user's mobile number, e.g. "draft"
        // and "13800000000" give "draft13800000000".
        return joinString(type, UserManager.getInstance().getUser().getMobile());
    }

    public static DrugsBean getDrugBeanFronDurgs(Drugs drugs) {
        DrugsBean drugsBean = new DrugsBean();
        drugsBean.setDrugId(drugs.getId());
        drugsBean.setDrug(drugs.getName());
        drugsBean.setMaximum(drugs.getMaximum());
        drugsBean.setUnit(drugs.getUnit());
        drugsBean.setUsage(drugs.getUsage());
        // The bean's frequency is set from the drug's frequency code, and its dosage from the
        // drug's default per-frequency dosage.
        drugsBean.setFrequency(drugs.getFrequencyCode());
        drugsBean.setFrequencyDosage(drugs.getDefaultFrequencyDosage());
        drugsBean.setBuyUnit(drugs.getBuyUnit());
        drugsBean.setSupplier(drugs.getSupplier());
        drugsBean.setIsEnable(drugs.getIsEnable());
        drugsBean.setSpecifications(drugs.getSpecifications());
        drugsBean.setImageURL(drugs.getImageURL());
        return drugsBean;
    }

    public static List<DrugsBean> getDrugBeanListFronDurgs(List<Drugs> drugses) {
        List<DrugsBean> drugsBeen = new ArrayList<>();
        // Builds one bean per drug in the same order; a null list throws.
        for (int i = 0; i < drugses.size(); i++) {
            drugsBeen.add(getDrugBeanFronDurgs(drugses.get(i)));
        }
        return drugsBeen;
    }


    public static String getImageImage(String imageUrl) {
        return imageUrl.substring(imageUrl.lastIndexOf("/"), imageUrl.length());
    }

    /**
     * 分 -元
     * 分除100
     *
     * @param amount
     * @return
     */
    public static String fen2YuanRMB(int amount) {
        String moneyString = "";
        DecimalFormat df = new DecimalFormat("0.00");
        // "0.00" keeps the leading zero, e.g. 5 fen gives "¥ 0.05" and 12345 gives "¥ 123.45"; the
        // division is done in float.
        moneyString = df.format(amount / 100.0F);
        return "¥ " + moneyString;
    }

    /**
     * 分 -元
     * 分除100
     *
     * @param amount
     * @return
     */
    public static String fen2Yuan(int amount) {
        String moneyString = "";
        DecimalFormat df = new DecimalFormat("0.00");
        // Same as fen2YuanRMB without the currency prefix: 5 gives "0.05".
        moneyString = df.format(amount / 100.0F);
        return moneyString;
    }

    /**
     * 分 -元
     * 分除100
     *
     * @param amount
     * @return
     */
    public static String fen2Yuan(double amount) {
        // Divides in double, e.g. -5 gives "-0.05".
        amount = amount / 100;
        String moneyString = "";
        DecimalFormat df = new DecimalFormat("0.00");
        moneyString = df.format(amount);
        return moneyString;
    }


    public static String getVoiceDir(Context context, String filename) {
        // Only builds the path under the app cache directory; no directory is created.
        return joinString(context.getCacheDir().getAbsolutePath(), "/pifubao/", filename);
    }

    /**
     * 性别
     * 传入：1：男 2：女
     */
    public static String getSex(int sex) {
        // Any code other than 1 or 2, such as 0, gives "其他".
        if (1 == sex) {
            return "男";
        } else if (2 == sex) {
            return "女";
        } else {
            return "其他";
        }
    }

}
