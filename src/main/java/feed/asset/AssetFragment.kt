package feed.asset

import app.paging.BaseFragment

/**
 * The my-assets page: the assets tab of home (FeedApi.createFeedFragment) and the content of
 * AssetContainerActivity.
 */
class AssetFragment : BaseFragment()
