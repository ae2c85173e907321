package assistant.bootstrap;

import androidx.annotation.NonNull;

import com.weldatra.advodroid.api.model.assistant.AssistantBootStrapItem;

/**
 * Row read back from the asset store for one bootstrap item, with the name, position and path it
 * was stored under. Extra and path can change after construction, through setExtra and setPath;
 * extra starts null.
 */
public class BootStrapEntry {
    public @NonNull AssistantBootStrapItem bootStrapItem;

    public @NonNull String name;
    public String extra;
    public int position;
    public @NonNull
    String path;

    public BootStrapEntry(@NonNull String name, @NonNull AssistantBootStrapItem bootStrapItem, int position, String path) {
        this.name = name;
        this.bootStrapItem = bootStrapItem;
        this.position = position;
        this.path = path;
    }

    public
    @NonNull
    AssistantBootStrapItem getBootStrapItem() {
        return bootStrapItem;
    }

    public @NonNull String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    /**
     * May be null, because the constructor never sets it.
     */
    public String getExtra() {
        return extra;
    }

    @NonNull
    public String getPath() {
        return path;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setPath(@NonNull String path) {
        this.path = path;
    }
}
