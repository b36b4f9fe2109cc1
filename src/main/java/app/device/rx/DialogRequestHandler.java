/*
 * Implements four status operations that each validate their inputs and then send one command
 * through the CommandSender singleton. Each operation hands the send call a result observer that
 * carries the same emitter, so the reply arrives on that emitter. If validation fails, the emitter
 * instead receives -1100 and completes at once. The four methods differ only in the send variant
 * and the observer type. checkStatusWithCode also forwards an extra integer.
 */
package app.device.rx;

import android.content.Context;
import android.text.TextUtils;

import app.command.CommandSender;
import app.service.support.StatusOperations;
import io.reactivex.ObservableEmitter;

public class DialogRequestHandler implements StatusOperations {
  /**
   * Sends through sendText2 and routes the reply to a StatusResultObserver bound to the caller's
   * emitter.
   */
  @Override
  public void checkStatus(Context context, ObservableEmitter dialogCallback, int commandCode, String argument) {
    // All four conditions must hold: non-null context and emitter, a non-zero command code, and an
    // argument that is neither null nor empty. For example, an argument of "" fails, and the
    // method falls through to the fallback.
    if(context != null && dialogCallback != null && commandCode != 0 && !TextUtils.isEmpty(argument)) {
      CommandSender.getInstance().sendText2(context, commandCode, argument, new StatusResultObserver(this, context, dialogCallback));
      // Returning here keeps the fallback from also emitting, so a valid request yields only the
      // observer's result.
      return;
    }

    // With no emitter there is nobody to notify, so invalid input is ignored silently.
    if(dialogCallback != null) {
      dialogCallback.onNext(-1100);
      dialogCallback.onComplete();
    }

  }

  /**
   * Same validation, but uses sendTextCopy with a ResetResultObserver.
   */
  @Override
  public void resetStatus(Context context, ObservableEmitter dialogCallback, int commandCode, String argument) {
    if(context != null && dialogCallback != null && commandCode != 0 && !TextUtils.isEmpty(argument)) {
      CommandSender.getInstance().sendTextCopy(context, commandCode, argument, new ResetResultObserver(this, context, dialogCallback));
      return;
    }

    if(dialogCallback != null) {
      dialogCallback.onNext(-1100);
      dialogCallback.onComplete();
    }

  }

  /**
   * Same validation, but uses sendSubString with a ClearResultObserver.
   */
  @Override
  public void clearStatus(Context context, ObservableEmitter dialogCallback, int commandCode, String argument) {
    if(context != null && dialogCallback != null && commandCode != 0 && !TextUtils.isEmpty(argument)) {
      CommandSender.getInstance().sendSubString(context, commandCode, argument, new ClearResultObserver(this, context, dialogCallback));
      return;
    }

    if(dialogCallback != null) {
      dialogCallback.onNext(-1100);
      dialogCallback.onComplete();
    }

  }

  /**
   * The extra code is forwarded unchecked; only commandCode is tested against zero. The reply goes
   * to SdkResultObserver.
   */
  @Override
  public void checkStatusWithCode(Context context, ObservableEmitter dialogCallback, int commandCode, String argument, int extraCode) {
    if(context != null && dialogCallback != null && commandCode != 0 && !TextUtils.isEmpty(argument)) {
      CommandSender.getInstance().sendTextWithInt(context, commandCode, argument,  extraCode, new SdkResultObserver(this, context, dialogCallback));
      return;
    }

    if(dialogCallback != null) {
      dialogCallback.onNext(-1100);
      dialogCallback.onComplete();
    }

  }
}
