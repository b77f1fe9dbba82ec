package feedtest

import app.paging.BaseFragment

/** The feed module's test page that TestActivity hosts: its only use names no member, so it shows nothing. */
class TestFragment : BaseFragment()
