/*
 * Turns server replies about users into beans, choosing the decoder by command code. For 0x04b0
 * the JSON text becomes a LoginBean and, on a zero result, its signature time is stored in
 * UserInfo. For 0x07eb, loadUserFromJson parses a UserBean from JSON, copies its id, password hash
 * and authority into UserInfo, and replaces the users held by UserDataManager. Every other command
 * is decoded from binary by parseUserBytes into the shared user field. parseResponse swallows any
 * exception and then returns null.
 */
package app.data.parse;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.UserBean;
import com.nortavo.eva.entity.json.LoginBean;

import java.util.Arrays;

import org.apache.mina.core.buffer.IoBuffer;

import app.config.UserInfo;
import app.data.cache.UserDataManager;
import app.util.LogUtil;
import app.util.SystemTools;

/**
 * 用户解析
 */
public class UserResultParser extends DataHolder {

    public static volatile UserResultParser instance;

    public UserBean user;

	public static UserResultParser getInstance() {
		if (instance == null) {
			synchronized (UserResultParser.class) {
				if (instance == null) {
					instance = new UserResultParser();
				}
			}
		}
		return instance;
	}

	public Object parseResponse(Context context, int optCommand, byte[] data,
			String cLoad) {

		Object object = null;
		try {
			if (optCommand == 0x04b0) {
				// 登录请求返回信息
				LoginBean loginBean = null;
				com.google.gson.Gson gson = new com.google.gson.Gson();
				try {
					// A malformed JSON string is logged and leaves loginBean null. The null is
					// still returned, and the signature time is not touched.
					loginBean = gson.fromJson(cLoad, LoginBean.class);
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (loginBean != null) {
					if (loginBean.result == 0) {
						UserInfo.getInstance().setSignatureTime(
								loginBean == null ? 0 : loginBean.getSign());
					}
				}

				LogUtil.logInfo(LogUtil.callerTag(), "--登录返回解析打印-->bean="
						+ (loginBean == null ? null : loginBean.toString()));
				object = loginBean;

			} else if (optCommand == 0x07eb) {

				// Uses the JSON text for this command; the byte array is ignored.
				object = this.loadUserFromJson(context, optCommand, cLoad);

			} else {
				object = this.parseUserBytes(context, data);
			}

		} catch (Exception exception) {
			exception.printStackTrace();
		}

		return object;
	}

	/**
	 * A parsed bean replaces every stored user; a placeholder is returned without touching the
	 * stored users. UserInfo is updated only from a parsed bean.
	 */
	public final Object loadUserFromJson(Context context, int optCommand,
			String cLoad) {
		UserBean userBean = null;
		// An empty string or a null context yields a placeholder bean instead of null, so callers
		// can read its result and desc.
		if (TextUtils.isEmpty(cLoad))
			return initNullUser(context);
		if (context == null)
			return initNullUser(context);
		com.google.gson.Gson gson = new com.google.gson.Gson();
		try {
			userBean = gson.fromJson(cLoad, UserBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Registration's phone check: its -20 refusal has no user id, which UserBeanDao cannot save.
		if (userBean != null && userBean.result != 0) {
			return userBean;
		}
		if (userBean == null) {
			return initNullUser(context);
		} else {
			UserInfo.getInstance().setUserName(userBean.getUserID());// 用户名
			UserInfo.getInstance().setPassword(userBean.getPasswordMD5());// 密码
			UserInfo.getInstance().setAuthority(
					userBean.getAdministrationAuthority());// 用户权限
		}
		// Clearing before saving leaves the store holding only this user. Both return values are
		// only logged, so a failed save is not reported to the caller.
		long clearResult = UserDataManager.getInstance(context).clearAllUsers();
		long saveResult = UserDataManager.getInstance(context).saveUser(userBean);
		LogUtil.logInfo(LogUtil.callerTag(), "---------保存用户信息返回的结果-----lon="
				+ saveResult + "--删除结果l=" + clearResult);
		return userBean;
	}

	/**
	 * Returns null only for a null context. For null data or a nonzero result code it returns
	 * whatever the user field already held, which may be a user from an earlier reply or null.
	 */
	public final UserBean parseUserBytes(Context context, byte[] data) {
		IoBuffer buffer = null;
		if (context == null)
			return null;
		if (data != null) {
			LogUtil.logInfo("UserResultmData =", "length=" + data.length);
			buffer = IoBuffer.allocate(data.length, false);
			buffer.put(data);
			buffer.flip();

			int result = buffer.getInt();
			LogUtil.logDebug("UserResult", "result=" + result);

			if (result == 0) {
				// Fields are read in a fixed wire order through the shared buffer position:
				// strings through readString and the sex, status, type and lock flags as four-byte
				// ints. Reordering any read shifts all later fields.
				String userID = SystemTools.getInstance(context).readString(
						buffer);// 用户名
				String passwordMD5 = SystemTools.getInstance(context)
						.readString(buffer);// 密码

				String petName = SystemTools.getInstance(context).readString(
						buffer);// 姓名
				int sex = buffer.getInt();// 性别
				String bornData = SystemTools.getInstance(context).readString(
						buffer);// 出生
				String Email = SystemTools.getInstance(context).readString(
						buffer);// 邮箱

				String telephone = SystemTools.getInstance(context).readString(
						buffer);// 手机
				String currentAddress = SystemTools.getInstance(context)
						.readString(buffer);// 地址
				String applyTime = SystemTools.getInstance(context).readString(
						buffer);// 申请日期
				String comment = SystemTools.getInstance(context).readString(
						buffer);// 备注
				int status = buffer.getInt();// 用户状态
				int userType = buffer.getInt();// 用户类型
				int isLock = buffer.getInt();// 帐户是否锁定
				String lastTime = SystemTools.getInstance(context).readString(
						buffer);// 最后访问时间
				String userPath = SystemTools.getInstance(context).readString(
						buffer);// 用户路径
				String userParentId = SystemTools.getInstance(context)
						.readString(buffer);// 父级用户名
				// The password hash is masked in the log while the other fields are printed as
				// read.
				LogUtil.logInfo("用户信息：", "userID =" + userID + ",passwordMD5 =***"
						+ ",petName =" + petName + ",sex =" + sex
						+ ",bornData =" + bornData + ",Email =" + Email
						+ ",telephone =" + telephone + ",currentAddress ="
						+ currentAddress + ",applyTime =" + applyTime
						+ ",comment =" + comment + ",status =" + status
						+ ",userType =" + userType + ",isLock =" + isLock
						+ ",lastTime =" + lastTime + ",userPath=" + userPath
						+ ",userParentId=" + userParentId);
				// Replaces the field only on success, so the instance keeps the last user that
				// decoded fully.
				user = new UserBean(userID, passwordMD5, petName, sex,
						bornData, Email, telephone, currentAddress, applyTime,
						comment, status, userType, isLock, lastTime, userPath,
						userParentId, 0);
			}
		}
		return user;
	}

	/**
	 * Builds a bean carrying result -1112 and a desc taken from string resources; it calls
	 * context.getString.
	 */
	private UserBean initNullUser(Context context) {
		UserBean bean = new UserBean();
		bean.result = -1112;
		bean.desc = context.getString(R.string.str_userbean_returned_null);
		return bean;
	}
}
