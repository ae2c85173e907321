/*
 * Wraps the callback-style ProfileApi calls as RxJava Singles for organization-chart pages, a
 * profile and a profile's edit data. Each public getter gives Single.create a lambda that calls a
 * private fetch method, so no request is sent until something subscribes, and each subscription
 * sends a new one. The fetch methods read the session id, the account id and, for edit data, the
 * account key from AppPreferences at that moment. They then hand success and ApiErrorHandler
 * callbacks to the service and push the outcome into the emitter only while it is not disposed.
 */
package app.profile.repo;

import com.weldatra.advodroid.WeldaTraApplication;

import com.android.volley.VolleyError;
import app.consent.AppPreferences;
import api.request.ApiErrorHandler;
import app.network.request.ProfileApi;
import app.profile.model.ProfileResponse;
import orgchart.model.OrgChartResponse;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps no per-request state: each emitter lives only inside the lambda of the Single that created
 * it, so two subscriptions running at once never share a result.
 */
@Singleton
public class ProfileRemoteSource {

    /**
     * Set once by the constructor; every network call in this class goes through it.
     */
    public final ProfileApi service;

    @Inject
    public ProfileRemoteSource(ProfileApi service) {
        this.service = service;
    }

    /**
     * Reorders its arguments: userId comes first here but third in fetchOrganizationPage and
     * ProfileApi.getOrganization, so getPage("7", "2", "3", 1) asks the service for span "2",
     * level "3", user "7", page 1.
     */
    public Single<OrgChartResponse> getPage(String userId, String spanOfControl, String nodeLevel, int pageNumber) {
        // If the fetch method throws synchronously inside Single.create, RxJava catches the
        // exception and delivers it as onError instead of letting it escape on the subscribing
        // thread.
        return Single.create(emitter -> fetchOrganizationPage(spanOfControl, nodeLevel, userId, pageNumber, emitter));
    }

    /**
     * Emits the ProfileResponse unwrapped from the reply's getData(), not the reply itself,
     * whereas getPage emits the whole reply.
     */
    public Single<ProfileResponse> getProfile(String profileId) {
        return Single.create(emitter -> fetchProfileData(profileId, emitter));
    }

    /**
     * Same shape as getProfile but uses the edit-data endpoint, which also receives the current
     * account key.
     */
    public Single<ProfileResponse> getEditProfile(String profileId) {
        return Single.create(emitter -> fetchEditProfileData(profileId, emitter));
    }

    /**
     * Sends the session id, profile id, account id and account key in that order, all read when
     * the Single is subscribed, so an account switch made before subscription is picked up.
     */
    private void fetchEditProfileData(String profileId, SingleEmitter<ProfileResponse> emitter) throws Exception {
        service.getProfileEditData(AppPreferences.getSessionIdFromContext(WeldaTraApplication.getInstance()), profileId, AppPreferences.getCurrentAccountId(), AppPreferences.getCurrentAccountKey(),
                profileDataResponse -> {
                    if (!emitter.isDisposed()) {
                        // If getData() returns null, RxJava 2's emitter turns this success into a
                        // NullPointerException error.
                        emitter.onSuccess(profileDataResponse.getData());
                    }
                }, new ApiErrorHandler() {
                    @Override
                    public void onErrorResponse(VolleyError apiError) {
                        // The base ApiErrorHandler handling runs first, before the disposed check,
                        // so it happens even when nobody is listening any more.
                        super.onErrorResponse(apiError);
                        // Without this check, an error that arrives after disposal would go to
                        // RxJavaPlugins' global handler as undeliverable, which by default ends in
                        // the thread's uncaught-exception handler.
                        if (!emitter.isDisposed()) {
                            emitter.onError(apiError);
                        }
                    }
                });
    }

    /**
     * Unlike fetchEditProfileData, sends no account key; the arguments are session id, profile id
     * and account id.
     */
    private void fetchProfileData(String profileId, SingleEmitter<ProfileResponse> emitter) throws Exception {
        service.getProfileData(AppPreferences.getSessionIdFromContext(WeldaTraApplication.getInstance()), profileId, AppPreferences.getCurrentAccountId(),
                response -> {
                    if (!emitter.isDisposed()) {
                        emitter.onSuccess(response.getData());
                    }
                }, new ApiErrorHandler() {
                    @Override
                    public void onErrorResponse(VolleyError apiError) {
                        super.onErrorResponse(apiError);
                        if (!emitter.isDisposed()) {
                            emitter.onError(apiError);
                        }
                    }
                });
    }

    /**
     * Canned organization payload held as a JSON string: a data array of eleven people and a links
     * object with self and next page addresses. Each entry has an id, an avatar (color, initials,
     * url), a name, a job_title, a navigation action whose deeplink ends in that entry's own id,
     * and a level.
     */
    public String sampleOrganizationJson = "{\n" +
            "  \"data\": [\n" +
            "    {\n" +
            "      \"id\": 104,\n" +
            "      \"avatar\": {\n" +
            "        \"color\": null,\n" +
            "        \"initials\": \"FS\",\n" +
            "        \"url\": null\n" +
            "      },\n" +
            "      \"name\": \"Frieda Sauer\",\n" +
            "      \"job_title\": \"CEO\",\n" +
            "      \"action\": {\n" +
            "        \"type\": \"navigation\",\n" +
            "        \"navigation\": {\n" +
            "          \"type\": \"deeplink\",\n" +
            "          \"url\": \"sc://profile/104\"\n" +
            "        }\n" +
            "      },\n" +
            "      \"hasSubordinates\": true,\n" +
            "      \"level\": 0\n" +
            "    },\n" +
            "    {\n" +
            "      \"id\": 105,\n" +
            "      \"avatar\": {\n" +
            "        \"color\": null,\n" +
            "        \"initials\": \"HD\",\n" +
            "        \"url\": null\n" +
            "      },\n" +
            "      \"name\": \"Harris Dicki\",\n" +
            "      \"job_title\": \"VP of Engineering\",\n" +
            "      \"action\": {\n" +
            "        \"type\": \"navigation\",\n" +
            "        \"navigation\": {\n" +
            "          \"type\": \"deeplink\",\n" +
            "          \"url\": \"sc://profile/105\"\n" +
            "        }\n" +
            "      },\n" +
            "      \"hasSubordinates\": true,\n" +
            "      \"level\": 1\n" +
            "    },\n" +
            "    {\n" +
            "      \"id\": 106,\n" +
            "      \"avatar\": {\n" +
            "        \"color\": \"#cddc39\",\n" +
            "        \"initials\": \"AF\",\n" +
            "        \"url\": \"https://images.media-cdn.example/image/fetch/s--A9nlcqRU--/ar_1.0,c_fill,g_face/f_auto,q_auto,r_max/http://img.example.com/avatars/avatar_3.png\"\n" +
            "      },\n" +
            "      \"name\": \"Agustin Frami\",\n" +
            "      \"job_title\": \"Lead Systems Engineer\",\n" +
            "      \"action\": {\n" +
            "        \"type\": \"navigation\",\n" +
            "        \"navigation\": {\n" +
            "          \"type\": \"deeplink\",\n" +
            "          \"url\": \"sc://profile/106\"\n" +
            "        }\n" +
            "      },\n" +
            "      \"hasSubordinates\": true,\n" +
            "      \"currentUser\": true,\n" +
            "      \"level\": 2\n" +
            "    },\n" +
            "    {\n" +
            "      \"id\": 107,\n" +
            "      \"avatar\": {\n" +
            "        \"color\": null,\n" +
            "        \"initials\": \"DR\",\n" +
            "        \"url\": null\n" +
            "      },\n" +
            "      \"name\": \"Domingo Rohan\",\n" +
            "      \"job_title\": \"Systems Engineer\",\n" +
            "      \"action\": {\n" +
            "        \"type\": \"navigation\",\n" +
            "        \"navigation\": {\n" +
            "          \"type\": \"deeplink\",\n" +
            "          \"url\": \"sc://profile/107\"\n" +
            "        }\n" +
            "      },\n" +
            "      \"level\": 3\n" +
            "    },\n" +
            "    {\n" +
            "      \"id\": 108,\n" +
            "      \"avatar\": {\n" +
            "        \"color\": null,\n" +
            "        \"initials\": \"TK\",\n" +
            "        \"url\": null\n" +
            "      },\n" +
            "      \"name\": \"Terry Kling\",\n" +
            "      \"job_title\": \"Cat Herder\",\n" +
            "      \"action\": {\n" +
            "        \"type\": \"navigation\",\n" +
            "        \"navigation\": {\n" +
            "          \"type\": \"deeplink\",\n" +
            "          \"url\": \"sc://profile/108\"\n" +
            "        }\n" +
            "      },\n" +
            "      \"level\": 3\n" +
            "    },\n" +
            "    {\n" +
            "      \"id\": 110,\n" +
            "      \"avatar\": {\n" +
            "        \"color\": null,\n" +
            "        \"initials\": \"CB\",\n" +
            "        \"url\": null\n" +
            "      },\n" +
            "      \"name\": \"Curtis Beer\",\n" +
            "      \"job_title\": \"Pokemon Trainer\",\n" +
            "      \"action\": {\n" +
            "        \"type\": \"navigation\",\n" +
            "        \"navigation\": {\n" +
            "          \"type\": \"deeplink\",\n" +
            "          \"url\": \"sc://profile/110\"\n" +
            "        }\n" +
            "      },\n" +
            "      \"level\": 3\n" +
            "    },\n" +
            "    {\n" +
            "      \"id\": 111,\n" +
            "      \"avatar\": {\n" +
            "        \"color\": null,\n" +
            "        \"initials\": \"KK\",\n" +
            "        \"url\": null\n" +
            "      },\n" +
            "      \"name\": \"Kellye Kozey\",\n" +
            "      \"job_title\": \"Sub-ordinate 3\",\n" +
            "      \"action\": {\n" +
            "        \"type\": \"navigation\",\n" +
            "        \"navigation\": {\n" +
            "          \"type\": \"deeplink\",\n" +
            "          \"url\": \"sc://profile/111\"\n" +
            "        }\n" +
            "      },\n" +
            "      \"level\": 3\n" +
            "    },\n" +
            "    {\n" +
            "      \"id\": 112,\n" +
            "      \"avatar\": {\n" +
            "        \"color\": null,\n" +
            "        \"initials\": \"DL\",\n" +
            "        \"url\": null\n" +
            "      },\n" +
            "      \"name\": \"Dario Larkin\",\n" +
            "      \"job_title\": \"Sub-ordinate 4\",\n" +
            "      \"action\": {\n" +
            "        \"type\": \"navigation\",\n" +
            "        \"navigation\": {\n" +
            "          \"type\": \"deeplink\",\n" +
            "          \"url\": \"sc://profile/112\"\n" +
            "        }\n" +
            "      },\n" +
            "      \"level\": 3\n" +
            "    },\n" +
            "    {\n" +
            "      \"id\": 113,\n" +
            "      \"avatar\": {\n" +
            "        \"color\": null,\n" +
            "        \"initials\": \"LG\",\n" +
            "        \"url\": null\n" +
            "      },\n" +
            "      \"name\": \"Lloyd Gorczany\",\n" +
            "      \"job_title\": \"Sub-ordinate 5\",\n" +
            "      \"action\": {\n" +
            "        \"type\": \"navigation\",\n" +
            "        \"navigation\": {\n" +
            "          \"type\": \"deeplink\",\n" +
            "          \"url\": \"sc://profile/113\"\n" +
            "        }\n" +
            "      },\n" +
            "      \"level\": 3\n" +
            "    },\n" +
            "    {\n" +
            "      \"id\": 114,\n" +
            "      \"avatar\": {\n" +
            "        \"color\": null,\n" +
            "        \"initials\": \"DK\",\n" +
            "        \"url\": null\n" +
            "      },\n" +
            "      \"name\": \"Diego Kuhic\",\n" +
            "      \"job_title\": \"Sub-ordinate 6\",\n" +
            "      \"action\": {\n" +
            "        \"type\": \"navigation\",\n" +
            "        \"navigation\": {\n" +
            "          \"type\": \"deeplink\",\n" +
            "          \"url\": \"sc://profile/114\"\n" +
            "        }\n" +
            "      },\n" +
            "      \"level\": 3\n" +
            "    },\n" +
            "    {\n" +
            "      \"id\": 115,\n" +
            "      \"avatar\": {\n" +
            "        \"color\": null,\n" +
            "        \"initials\": \"TG\",\n" +
            "        \"url\": null\n" +
            "      },\n" +
            "      \"name\": \"Tracey Goodwin\",\n" +
            "      \"job_title\": \"Sub-ordinate 7\",\n" +
            "      \"action\": {\n" +
            "        \"type\": \"navigation\",\n" +
            "        \"navigation\": {\n" +
            "          \"type\": \"deeplink\",\n" +
            "          \"url\": \"sc://profile/115\"\n" +
            "        }\n" +
            "      },\n" +
            "      \"level\": 3\n" +
            "    }\n" +
            "  ],\n" +
            "  \"links\": {\n" +
            "    \"self\": \"https://api.staging-host.example/api/v3/programs/1/profiles/106/organization?page=1&page_size=8&subordinate_level=3\",\n" +
            "    \"next\": \"https://api.staging-host.example/api/v3/programs/1/profiles/106/organization?page=2&page_size=8&subordinate_level=3\"\n" +
            "  }\n" +
            "}";

    /**
     * Emits the whole OrgChartResponse rather than an inner data field as the profile fetches do.
     * It receives its arguments already reordered by getPage and forwards them to the service in
     * that same order.
     */
    private void fetchOrganizationPage(String spanOfControl, String nodeLevel, String userId, int pageNumber, SingleEmitter<OrgChartResponse> emitter) throws Exception {
        // pageNumber is passed on with no range check, so zero or a negative page reaches the
        // service as given.
        service.getOrganization(spanOfControl, nodeLevel, userId, pageNumber,
                response -> {
                    if (!emitter.isDisposed()) {
                        emitter.onSuccess(response);
                    }
                }, new ApiErrorHandler() {
                    @Override
                    public void onErrorResponse(VolleyError apiError) {
                        super.onErrorResponse(apiError);
                        if (!emitter.isDisposed()) {
                            emitter.onError(apiError);
                        }
                    }
                });
    }
}
