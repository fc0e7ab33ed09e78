/*
 * Each method logs the service's simple class name through DFLog under the tag ServiceHelper.
 */
package helper

import android.app.Service
import com.tencent.mars.xlog.DFLog

/**
 * Logs the start and end of each service's life.
 */
object ServiceHelper {
    fun onCreate(service: Service) {
        DFLog.d("ServiceHelper", "onCreate: ${service.javaClass.simpleName}")
    }

    fun onDestroy(service: Service) {
        DFLog.d("ServiceHelper", "onDestroy: ${service.javaClass.simpleName}")
    }
}
