package logging

typealias AppLogger = browserinternal.LogUtils
