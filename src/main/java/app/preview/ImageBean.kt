package app.preview

/**
 * 预览图片数据
 * @param url           图片地址
 * @param pageTitle     页面标题
 */
data class ImageBean constructor(val url: String, var pageTitle: String? = null)
