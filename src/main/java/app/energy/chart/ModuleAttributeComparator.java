package app.energy.chart;

import com.nortavo.eva.entity.pointtable.ModuleAttributeBean;

import app.util.LogUtil;

import java.util.Comparator;

/**
 * Sorts module attributes by ascending dispSeq; equal values compare as 0. Every comparison is
 * logged.
 */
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
        int currDespSeq = o1.dispSeq;
        int nexyDespSeq = o2.dispSeq;
        // Uses comparisons instead of subtraction, so values far apart (e.g. Integer.MIN_VALUE vs
        // 1) cannot overflow.
        if (currDespSeq > nexyDespSeq) {
            return 1;
        }
        else if(currDespSeq == nexyDespSeq)
        {
            return 0;
        }
        return -1;
    }
}
