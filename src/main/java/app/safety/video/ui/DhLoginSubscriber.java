/*
 * Logs in to a video device through DHVideoActivity's login module, using the bean's connect URL,
 * port, user name and password. It emits 0 if the login succeeds and -1 if it fails, then
 * completes.
 */
package app.safety.video.ui;

import app.util.LogUtil;

import com.nortavo.eva.entity.VideoMonitorBean;
import com.nortavo.eva.ui.safety.video.DHVideoActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class DhLoginSubscriber implements ObservableOnSubscribe<Integer>
{

    public final DHVideoActivity activity;
    public final VideoMonitorBean bean;

    public DhLoginSubscriber(DHVideoActivity activity, VideoMonitorBean bean)
    {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter)
    {
        // A missing login module emits -1 at once. This is the same code as a failed login, so
        // downstream cannot tell the two cases apart.
        if (activity.getLoginModule() == null)
        {
            emitter.onNext(-1);
            emitter.onComplete();
            return;
        }
        boolean loginResult = activity.getLoginModule().login(bean.getConnectUrl(),
                String.valueOf(bean.getPort()),
                bean.getUserName(),
                bean.getPassword(),bean);
        LogUtil.logInfo(LogUtil.callerTag(),"-->调试打印--海康切换到大华--=--->");
        int result = loginResult ? 0 : -1;
        emitter.onNext(result);
        emitter.onComplete();
    }
}
