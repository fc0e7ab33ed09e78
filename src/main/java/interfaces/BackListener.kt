package interfaces

typealias BackListener = listener.BackListener
