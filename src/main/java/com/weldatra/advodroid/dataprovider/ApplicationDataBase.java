/*
 * Room database whose abstract DAO getters Room implements, plus two helpers that wipe stored
 * rows. Both helpers wrap their deletes in a Completable subscribed on the io scheduler and return
 * immediately, logging any failure with Timber rather than passing it back. Callers therefore get
 * no signal when the deletes end, and a read made straight after a call may still see the old
 * rows.
 */
package com.weldatra.advodroid.dataprovider;

import androidx.room.RoomDatabase;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

import app.assistant.dao.AssetDao;
import app.assistant.dao.AssistantActionsDao;
import app.assistant.dao.AssistantBootStrapDao;
import app.assistant.dao.AssistantDeeplinkDao;
import app.assistant.dao.AssistantEmptyInboxDao;
import app.assistant.dao.ContentChannelDao;
import app.assistant.dao.FeedDao;
import app.assistant.dao.PollButtonDao;
import app.assistant.dao.ProgramDao;
import app.assistant.dao.StickerDao;
import app.assistant.dao.UploadJobDao;

/**
 * The app's Room database (room.db, schema 19); ApplicationDataBase_Impl is its implementation.
 * The DAO getters keep the names the implementation overrides: getSessionDao gives the upload
 * jobs, getCacheEntryDao the programs, getDownloadDao the stickers, getAssetDao the assistant
 * bootstrap, getTagDao the feed, getCommentDao the content channels, getImageDao the assistant
 * deep links, getFeedDao the assistant actions, getEventDao the profiles and getReactionDao the
 * empty-inbox actions.
 */
public abstract class ApplicationDataBase extends RoomDatabase {

    public abstract UploadJobDao getSessionDao();

    public abstract ProgramDao getCacheEntryDao();

    public abstract StickerDao getDownloadDao();

    public abstract AssistantBootStrapDao getAssetDao();

    public abstract FeedDao getTagDao();

    public abstract ContentChannelDao getCommentDao();

    public abstract PollButtonDao getPollButtonDao();

    public abstract AssistantDeeplinkDao getImageDao();

    public abstract AssistantActionsDao getFeedDao();

    public abstract AssetDao getEventDao();

    public abstract AssistantEmptyInboxDao getReactionDao();

    /**
     * Deletes the rows stored for one program (account key): its assistant data and stickers. Runs
     * on an io thread; this returns at once.
     */
    public void clearProgram(String programId) {
        // All five deletes run in one transaction, so a program's rows go together or not at all;
        // rows behind the other getters are left untouched, and the id is passed on as given.
        Completable.fromAction(() -> runInTransaction(() -> {
            getFeedDao().deleteByProgram(programId);
            getAssetDao().deleteByProgram(programId);
            getImageDao().deleteByProgram(programId);
            getReactionDao().deleteByProgram(programId);
            getDownloadDao().deleteByProgram(programId);
        })).subscribeOn(Schedulers.io())
                .subscribe(() -> { }, error -> Timber.e(error, "Cannot clear program %s", programId));
    }

    /**
     * Empties every table (sign-out). Runs on an io thread; this returns at once.
     */
    public void clearAll() {
        // Room's clearAllTables must not run on the main thread, which is why it is subscribed on
        // the io scheduler.
        Completable.fromAction(this::clearAllTables)
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { }, error -> Timber.e(error, "Cannot clear the database"));
    }
}
