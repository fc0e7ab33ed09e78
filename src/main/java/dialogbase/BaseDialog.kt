package dialogbase

typealias BaseDialog = base.BaseDialog
