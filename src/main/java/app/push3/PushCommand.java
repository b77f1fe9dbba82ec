/*
 * Push commands: disable or enable push, or upload a push provider's token.
 */
package app.push3;

public enum PushCommand {
  DISABLE_PUSH,
  ENABLE_PUSH,

  UPLOAD_HUAWEI_TOKEN,
  UPLOAD_FCM_TOKEN,

  UPLOAD_COS_TOKEN,
  UPLOAD_FTOS_TOKEN,
}
