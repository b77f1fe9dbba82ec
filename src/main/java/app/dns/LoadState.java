package app.dns;

/**
 * Load state of a resource; starts at UNTRIED and ends at SUCCESS or FAILED.
 */
public enum LoadState {
    // 没有开始加载
    UNTRIED,
    // 加载成功
    SUCCESS,
    // 加载失败
    FAILED
}
