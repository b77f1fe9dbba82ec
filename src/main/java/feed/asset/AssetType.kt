package feed.asset

/** The tabs of the my-assets page. */
enum class AssetType { Video, Folder }
