/*
 * Holds a profile's name, avatar info and avatar URI as a data-binding observable; only the two
 * setters notify bound views, each with its own fixed property id.
 */
package app.userprofile.avatar;

import android.net.Uri;

import androidx.databinding.BaseObservable;

import com.weldatra.advodroid.api.model.AvatarInfo;

public class ProfileAvatarModel extends BaseObservable {
    public String name;

    /**
     * No setter notifies for avatarInfo, and writing any public field directly skips notification
     * too, so bound views won't refresh.
     */
    public AvatarInfo avatarInfo;
    public Uri avatarUri;
    public ProfileAvatarModel(String name, AvatarInfo avatarInfo, Uri avatarUri) {
        this.name = name;
        this.avatarInfo = avatarInfo;
        this.avatarUri = avatarUri;
    }

    public String getName(){ return this.name;}

    public AvatarInfo getAvatarInfo(){return avatarInfo;}

    public Uri getAvatarUri() {
        return avatarUri;
    }

    public void setAvatarUri(Uri avatarUri) {
        this.avatarUri = avatarUri;
        notifyPropertyChanged(190);
    }

    public void setName(String name){
        this.name = name;
        notifyPropertyChanged(120);
    }
}
