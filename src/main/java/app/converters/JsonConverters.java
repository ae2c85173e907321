/*
 * Converts model objects to JSON text and back so each can be stored in a single database column,
 * plus one pair that stores a set of integers as comma-separated text. Every object converter
 * passes null straight through in both directions, so a null field becomes a NULL column and reads
 * back as null. Most objects go through JsonUtils, while the two List converters call Gson with a
 * TypeToken so the element type survives. Each to... reader parses the format written by its
 * matching from... or toJson... writer.
 */
package app.converters;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.com.google.gson.reflect.TypeToken;
import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.api.model.AvatarInfo;
import com.weldatra.advodroid.api.model.PublishingConfiguration;
import com.weldatra.advodroid.api.model.assistant.AssistantBootStrapItem;
import com.weldatra.advodroid.api.model.assistant.AssistantMessageApiModel;
import com.weldatra.advodroid.api.model.feed.Attributes;
import com.weldatra.advodroid.api.model.iaction.Action;
import com.weldatra.advodroid.api.model.iaction.Request;
import com.weldatra.advodroid.mediaPicker.stickers.models.StickerAttributesModel;
import com.weldatra.advodroid.model.Program;

import app.profile.model.FieldGroup;
import app.profile.model.FormField;
import app.web.util.JsonUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@Instrumented
public class JsonConverters {

    public String toJsonItemList(List<FormField> itemList) {
        if (itemList == null) {
            return null;
        }
        // A new Gson is built on every call; the anonymous TypeToken subclass captures
        // List<FormField> so each element is serialized by its declared type.
        return GsonInstrumentation.toJson(new Gson(), itemList, new TypeToken<List<FormField>>() {
        }.getType());
    }

    public String toJsonGroupList(List<FieldGroup> groupList) {
        if (groupList == null) {
            return null;
        }
        // Same pattern as toJsonItemList; toGroupList reads the result back.
        return GsonInstrumentation.toJson(new Gson(), groupList, new TypeToken<List<FieldGroup>>() {
        }.getType());
    }

    /**
     * Null in, null out: a NULL column yields a null Action, and any other text is parsed by
     * JsonUtils into an Action.
     */
    public Action toAction(String jsonString) {
        if (jsonString == null) {
            return null;
        }
        return (Action) JsonUtils.fromJson(jsonString, Action.class);
    }

    public ApiButtonModel toApiButton(String jsonString) {
        if (jsonString == null) {
            return null;
        }
        return (ApiButtonModel) JsonUtils.fromJson(jsonString, ApiButtonModel.class);
    }

    public AssistantMessageApiModel toAssistantMessage(String jsonString) {
        if (jsonString == null) {
            return null;
        }
        return (AssistantMessageApiModel) JsonUtils.fromJson(jsonString, AssistantMessageApiModel.class);
    }

    public AvatarInfo toAvatarInfo(String jsonString) {
        if (jsonString == null) {
            return null;
        }
        return (AvatarInfo) JsonUtils.fromJson(jsonString, AvatarInfo.class);
    }

    public String fromAttributes(Attributes attributes) {
        if (attributes == null) {
            return null;
        }
        return JsonUtils.toJson(attributes);
    }

    public HashSet<Integer> toIntegerSet(String idsAsString) {
        HashSet<Integer> result = new HashSet<>();
        // Null and empty input both give an empty set, never null. Otherwise the text is split on
        // commas and each piece parsed: "3,7," gives {3, 7} because split drops trailing empty
        // pieces, "3,3" collapses to {3}, and a piece such as " 7" or a leading comma makes
        // parseInt throw NumberFormatException.
        if (idsAsString != null && !idsAsString.isEmpty()) {
                final String[] desserts = idsAsString.split(",");
                Integer[] destinations = new Integer[desserts.length];

                for (int i = 0; i < desserts.length; i++) {
                    destinations[i] = Integer.parseInt(desserts[i]);
                }
                result.addAll(Arrays.asList(destinations));
            }
        return result;
    }

    public Program toProgram(String jsonString) {
        if (jsonString == null) {
            return null;
        }
        return (Program) JsonUtils.fromJson(jsonString, Program.class);
    }

    public PublishingConfiguration toPublishingConfiguration(String jsonString) {
        if (jsonString == null) {
            return null;
        }
        return (PublishingConfiguration) JsonUtils.fromJson(jsonString, PublishingConfiguration.class);
    }

    public Request toRequest(String jsonString) {
        if (jsonString == null) {
            return null;
        }
        return (Request) JsonUtils.fromJson(jsonString, Request.class);
    }

    public AssistantBootStrapItem toAssistantBootStrapItem(String jsonString) {
        if (jsonString == null) {
            return null;
        }
        return (AssistantBootStrapItem) JsonUtils.fromJson(jsonString, AssistantBootStrapItem.class);
    }

    public StickerAttributesModel toStickerAttributes(String jsonString) {
        if (jsonString == null) {
            return null;
        }
        return (StickerAttributesModel) JsonUtils.fromJson(jsonString, StickerAttributesModel.class);
    }

    public List<FormField> toItemList(String json) {
        if (json == null) {
            return null;
        }
        // The TypeToken makes Gson build FormField elements; without it Gson would fill the list
        // with generic map objects.
        return (List<FormField>) GsonInstrumentation.fromJson(new Gson(), json, new TypeToken<List<FormField>>() {
        }.getType());
    }

    public List<FieldGroup> toGroupList(String json) {
        if (json == null) {
            return null;
        }
        // Same as toItemList, reading FieldGroup elements.
        return (List<FieldGroup>) GsonInstrumentation.fromJson(new Gson(), json, new TypeToken<List<FieldGroup>>() {
        }.getType());
    }

    public String fromAction(Action action) {
        if (action == null) {
            return null;
        }
        return JsonUtils.toJson(action);
    }

    public String fromApiButton(ApiButtonModel apiButtonModel) {
        if (apiButtonModel == null) {
            return null;
        }
        return JsonUtils.toJson(apiButtonModel);
    }

    public String fromAssistantMessage(AssistantMessageApiModel model) {
        if (model == null) {
            return null;
        }
        return JsonUtils.toJson(model);
    }

    public String fromAvatarInfo(AvatarInfo avatarInfo) {
        if (avatarInfo == null) {
            return null;
        }
        return JsonUtils.toJson(avatarInfo);
    }

    public String fromAssistantBootStrap(AssistantBootStrapItem item) {
        if (item == null) {
            return null;
        }
        return JsonUtils.toJson(item);
    }
    public Attributes toAttributes(String jsonString) {
        if (jsonString == null) {
            return null;
        }
        // Reads through JsonUtils.parseJson rather than the fromJson used by the other
        // single-object readers.
        return JsonUtils.parseJson(jsonString, Attributes.class);
    }

    public String fromStickerAttributes(StickerAttributesModel attributes) {
        if (attributes == null) {
            return null;
        }
        return JsonUtils.toJson(attributes);
    }

    /**
     * The set must not be null. Each id is followed by a comma, so {3, 7} becomes "3,7," in
     * HashSet iteration order, and an empty set becomes "", which toIntegerSet reads back as an
     * empty set.
     */
    public String fromIntegerSet(HashSet<Integer> idsAsSet) {
        StringBuilder result = new StringBuilder();
        for (Integer id : idsAsSet) {
            result.append(id.intValue()).append(",");
        }
        return result.toString();
    }

    public String fromProgram(Program program) {
        if (program == null) {
            return null;
        }
        return JsonUtils.toJson(program);
    }

    public String fromPublishingConfiguration(PublishingConfiguration publishingConfiguration) {
        if (publishingConfiguration == null) {
            return null;
        }
        return JsonUtils.toJson(publishingConfiguration);
    }

    public String fromRequest(Request request) {
        if (request == null) {
            return null;
        }
        return JsonUtils.toJson(request);
    }
}
