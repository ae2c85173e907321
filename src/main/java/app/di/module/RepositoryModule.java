/*
 * Builds the network API clients and the assistant job manager, each as a singleton. Every API
 * class is built around the ServiceInfoManager it receives, so they all share the one manager the
 * component supplies. The job manager is created, then initialized with the application Context
 * and a JobTracker before it is handed out.
 */
package app.di.module;

import android.content.Context;

import app.assistant2.JobTracker;
import assistant.jobs.AssistantJobManagerProvider;
import app.network.request.AssistantApi;
import app.network.request.AuthenticationApi;
import app.network.request.FeedApi;
import app.network.request.ProfileApi;
import app.network.request.ProgramApi;
import app.network.request.SubmitService;
import api.request.ServiceInfoManager;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

@Module
@InstallIn(SingletonComponent.class)
public class RepositoryModule {

    @Provides
    @Singleton
    public ProgramApi provideUserRepository(ServiceInfoManager manager) {
        // Built once per component; later injections of ProgramApi get this same instance.
        return new ProgramApi(manager);
    }

    @Provides
    @Singleton
    public AssistantJobManagerProvider provideDownloadManager(@ApplicationContext Context context, JobTracker jobTracker) {
        // The provided value is what initialize returns, so this method only hands out a manager
        // after initialize has run with the Context and tracker.
        return new AssistantJobManagerProvider().initialize(context, jobTracker);
    }

    @Provides
    @Singleton
    public AssistantApi provideProfileRepository(ServiceInfoManager service) {
        return new AssistantApi(service);
    }

    @Provides
    @Singleton
    public AuthenticationApi provideAuthRepository(ServiceInfoManager service) {
        return new AuthenticationApi(service);
    }

    @Provides
    @Singleton
    public app.network.request.ContentApi provideFeedCache(ServiceInfoManager service) {
        // Written with its full package name, and it is the same app.network.request.ContentApi
        // that FeedCacheFactory supplies.
        return new app.network.request.ContentApi(service);
    }

    @Provides
    @Singleton
    public FeedApi provideSearchRepository(ServiceInfoManager service) {
        // Like the other API bindings, it wraps the shared ServiceInfoManager in a new client,
        // kept once per component.
        return new FeedApi(service);
    }

    @Provides
    @Singleton
    public SubmitService provideMediaRepository(ServiceInfoManager service) {
        return new SubmitService(service);
    }

    @Provides
    @Singleton
    public ProfileApi provideNotificationRepository(ServiceInfoManager service) {
        return new ProfileApi(service);
    }
}
