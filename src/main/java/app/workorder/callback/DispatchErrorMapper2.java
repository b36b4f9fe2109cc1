/*
 * Maps any upstream error in the dispatch flow to a ResultJsonBean with result -1112 and the
 * parsing-error text, so the failure arrives downstream as an ordinary item instead of an error.
 */
package app.workorder.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.workorder.myworkorder.DispatchWorkOrderActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class DispatchErrorMapper2 implements Function<Throwable, ResultJsonBean> {
	public final DispatchWorkOrderActivity activity;
	public final Context context;

	public DispatchErrorMapper2(DispatchWorkOrderActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public ResultJsonBean apply(@NonNull Throwable throwable) {
		ResultJsonBean bean = new ResultJsonBean();
		bean.result = -1112;
		bean.desc = context.getString(R.string.error_in_parsing_data);
		return bean;
	}
}
