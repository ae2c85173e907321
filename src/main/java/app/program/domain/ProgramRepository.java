package app.program.domain;

import com.weldatra.advodroid.model.Program;
import com.weldatra.advodroid.model.ProgramMembership;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

/**
 * Contract for storing and querying programs. Saving one program and changing membership state are
 * Completable, while savePrograms returns nothing.
 */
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

    /**
     * pid identifies the program whose favorite flag is set to isFavorite.
     */
    Completable setFavorite(String pid, boolean isFavorite);
}
