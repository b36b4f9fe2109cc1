/*
 * Maps any error in the sub-item rank stream to a SubItemRankBean with result -1112 and the
 * params_error text. SubItemRankObserver then handles it on its failure path with a toast, and the
 * throwable is dropped.
 */
package app.elec.subentry;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.SubItemRankBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class SubItemRankErrorMapper implements Function<Throwable, SubItemRankBean> {

    public final LoadAnalysisFragment2 fragment;
    public final Context context;

    public SubItemRankErrorMapper(LoadAnalysisFragment2 fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public SubItemRankBean apply(@NonNull Throwable throwable) {
        SubItemRankBean bean = new SubItemRankBean();
        bean.result = -1112;
        bean.desc = this.context.getString(R.string.params_error);
        return bean;
    }
}
