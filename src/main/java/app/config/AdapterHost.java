package app.config;

/**
 * 功能: 标记接口, 由首页各 DelegateAdapter 子适配器实现
 */

public interface AdapterHost {
}
