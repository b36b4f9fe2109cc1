/*
 * Converts any error from the point-table dictionary request into a DictionaryBean with result
 * -1112 and the network-error text, so PointTableObserver receives a bean instead of an error.
 */
package app.pdp.loader;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.operation.PDPQLoaderDetailActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class PointTableErrorMapper implements Function<Throwable, DictionaryBean> {
    public final PDPQLoaderDetailActivity activity;

    public final Context context;

    public PointTableErrorMapper(PDPQLoaderDetailActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public DictionaryBean apply(@NonNull Throwable throwable) {
        DictionaryBean dictionary = new DictionaryBean();
        dictionary.result = -1112; //请求失败，改变Reslut的返回值
        // Because the result is nonzero, PointTableObserver skips rebuilding the tabs and works
        // with whatever tab list the activity already holds.
        dictionary.desc = context.getString(R.string.errinternet);
        return dictionary;
    }

}
