/*
 * Orders module attributes by ascending dispSeq, so ElectricAdapter can show the two
 * lowest-ordered attributes first.
 */
package app.energy.chart;

import com.nortavo.eva.entity.pointtable.ModuleAttributeBean;

import app.util.LogUtil;

import java.util.Comparator;

public class ModuleAttributeComparator implements Comparator<ModuleAttributeBean>
{
    public final ElectricAdapter adapter;

    public ModuleAttributeComparator(ElectricAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public int compare(ModuleAttributeBean o1, ModuleAttributeBean o2)
    {
        LogUtil.logError(LogUtil.callerTag(), "---排序---despSeq--------o1.despSeq()="+o1.dispSeq+"--->o2.despSeq()="+o2.dispSeq);
        // dispSeq 2 against 5 returns -1, and equal values return 0. Collections.sort is stable,
        // so attributes with the same dispSeq keep their original order.
        int firstDispSeq = o1.dispSeq;
        int secondDispSeq = o2.dispSeq;
        if (firstDispSeq > secondDispSeq) {
            return 1;
        }
        else if(firstDispSeq == secondDispSeq)
        {
            return 0;
        }
        return -1;
    }
}
