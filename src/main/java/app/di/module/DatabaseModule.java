/*
 * Provides storage and shared app-wide objects: a file-backed Room database, an in-memory cache
 * database, an event bus, a restrictions monitor and a shared subscription set. It also has
 * bindings that expose implementation classes under their interface types. Every method is
 * @Singleton, so within the singleton component each type is built once and every injection site
 * gets that instance. The interface bindings do no work of their own: they return the
 * implementation Dagger already built, so callers can depend on the interface alone.
 */
package app.di.module;

import android.content.Context;

import androidx.room.Room;

import com.weldatra.advodroid.cache.CacheApplicationDataBase;
import com.weldatra.advodroid.dataprovider.ApplicationDataBase;

import app.assistant.data.AssistantDataSource;
import app.assistant.data.AssistantRepository;
import app.channel.ChannelRepository;
import app.client.core.data.submission.SubmissionRepository;
import app.client.core.data.submission.SubmissionRepositoryImpl;
import app.client.core.data.upload.UploadContentRepository;
import app.client.core.data.upload.UploadContentRepositoryImpl;
import app.channel.ChannelRepositoryImpl;
import app.feed.FeedActions;
import app.feed.FeedRepository;
import app.feed.FeedRepositoryImpl;
import app.data.image.ImageLoader;
import app.data.image.ImageLoaderImpl;
import app.program.domain.ProgramRepository;
import app.program.domain.ProgramRepositoryImpl;
import app.data.report.ReportSource;
import app.data.report.ReportSourceImpl;
import app.restrictions.RestrictionsMonitor;
import org.greenrobot.eventbus.EventBus;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.components.SingletonComponent;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Singleton;

@Module
@InstallIn(SingletonComponent.class)
public class DatabaseModule {

    @Provides
    @Singleton
    public ApplicationDataBase provideApplicationDataBase(@ApplicationContext Context context) {
        // Kept in a file named room.db; fallbackToDestructiveMigration makes Room drop and
        // recreate the tables when the schema version changes with no matching migration, so old
        // rows are lost instead of the open failing.
        return Room.databaseBuilder(context, ApplicationDataBase.class, "room.db")
                .fallbackToDestructiveMigration()
                .build();
    }

    @Provides
    @Singleton
    public CacheApplicationDataBase provideCacheApplicationDataBase(@ApplicationContext Context context) {
        // Built through Room.inMemoryDatabaseBuilder with no file name, unlike the main database, and shares nothing with
        // it.
        return Room.inMemoryDatabaseBuilder(context, CacheApplicationDataBase.class)
                .build();
    }

    @Provides
    @Singleton
    public EventBus provideEventBus() {
        // A new bus rather than EventBus.getDefault(), so events posted on this instance reach
        // only subscribers registered on this instance.
        return new EventBus();
    }

    @Provides
    @Singleton
    public RestrictionsMonitor providePrefs() {
        // Built with no arguments; @Singleton keeps it to one instance for the whole component.
        return new RestrictionsMonitor();
    }

    @Provides
    @Singleton
    public AssistantDataSource provideDataBinding(AssistantRepository impl) {
        // Returns the injected repository unchanged, so AssistantDataSource and
        // AssistantRepository resolve to the same object.
        return impl;
    }

    @Provides
    @Singleton
    public ChannelRepository provideItemSource(ChannelRepositoryImpl impl) {
        return impl;
    }

    @Provides
    @Singleton
    public FeedRepository provideFeedRepository(FeedRepositoryImpl impl) {
        return impl;
    }

    @Provides
    @Singleton
    public FeedActions provideFeedReader(FeedRepository impl) {
        // Takes the FeedRepository binding above, not the implementation, so FeedActions and
        // FeedRepository resolve to the same singleton object.
        return impl;
    }

    @Provides
    @Singleton
    public ReportSource provideReportSource(ReportSourceImpl impl) {
        return impl;
    }

    @Provides
    @Singleton
    public ImageLoader provideImageLoader(ImageLoaderImpl imageLoader) {
        return imageLoader;
    }

    @Provides
    @Singleton
    public ProgramRepository provideSyncWorker(ProgramRepositoryImpl syncWorker) {
        return syncWorker;
    }

    /**
     * One process-wide set of subscriptions; the application clears it when the process ends.
     */
    @Provides
    @Singleton
    public CompositeDisposable provideGlobalCompositeDisposable() {
        // Every subscription added here shares one dispose point; once disposed, a
        // CompositeDisposable disposes any later addition at once instead of holding it.
        return new CompositeDisposable();
    }

    @Provides
    @Singleton
    public UploadContentRepository provideUploadContentRepository(UploadContentRepositoryImpl impl) {
        // Like the other interface bindings, this hands back the injected implementation
        // unchanged.
        return impl;
    }

    @Provides
    @Singleton
    public SubmissionRepository provideSubmissionRepository(SubmissionRepositoryImpl impl) {
        return impl;
    }
}
