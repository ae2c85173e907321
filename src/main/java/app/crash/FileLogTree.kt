/*
 * Writes every Timber log call as a timestamped line appended to logs.txt in the given directory,
 * with the file work done on one background thread. log only queues appendLog, which appends the
 * line and then calls trimLogFile. A line counter shared by these steps starts from the file's
 * existing line count. Once it passes 2500, the last 1000 lines are copied to a temp file, which
 * then replaces the log.
 */
package app.crash

import android.util.Log
import app.programs.FileUtils
import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ScheduledThreadPoolExecutor
import timber.log.Timber

/**
 * Logging tree that appends log lines to a file
 */
class FileLogTree(directory: File) : Timber.Tree() {

    private val logFile = File(directory, "logs.txt")
    private val tempLogFile = File(directory, "temp_logs.txt")
    /**
     * Seeding from the existing file means lines written before this tree was created count toward
     * the trim limit.
     */
    private var logLineCount: Int = if (logFile.exists()) logFile.readLines().size else 0
    /**
     * A single worker runs each queued append and trim in submission order, so only one thread
     * touches the file and counter.
     */
    private val executor = ScheduledThreadPoolExecutor(1)
    private val dateFormat = SimpleDateFormat("dd/MM/yyyy hh:mm:ss.SSS", Locale.getDefault())

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        executor.submit(Runnable { appendLog(priority, tag, message) })
    }

    private fun appendLog(priority: Int, tag: String?, message: String) {
        if (!logFile.exists()) {
            logFile.createNewFile()
        }
        val timestamp = timestamp()
        val priorityString = priorityLabel(priority)
        // A null tag is written as TAG[null], and only the message is written, not the Throwable.
        val line = "$timestamp [$priorityString] TAG[$tag] $message" + "\n"
        var writer: FileWriter? = null
        try {
            writer = FileWriter(logFile, true)
            writer.use { it.append(line) }
        } catch (e: Exception) {
            Timber.d(e)
        } finally {
            FileUtils.closeQuietly(writer)
        }

        trimLogFile()
    }

    private fun trimLogFile() {
        // Incremented once per appended line, so the 2501st line triggers a trim.
        logLineCount++
        if (logLineCount > 2500) {
            Log.println(Log.INFO, "FileLogTree", "Cleaning log file")
            if (!tempLogFile.exists()) {
                tempLogFile.createNewFile()
            }
            var writer: FileWriter? = null
            try {
                writer = FileWriter(tempLogFile)
                writer.use { out ->
                    // keep only the last 1000 lines
                    val lines = logFile.readLines()
                    // With 2501 lines, indices 1501 to 2500 are kept, which is the last 1000. A
                    // file of up to 1000 lines is kept whole.
                    lines.filterIndexed { index, _ -> index >= lines.size - 1000 }
                            .forEach { out.append(it).appendLine() }
                }
            } catch (e: Exception) {
                Timber.d(e)
            } finally {
                FileUtils.closeQuietly(writer)
            }

            FileUtils.moveFile(tempLogFile, logFile)
            // Matches the kept lines, so the next trim comes after 1501 more appends.
            logLineCount = 1000
            tempLogFile.delete()
        }
    }

    private fun timestamp(): String {
        return dateFormat.format(Date(System.currentTimeMillis()))
    }

    private fun priorityLabel(priority: Int): String {
        when (priority) {
            Log.ERROR -> return "E"
            Log.WARN -> return "W"
            Log.INFO -> return "I"
            Log.DEBUG -> return "D"
            Log.VERBOSE -> return "V"
        }
        // Other priorities, such as Log.ASSERT, are labelled "/".
        return "/"
    }

    companion object
}
