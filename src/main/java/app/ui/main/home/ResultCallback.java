package app.ui.main.home;

/**
 * Title: ResultCallback.java
 * <p>
 * Description:结果回调接口
 */
public interface ResultCallback<T> {
}
