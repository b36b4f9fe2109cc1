/*
 * Converts any Throwable from the battery-pack dictionary stream into an ordinary DictionaryBean
 * with result -1112 and the parsing-error text, so the observer handles it through its result != 0
 * branch.
 */
package app.distribution.dictionary.task;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDBatteryPackActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * 作用: 电池包信息tab 异常处理
 */

public class BatteryPackErrorMapper4 implements Function<Throwable, DictionaryBean> {
    public final MDDBatteryPackActivity activity;
    public final Context context;
    public BatteryPackErrorMapper4(MDDBatteryPackActivity activity, Context context){
        this.activity = activity;
        this.context = context;
    }
    @Override
    public DictionaryBean apply(@NonNull Throwable throwable) {
        // Same code and text as the catch block in BatteryPackDictionarySubscriber, so both
        // failure routes look alike downstream; the throwable and the activity field are not used.
        DictionaryBean beanObj = new DictionaryBean();
        beanObj.result = -1112;
        beanObj.desc = this.context.getString(R.string.error_in_parsing_data);
        return beanObj;
    }
}
