/*
 * Builds Crashlytics process-detail records, either from given values or from the running
 * processes that share the app's user id. current looks up its own pid among those records. If the
 * pid is absent, it builds a record from the process name alone, keeping the pid, with importance
 * 0 and not marked default. A record is marked default only in findSameUidProcesses, when its name
 * equals the application's configured process name.
 */
package app.process

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport

object ProcessHelper {

    fun createProcessInfo(
        processName: String,
        pid: Int,
        importance: Int,
    ): CrashlyticsReport.Session.Event.Application.ProcessDetails =
        buildProcessInfo(processName, pid, importance, isDefault = false)

    fun current(context: Context): CrashlyticsReport.Session.Event.Application.ProcessDetails {
        val currentPid = Process.myPid()
        return findSameUidProcesses(context).firstOrNull { it.pid == currentPid }
            ?: buildProcessInfo(currentProcessName(), currentPid)
    }

    fun buildProcessInfo(
        processName: String,
        pid: Int = 0,
        importance: Int = 0,
        isDefault: Boolean = false,
    ): CrashlyticsReport.Session.Event.Application.ProcessDetails =
        CrashlyticsReport.Session.Event.Application.ProcessDetails.builder()
            .setProcessName(processName)
            .setPid(pid)
            .setImportance(importance)
            .setDefaultProcess(isDefault)
            .build()

    /**
     * Below API 28 no name is available, so the fallback record in current has an empty name.
     */
    private fun currentProcessName(): String =
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> Process.myProcessName()
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> Application.getProcessName().orEmpty()
            else -> ""
        }

    fun findSameUidProcesses(
        context: Context,
    ): List<CrashlyticsReport.Session.Event.Application.ProcessDetails> {
        val currentUid = context.applicationInfo.uid
        val currentProcessName = context.applicationInfo.processName
        // A missing activity service or a null process list gives an empty list, and null entries
        // are dropped.
        return (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)
            ?.runningAppProcesses
            .orEmpty()
            .filterNotNull()
            .filter { it.uid == currentUid }
            .map { runningProcess ->
                buildProcessInfo(
                    processName = runningProcess.processName,
                    pid = runningProcess.pid,
                    importance = runningProcess.importance,
                    isDefault = runningProcess.processName == currentProcessName,
                )
            }
    }
}
