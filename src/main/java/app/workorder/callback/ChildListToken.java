/*
 * Gives Gson the generic List<ChildBean> type, captured by subclassing TypeToken; the owner
 * reference is only stored.
 */
package app.workorder.callback;

import com.nortavo.eva.entity.pointtable.ChildBean;

import java.util.List;

public class ChildListToken extends com.google.gson.reflect.TypeToken<List<ChildBean>> {
    public final ChildListLoader owner;

    public ChildListToken(ChildListLoader childListLoader) {
        owner = childListLoader;
    }

}
