/*
 * Turns any error in the dictionary request stream into a DictionaryBean with result -1112 and the
 * string_dccom message, so DictionaryObserver gets a normal value instead of an error.
 */
package app.dcpower.list;

import android.content.Context;

import com.nortavo.eva.entity.pointtable.DictionaryBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import mivania.libdialog.R;

public class DictionaryErrorMapper implements Function<Throwable, DictionaryBean> {
    public final DCPowerFragment fragment;
    public final Context context;

    public DictionaryErrorMapper(DCPowerFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public DictionaryBean apply(@NonNull Throwable throwable) {
        // The throwable is not inspected; every failure maps to the same bean.
        DictionaryBean errorBean = new DictionaryBean();
        errorBean.result = -1112;
        errorBean.desc = context.getString(R.string.string_dccom);
        return errorBean;
    }
}
