/*
 * Orders ElectricBean objects by their on/off sequence string. Empty or null sequences sort first,
 * then shorter sequences by byte length, and sequences of equal byte length in string order.
 */
package app.util;

import android.text.TextUtils;

import com.nortavo.eva.entity.ElectricBean;

import java.util.Comparator;

public class ElectricBeanComparator implements Comparator<ElectricBean> {

    @Override
    public int compare(ElectricBean g1, ElectricBean g2) {
        String name1 = g1.getOnoffSeq();
        String name2 = g2.getOnoffSeq();

        if (!TextUtils.isEmpty(name1) && TextUtils.isEmpty(name2)) {
            LogUtil.logInfo(LogUtil.callerTag(), "--打印测试排序2-->name1=" + name1 + "-->name2=" + name2 + "-->len1=1" + "-->len2=0");
            return 1;
        } else if (TextUtils.isEmpty(name1) && !TextUtils.isEmpty(name2)) {
            LogUtil.logInfo(LogUtil.callerTag(), "--打印测试排序3-->name1=" + name1 + "-->name2=" + name2 + "-->len1=0" + "-->len2=1");
            return -1;
        } else if (TextUtils.isEmpty(name1) && TextUtils.isEmpty(name2)) {
            LogUtil.logInfo(LogUtil.callerTag(), "--打印测试排序4-->name1=" + name1 + "-->name2=" + name2 + "-->len1=0" + "-->len2=1");
            return 0;
        } else {
            // Length is counted in bytes of the default charset, so "9" (1 byte) sorts before "10"
            // (2 bytes) even though "10" is lower as a plain string comparison.
            int num1 = name1.getBytes()==null?0:name1.getBytes().length;
            int num2 = name2.getBytes()==null?0:name2.getBytes().length;
            LogUtil.logInfo(LogUtil.callerTag(), "--打印测试排序4-->name1=" + name1 + "-->name2=" + name2 + "-->len1=" + num1 + "-->len2=" + num2);

            if (num1 == num2)//如果长度相等，返回字符串比较的结果
                return name1.compareTo(name2);
            else if (num1 > num2)
                return 1;

            return -1;
        }
    }
}
