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

	/**
	 * Command 0x04b0 is parsed from the JSON payload into a LoginBean, 0x07eb from JSON into a
	 * UserBean, and anything else from the binary data. Exceptions end in a null return.
	 */
	public Object parseResponse(Context context, int optCommand, byte[] data,
			String cLoad) {

		Object object = null;
		try {
			if (optCommand == 0x04b0) {
				// 登录请求返回信息
				LoginBean loginBean = null;
				com.google.gson.Gson gson = new com.google.gson.Gson();
				try {
					loginBean = gson.fromJson(cLoad, LoginBean.class);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// The signature time is stored only for a parsed login with result 0; a JSON
				// failure returns null.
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
		UserBean localUserBean = null;
		// An empty payload is checked before the context.
		if (TextUtils.isEmpty(cLoad))
			return initNullUser(context);
		if (context == null)
			return initNullUser(context);
		com.google.gson.Gson localGson = new com.google.gson.Gson();
		try {
			localUserBean = localGson.fromJson(cLoad, UserBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Registration's phone check: its -20 refusal has no user id, which UserBeanDao cannot save.
		if (localUserBean != null && localUserBean.result != 0) {
			return localUserBean;
		}
		if (localUserBean == null) {
			return initNullUser(context);
		} else {
			UserInfo.getInstance().setUserName(localUserBean.getUserID());// 用户名
			UserInfo.getInstance().setPassword(localUserBean.getPasswordMD5());// 密码
			UserInfo.getInstance().setAuthority(
					localUserBean.getAdministrationAuthority());// 用户权限
		}
		// Clearing runs before saving so the new row is not removed along with the old ones.
		long l2 = UserDataManager.getInstance(context).clearAllUsers();
		long l1 = UserDataManager.getInstance(context).saveUser(localUserBean);
		LogUtil.logInfo(LogUtil.callerTag(), "---------保存用户信息返回的结果-----lon="
				+ l1 + "--删除结果l=" + l2);
		return localUserBean;
	}

	public final UserBean parseUserBytes(Context context, byte[] data) {
		IoBuffer localIoBuffer = null;
		if (context == null)
			return null;
		// After the result int the reply holds three strings, an int, six strings, three ints and
		// three strings, in the order read below.
		if (data != null) {
			LogUtil.logInfo("UserResultmData =", "length=" + data.length);
			localIoBuffer = IoBuffer.allocate(data.length, false);
			localIoBuffer.put(data);
			localIoBuffer.flip();

			int i = localIoBuffer.getInt();
			LogUtil.logDebug("UserResult", "result=" + i);

			if (i == 0) {
				String userID = SystemTools.getInstance(context).readString(
						localIoBuffer);// 用户名
				String passwordMD5 = SystemTools.getInstance(context)
						.readString(localIoBuffer);// 密码

				String petName = SystemTools.getInstance(context).readString(
						localIoBuffer);// 姓名
				int sex = localIoBuffer.getInt();// 性别
				String bornData = SystemTools.getInstance(context).readString(
						localIoBuffer);// 出生
				String Email = SystemTools.getInstance(context).readString(
						localIoBuffer);// 邮箱

				String telephone = SystemTools.getInstance(context).readString(
						localIoBuffer);// 手机
				String currentAddress = SystemTools.getInstance(context)
						.readString(localIoBuffer);// 地址
				String applyTime = SystemTools.getInstance(context).readString(
						localIoBuffer);// 申请日期
				String comment = SystemTools.getInstance(context).readString(
						localIoBuffer);// 备注
				int status = localIoBuffer.getInt();// 用户状态
				int userType = localIoBuffer.getInt();// 用户类型
				int isLock = localIoBuffer.getInt();// 帐户是否锁定
				String lastTime = SystemTools.getInstance(context).readString(
						localIoBuffer);// 最后访问时间
				String userPath = SystemTools.getInstance(context).readString(
						localIoBuffer);// 用户路径
				String userParentId = SystemTools.getInstance(context)
						.readString(localIoBuffer);// 父级用户名
				// The password is masked in the log.
				LogUtil.logInfo("用户信息：", "userID =" + userID + ",passwordMD5 =***"
						+ ",petName =" + petName + ",sex =" + sex
						+ ",bornData =" + bornData + ",Email =" + Email
						+ ",telephone =" + telephone + ",currentAddress ="
						+ currentAddress + ",applyTime =" + applyTime
						+ ",comment =" + comment + ",status =" + status
						+ ",userType =" + userType + ",isLock =" + isLock
						+ ",lastTime =" + lastTime + ",userPath=" + userPath
						+ ",userParentId=" + userParentId);
				user = new UserBean(userID, passwordMD5, petName, sex,
						bornData, Email, telephone, currentAddress, applyTime,
						comment, status, userType, isLock, lastTime, userPath,
						userParentId, 0);
			}
		}
		// On a nonzero result or null data this returns the user left from an earlier call, which
		// may be null.
		return user;
	}

	/**
	 * result -1112 with a localized description marks a bean that was not parsed from a reply.
	 */
	private UserBean initNullUser(Context context) {
		UserBean bean = new UserBean();
		bean.result = -1112;
		bean.desc = context.getString(R.string.str_userbean_returned_null);
		return bean;
	}
}
