package app.service.support;

import app.service.support.message.Message2;

/**
 * 功能: 事件总线接收者, 按 action 在 EventBus 注册
 */

public abstract class BaseBroadcastReceiver {

    public abstract void onMessage(Message2 message);

}
