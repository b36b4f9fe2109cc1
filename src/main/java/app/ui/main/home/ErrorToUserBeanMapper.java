/*
 * Turns any Throwable in a UserBean stream into a substitute UserBean, so the subscriber gets a
 * result object instead of an error.
 */
package app.ui.main.home;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.UserBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * Title: ErrorToUserBeanMapper.java
 * <p>
 * Description:输出构造异常时，返回的错误码
 */
public class ErrorToUserBeanMapper implements Function<Throwable, UserBean> {
	public final UserFragment fragment;
	public final Context context;

	public ErrorToUserBeanMapper(UserFragment fragment, Context applicationContext) {
		this.fragment = fragment;
		this.context = applicationContext;
	}

	@Override
	public UserBean apply(@NonNull Throwable throwable) {
		UserBean result = new UserBean();
		// A nonzero result marks failure, and UserBeanCallback treats any code other than 0 that
		// way; the throwable itself is not read.
		result.result = -1112;
		result.desc = context.getString(R.string.error_in_parsing_data);
		return result;
	}
}
