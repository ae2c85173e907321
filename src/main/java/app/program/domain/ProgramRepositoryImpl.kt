/*
 * Serves program data by combining a remote source, a local database source and a program manager.
 * Construction wires the local current-program and all-programs LiveData into the manager, so the
 * manager observes database changes for the repository's lifetime. Reads mostly return Rx Singles
 * built from the local database. fetchReplayData runs the full path: fetch from the server, store,
 * reread from the database and convert to cards. storePrograms and savePrograms write
 * synchronously on the caller's thread.
 */
package app.program.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.assistant2.ProgramManager
import app.program.remote.ProgramLocalDataSource
import app.program.remote.ProgramRemoteSource
import app.programlist.util.ProgramListItems
import app.storage.AppPreferences
import app.ui.binding.ProgramCard
import com.weldatra.advodroid.model.Program
import com.weldatra.advodroid.model.ProgramData
import com.weldatra.advodroid.model.ProgramMembership
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One instance per component, so the init wiring to the manager happens only once.
 */
@Singleton
class ProgramRepositoryImpl @Inject
internal constructor(
    private val mRemoteProgramsDataSource: ProgramRemoteSource,
    private val mProgramsDataSource: ProgramLocalDataSource,
    private val mProgramDataCacheManager: ProgramManager) : ProgramRepository {

    override fun getCurrentProgram(): Single<Program>
        {
            return mRemoteProgramsDataSource.currentProgram
        }

    init {
        // The map yields null when there is no current program row or the row has no program; the
        // cast only changes the declared type, so observers can still receive null.
        @Suppress("UNCHECKED_CAST") val liveData = mProgramsDataSource.programDataLive.map { programDataExtractProgram(it) } as LiveData<Program>
        mProgramDataCacheManager.observeProgram(liveData)
        // Passes the DAO's LiveData on directly, without mapping it to Program.
        mProgramDataCacheManager.observePrograms(mProgramsDataSource.allProgramData)
    }

    override fun getMembership(): Single<ProgramMembership>
        {
            return mRemoteProgramsDataSource.membership
        }

    // Program id and slug are written to preferences immediately, before the returned Completable
    // is subscribed; the local row for that slug is marked current only on subscription.
    override fun enrollInProgram(programId: String, programIdentifier: String): Completable {
        AppPreferences.setProgramId(programId)
        AppPreferences.setProgramIdSlug(programIdentifier)
        return mProgramsDataSource.markCurrentProgram(programIdentifier)
    }

    // With startFresh true, reads through getDatabaseProgramList(false); with false, reads every
    // row through getDatabasePrograms. Both run on io and deliver on the main thread.
    fun getPrograms(startFresh: Boolean): Single<List<Program>> {
        return if (startFresh) mProgramsDataSource.getDatabaseProgramList(false) else mProgramsDataSource.getDatabasePrograms()
    }

    override fun getPrograms(): Single<List<Program>> {
        return getPrograms(false)
    }

    // Writes on whatever thread calls it; from the main thread, storeProgramsAsync is the
    // background variant.
    override fun savePrograms(programs: List<Program>) {
        storePrograms(programs)
    }

    override fun getDownloadedPrograms(): Single<List<Program>> {
        return mProgramsDataSource.getDatabaseProgramList(true)
                .subscribeOn(Schedulers.io())
    }

    override fun saveProgram(program: Program): Completable {
        return mProgramsDataSource.storeProgram(program)
                .subscribeOn(Schedulers.io())
    }

    override fun storePrograms(programsList: List<Program>) {
        mProgramsDataSource.saveAllPrograms(programsList)
    }

    override fun storeProgramsAsync(programsList: List<Program>): Completable {
        // Wraps the synchronous insert so it runs on io when subscribed and completes on the main
        // thread.
        return Completable.fromAction { storePrograms(programsList) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun setFavorite(programIdSlug: String, isFavorite: Boolean): Completable {
        return mProgramsDataSource.updateSubscriptionStatus(programIdSlug, isFavorite)
    }

    // get programs from server, store them and return the stored programs as cards
    override fun fetchReplayData(programReplayData: Array<String>, owner: androidx.lifecycle.LifecycleOwner?, isOnDemandRequested: Boolean): Single<List<ProgramCard>> {
        // Fetches from the server, stores on io, then rereads: isOnDemandRequested true reads
        // through getDatabaseProgramList(false), false through getDatabasePrograms, and the same
        // flag is passed to buildProgramItems. The Observable and toList pair collects the same
        // list again unchanged. An error at any step ends the Single with that error.
        return mRemoteProgramsDataSource.getPrograms(programReplayData, owner)
                .flatMap { programs -> storeProgramsAsync(programs).andThen(getPrograms(isOnDemandRequested)) }
                .flatMapObservable { programs -> Observable.fromIterable(programs) }
                .toList()
                .map { programs -> ProgramListItems.buildProgramItems(programs, isOnDemandRequested) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getDownloadedReplayData(): Single<List<ProgramCard>> {
        // Reads downloaded rows only and builds cards with the on-demand flag fixed to true.
        return mProgramsDataSource.getDatabaseProgramList(true)
                .map { ProgramListItems.buildProgramItems(it, true) }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    companion object {

        /**
         * Null ProgramData gives null, which feeds the nullable LiveData built in init.
         */
        private fun programDataExtractProgram(programData: ProgramData?): Program? {
            return programData?.program
        }
    }
}
