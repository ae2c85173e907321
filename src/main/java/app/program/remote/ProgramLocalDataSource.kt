/*
 * Wraps the app database's cache-entry DAO to read and write program rows for the repository.
 * Reads come either as LiveData straight from the DAO or as Rx Singles mapped from ProgramData to
 * Program on io and delivered on the main thread. Single-row writes are deferred Completables that
 * run on io. getProgramById and saveAllPrograms call the DAO at once on the caller's thread.
 */
package app.program.remote

import androidx.lifecycle.LiveData
import app.programs.ProgramMapper
import com.weldatra.advodroid.dataprovider.ApplicationDataBase
import com.weldatra.advodroid.model.Program
import com.weldatra.advodroid.model.ProgramData
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ProgramLocalDataSource @Inject
internal constructor(private val database: ApplicationDataBase) {

    // Each read of this property calls the DAO again rather than keeping one reference.
    val allProgramData: LiveData<List<ProgramData>>
        get() = database.getCacheEntryDao().getAllProgramsLive()

    val programDataLive: LiveData<ProgramData?>
        get() = database.getCacheEntryDao().getProgramLive()

    // Filtering comes only from the DAO's showDownloadedOnly argument; the mapping helper used
    // here behaves the same as the one in getDatabasePrograms.
    fun getDatabaseProgramList(showDownloadedOnly: Boolean): Single<List<Program>> {
        return database.getCacheEntryDao().getProgramsRx(showDownloadedOnly)
                .map { programDataList -> programDataToProgramListFiltered(programDataList) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    // Blocking lookup on the caller's thread; the given id is passed to the DAO as the slug.
    fun getProgramById(programId: String): ProgramData? {
        return database.getCacheEntryDao().getProgramBySlug(programId)
    }

    fun getDatabasePrograms(): Single<List<Program>> {
        return database.getCacheEntryDao().getAllProgramsRx()
                .map { programDataList -> programDataToProgramList(programDataList) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    // Deferred: nothing is marked until the Completable is subscribed, and the update then runs
    // on io.
    fun markCurrentProgram(programIdSlug: String): Completable {
        return Completable.fromAction { database.getCacheEntryDao().markCurrentBySlug(programIdSlug) }
                .subscribeOn(Schedulers.io())
    }

    // Deferred like markCurrentProgram, so nothing is inserted until subscription.
    fun storeProgram(program: Program): Completable {
        return Completable.fromAction { database.getCacheEntryDao().insertProgram(program) }
                .subscribeOn(Schedulers.io())
    }

    // Blocking, on the caller's thread; the repository's storeProgramsAsync wraps it for
    // background use.
    fun saveAllPrograms(programsList: List<Program>) {
        database.getCacheEntryDao().insertAll3(programsList)
    }

    // Passes isFavorite to the DAO's updateLogged for the given slug; nothing is written until
    // subscription, and the write then runs on io.
    fun updateSubscriptionStatus(programIdSlug: String, isFavorite: Boolean): Completable {
        return Completable.fromAction { database.getCacheEntryDao().updateLogged(programIdSlug, isFavorite) }
                .subscribeOn(Schedulers.io())
    }

    companion object {

        private fun programDataToProgramList(programDataList: List<ProgramData>?): List<Program> {
            // A null or empty DAO result gives an empty list instead of reaching the mapper.
            return if (programDataList.isNullOrEmpty()) {
                emptyList()
            } else ProgramMapper.toProgramList(programDataList)
        }

        private fun programDataToProgramListFiltered(programDataList: List<ProgramData>?): List<Program> {
            return if (programDataList.isNullOrEmpty()) {
                emptyList()
            } else ProgramMapper.toProgramList(programDataList)
        }
    }
}
