package fragmentbase

typealias BaseFragment = base.BaseFragment
