/*
 * Converts between Program lists and ProgramData wrappers, keeping order and presizing each result
 * list. toProgramList takes out each wrapped program, while toProgramDataList wraps each program
 * via toProgramData, which builds the data id from the program id plus slug and sets both boolean
 * flags false. toProgramData lacks @JvmStatic, so Java reaches it through INSTANCE.
 */
package app.programs

import com.weldatra.advodroid.model.Program
import com.weldatra.advodroid.model.ProgramData

object ProgramMapper {

    @JvmStatic
    fun toProgramList(programDataList: List<ProgramData>): List<Program> {
        val programList = ArrayList<Program>(programDataList.size)
        for (programData in programDataList) {
            programList.add(programData.program)
        }
        return programList
    }

    @JvmStatic
    fun toProgramDataList(programList: List<Program>): List<ProgramData> {
        val programDataList = ArrayList<ProgramData>(programList.size)
        for (program in programList) {
            programDataList.add(toProgramData(program))
        }
        return programDataList
    }

    fun toProgramData(programObject: Program): ProgramData {
        val programId = programObject.id + programObject.slug
        return ProgramData(programId, programObject.id, programObject.slug, programObject, false, false)
    }
}
