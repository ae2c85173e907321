/*
 * Stores program records, converted from Program through ProgramMapper, and offers live,
 * synchronous and Single queries plus login and current-program updates. insertAll3 rebuilds the
 * table from a new list. It reads the stored rows and clears the table. It keeps stored rows for
 * programs that are still present and swaps in the new program data. Logged-in rows that the new
 * list no longer matches are placed at the front.
 */
package app.assistant.dao

import androidx.lifecycle.LiveData
import app.programs.ProgramMapper
import com.weldatra.advodroid.model.Program
import com.weldatra.advodroid.model.ProgramData
import io.reactivex.Single

abstract class ProgramDao : BaseDao<ProgramData> {

    abstract fun getAllProgramsLive(): LiveData<List<ProgramData>>

    abstract fun getAllPrograms(): List<ProgramData>

    abstract fun getAllProgramsRx(): Single<List<ProgramData>>

    abstract fun getProgramsRx(logged: Boolean): Single<List<ProgramData>>
    abstract fun getProgramsByLogged(logged: Boolean): List<ProgramData>

    abstract fun getProgramLive(): LiveData<ProgramData?>

    abstract fun getProgramBySlug(slug: String): ProgramData?

    abstract fun deleteAll()

    abstract fun logout(slug: String)

    abstract fun markCurrentBySlug(slug: String)

    fun insertProgram(program: Program) {
        val programData = ProgramMapper.toProgramData(program)
        insert(programData)

    }

    abstract fun updateLogged(idSlug: String, logged: Boolean)

    open fun insertAll3(programslist: List<Program>) {
        val dbPrograms = getAllPrograms()
        // These logged-in rows are the candidates to keep. remove below depends on ProgramData
        // equality, because these objects come from a separate query from dbPrograms.
        val dbPrunedPrograms = getProgramsByLogged(true)
        //Prepare final list
        val programDataList = ArrayList<ProgramData>()
        val prunedPrograms:MutableList<ProgramData>? = dbPrunedPrograms?.toMutableList()
        // List of programs is not empty
        if (dbPrograms.isNotEmpty()) {
            // Clearing first drops every stored program that is neither matched by the new list
            // nor kept as logged in.
            deleteAll()
            for (program in programslist) {
                // Matching compares the stored slug with the program identifier. If two stored
                // rows share a slug, find returns the first one.
                var programData = dbPrograms?.find { it.getIdSlug() == program.identifier }
                // Program found locally
                if (programData!=null) {
                    if (programData.logged && prunedPrograms != null) {
                        prunedPrograms.remove(programData)
                    }
                    // update locally found program with the given one.
                    programData.program = program
                } else {
                    programData = ProgramMapper.toProgramData(program)
                }
                programDataList.add(programData)

            }
            //Any logged programs to be retained?
            if (prunedPrograms != null && prunedPrograms.isNotEmpty()) {
                // Example: stored rows are A (logged in), B and C, and the new list is B and D. If
                // equality matches A, the result is A, B, D, and B keeps its stored row with the
                // new program data.
                programDataList.addAll(0, prunedPrograms)
            }
        } else {
            // Empty Table.
            programDataList.addAll(ProgramMapper.toProgramDataList(programslist))
        }
        // Every row goes to a single bulk insert after the table has been cleared.
        insertAll(programDataList)
    }
}
