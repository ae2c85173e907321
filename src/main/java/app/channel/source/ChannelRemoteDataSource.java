/*
 * Turns the callback-based program API into RxJava Singles for a channel list or a single channel.
 * Each Single.create lambda issues one request per subscription, passing the session id and
 * current account id from app preferences. The success callback validates the response before
 * emitting, and the Volley error handler forwards network failures. Nothing here sets a scheduler,
 * so emissions arrive on whatever thread the API uses for its callbacks.
 */
package app.channel.source;

import android.content.Context;

import com.android.volley.VolleyError;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.ContentChannel;

import app.consent.AppPreferences;
import api.request.ApiErrorHandler;
import app.network.request.ProgramApi;
import app.network.request.ProfileApi;

import dagger.hilt.android.qualifiers.ApplicationContext;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.io.InvalidClassException;
import java.util.List;
import java.util.NoSuchElementException;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ChannelRemoteDataSource {

    public final ProgramApi api;
    public final ProfileApi channelPagingSource;
    public final Context context;

    @Inject
    public ChannelRemoteDataSource(ProgramApi api, ProfileApi channelPagingSource, @ApplicationContext Context context) {
        this.api = api;
        this.channelPagingSource = channelPagingSource;
        this.context = context;
    }

    public Single<List<ContentChannel>> fetchChannels() {
        // The request starts only when something subscribes; subscribing twice sends two requests.
        return Single.create(emitter -> requestChannels(emitter));
    }

    public Single<ContentChannel> fetchChannel(String channelId) {
        return Single.create(emitter -> requestChannel(channelId, emitter));
    }

    private void requestChannels(SingleEmitter<List<ContentChannel>> emitter) throws Exception {
        api.getContentChannelsByProgram(AppPreferences.getSessionIdFromContext(WeldaTraApplication.getInstance()),
                                   AppPreferences.getCurrentAccountId(),
                                   response -> { if (response.isResponseValid()) emitter.onSuccess(response.getContentChannels());
                                                else emitter.onError(new InvalidClassException("")); },
                                   new ApiErrorHandler() {
                                       @Override
                                       public void onErrorResponse(VolleyError error) {
                                           // The base handler's own handling runs first;
                                           // tryOnError then drops the error quietly if the
                                           // subscriber has already gone, instead of sending it to
                                           // RxJava's global error handler.
                                           super.onErrorResponse(error);
                                           emitter.tryOnError(error);
                                       }
                                   });
    }

    private void requestChannel(String channelId, SingleEmitter<ContentChannel> emitter) throws Exception {
        api.getContentChannelsByIds(AppPreferences.getSessionIdFromContext(context),
                                    AppPreferences.getCurrentAccountId(),
                                    channelId,
                                    response -> { if (response == null || !response.isResponseValid() || response.getContentChannels().isEmpty()) emitter.onError(new NoSuchElementException());
                                                 else emitter.onSuccess(response.getContentChannels().get(0)); },
                                    new ApiErrorHandler() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            super.onErrorResponse(error);
                                            emitter.tryOnError(error);
                                        }
                                    });
    }
}
