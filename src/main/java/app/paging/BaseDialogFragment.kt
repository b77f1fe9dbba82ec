package app.paging

/** A screen of the app; the screens that bind a layout through [BaseFragment] under this name. */
abstract class BaseDialogFragment : BaseFragment()
