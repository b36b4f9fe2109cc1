/*
 * Builds the user-info request from the logged-in user name and the heartbeat state, then passes
 * it to RequestSender, which emits the UserBean into the Observable. Unlike MainEnergySubscriber2
 * it has no catch block, so an exception thrown here reaches subscribers through the Observable's
 * error path.
 */
package app.ui.main.home;

import android.content.Context;
import android.text.TextUtils;

import app.command.HeartbeatManager;
import app.config.UserInfo;
import app.device.rx.RequestSender;
import app.util.LogUtil;

import com.google.gson.Gson;

import com.nortavo.eva.entity.UserBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * Title: UserInfoSubscriber.java
 * <p>
 * Description:请求用户信息
 */
public class UserInfoSubscriber implements ObservableOnSubscribe<UserBean> {
	public final UserFragment fragment;
	public final Context context;

	public UserInfoSubscriber(UserFragment fragment, Context applicationContext) {
		this.fragment = fragment;
		this.context = applicationContext;
	}

	@Override
	public void subscribe(ObservableEmitter<UserBean> emitter) {
		String accountNumber = UserInfo.getInstance().getUserName();
		// An empty or missing name is sent as an empty string rather than null.
		if (TextUtils.isEmpty(accountNumber))
			accountNumber = "";
		Map<String, Object> hashMap = new HashMap<>();
		hashMap.put("userId", accountNumber);
		// The heartbeat state is read when the request is subscribed, not when this object is
		// created.
		hashMap.put("type", HeartbeatManager.state);
		hashMap.put("userData", 0);
		Gson serializer = new Gson();
		String json_json = serializer.toJson(hashMap);
		LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json_json);
		RequestSender requestSender = new RequestSender();
		int aimsCmd = 2027;
		int remoteOperateCount = 1;
		int currentPageIndex = 0;
		requestSender.send(context, emitter, aimsCmd, remoteOperateCount, json_json, currentPageIndex);
	}
}
