/*
 * Turns any error from the menu request into a MenuBean that carries result -1112 and the
 * localized request-error text. The stream then delivers this value in place of the error.
 */
package app.alarm.realtime;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.MenuBean;
import com.nortavo.eva.ui.main.MainPageActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class MenuErrorMapper implements Function<Throwable, MenuBean>
{
    public final MainPageActivity activity;
    public final Context context;

    public MenuErrorMapper(MainPageActivity activity, Context context)
    {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public MenuBean apply(@NonNull Throwable throwable)
    {
        MenuBean temp = new MenuBean();
        // -1112 is nonzero, so an observer that branches on result != 0, as MenuResponseCallback
        // does, shows the response-failed toast with this desc.
        temp.result = -1112;
        temp.desc = context.getString(R.string.request_error);
        return temp;
    }
}
