/*
 * An RxJava Function for Single.map on a loaded profile. It casts each emitted object to
 * ProfileResponse and sets the profile's cursor from its own id or from the stored fallbackName.
 */
package app.client.core.data.submission;

import app.profile.model.ProfileResponse;
import io.reactivex.functions.Function;

// Maps a loaded profile through SubmissionRepositoryImpl.applyFallbackName.
public final class SetFallbackNameFunction implements Function {
    public final String fallbackName;

    public SetFallbackNameFunction(String fallbackName) {
        this.fallbackName = fallbackName;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return SubmissionRepositoryImpl.applyFallbackName(this.fallbackName, (ProfileResponse) obj);
    }
}
