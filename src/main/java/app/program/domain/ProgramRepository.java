/*
 * Declares the program data contract: saving and storing program lists, reading the current
 * program, all programs, downloaded programs and membership, enrolling, setting a favorite, and
 * building replay cards. Writes come in plain void and Completable forms, and reads come back as
 * Singles.
 */
package app.program.domain;

import androidx.lifecycle.LifecycleOwner;

import app.ui.binding.ProgramCard;

import com.weldatra.advodroid.model.Program;
import com.weldatra.advodroid.model.ProgramMembership;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface ProgramRepository {

    void savePrograms(List<Program> programs);

    Completable saveProgram(Program program);

    /*
     * Program Queries
     */
    Single<Program> getCurrentProgram();

    Single<List<Program>> getPrograms();

    Single<ProgramMembership> getMembership();

    Completable enrollInProgram(String programId, String organizationKey);

    Completable setFavorite(String pid, boolean isFavorite);

    Single<List<Program>> getDownloadedPrograms();

    void storePrograms(List<Program> programsList);

    /**
     * The Completable counterpart of storePrograms, so a caller can chain on the store or wait for
     * it to finish.
     */
    Completable storeProgramsAsync(List<Program> programsList);

    /**
     * Searches the server with the stored lookup, stores what it returns and gives the stored
     * programs back as cards.
     */
    Single<List<ProgramCard>> fetchReplayData(String[] programReplayData, LifecycleOwner owner, boolean isOnDemandRequested);

    Single<List<ProgramCard>> getDownloadedReplayData();
}
