package base

typealias BaseDialogFragment = BaseDialog
