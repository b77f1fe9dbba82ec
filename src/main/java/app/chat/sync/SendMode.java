/*
 * Two send modes, BACKUP_ONLY and DUAL_SEND, declared in that ordinal order.
 */
package app.chat.sync;

/**
 * 发送模式枚举
 */
public enum SendMode {
    BACKUP_ONLY,
    
    DUAL_SEND
}
