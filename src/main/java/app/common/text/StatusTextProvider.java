/*
 * Turns an integer audit state into user-facing text for four parts of an authentication screen:
 * status line, button label, title and hint. Each method looks up a string resource through the
 * given Context and returns null when that Context is null. Any state a method does not list falls
 * through to its default resource, so unexpected values still yield some text.
 */
package app.common.text;

import android.content.Context;

import com.nortavo.eva.R;

public class StatusTextProvider {

	/**
	 * 根据认证信息的审核状态获取对应的认证状态提示语
	 * 
	 * @param context
	 *            为null时直接返回null, 避免getString崩溃
	 * @param auditState
	 *            审核状态
	 */
	public static String getStatusText(Context context, int auditState) {
		if (context == null)
			return null;
		// States 4 and 10 share one message, and any unlisted state returns the same text as state
		// 0.
		switch (auditState) {
		case 0: {
			return context.getString(R.string.status_audit);
		}
		case 1:{
			return context.getString(R.string.mdn_ppoid_failed_meaasge);
		}
		case 2:{
			return context.getString(R.string.mdn_ppoid_realname_failed_meaasge);
		}
		case 3:{
			return context.getString(R.string.face_failed_meaasge);
		}
		case 4:
		case 10: {
			return context.getString(R.string.again_anthentificate);
		}
		case 11:{
			return context.getString(R.string.anthen_success_meaasge_txt);
		}
		default:{
			return context.getString(R.string.status_audit);
		}
		}
	}

	/**
	 * Only states 0 and 1 get their own label; every other state, including 2, gets the default
	 * label.
	 */
	public static String getButtonText(Context context, int auditState) {
		if (context == null)
			return null;
		switch (auditState) {
		case 0: {
			return context.getString(R.string.funtion_online);
		}
		case 1: {
			return context.getString(R.string.again_anthentificate_txt);
		}
		default: {
			return context.getString(R.string.view_faceprofile_txt);
		}
		}
	}

	public static String getTitleText(Context context, int auditState) {
		if (context == null)
			return null;
		// State 2 returns upload_face_data, the same resource getHintText returns for state 2, so
		// title and hint read identically in that state.
		switch (auditState) {
		case 0: {
			return context.getString(R.string.view_auth_service);
		}
		case 2: {
			return context.getString(R.string.upload_face_data);
		}
		default: {
			return context.getString(R.string.upload_id_card_data);
		}
		}
	}

	public static String getHintText(Context context, int auditState) {
		if (context == null)
			return null;
		// States 0 and default both map to check_upload_data_status, so only states 1 and 2 change
		// the hint.
		switch (auditState) {
		case 0: {
			return context.getString(R.string.check_upload_data_status);
		}
		case 1: {
			return context.getString(R.string.upload_face_data_hint);
		}
		case 2: {
			return context.getString(R.string.upload_face_data);
		}
		default: {
			return context.getString(R.string.check_upload_data_status);
		}
		}
	}
}
