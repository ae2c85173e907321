package com.weldatra.advodroid.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A program (community) as the programs endpoints return it, also stored as JSON in the Room
 * `programs` table. Its identifier is the id followed by the slug, the key of that table
 * (`idSlug`) and of the per-program preference files.
 */
public class Program implements Serializable {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("slug")
    private String slug;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("brand_name")
    private String brandName;

    @Expose
    @SerializedName("icon_image_url")
    private String iconImageUrl;

    @Expose
    @SerializedName("experience_url")
    private String experienceUrl;

    @Expose
    @SerializedName("twig_redirect_url")
    private String twigRedirectUrl;

    @Expose
    @SerializedName("is_custom_domain")
    private boolean isCustomDomain;

    @Expose
    @SerializedName("root_path")
    private String rootPath;

    @Expose
    @SerializedName("server_base_url")
    private String serverBaseUrl;

    @Expose
    @SerializedName("assistant_server_url")
    private String assistantServerUrl;

    @Expose
    @SerializedName("sega_base_url")
    private String segaBaseUrl;

    @Expose
    @SerializedName("hide_program_name_on_login")
    private boolean hideProgramNameOnLogin;

    @Expose
    @SerializedName("biometric_login_enabled")
    private boolean biometricLoginEnabled;

    @Expose
    @SerializedName("image_effects_enabled")
    private boolean imageEffectsEnabled;

    @Expose
    @SerializedName("root_url")
    private String rootUrl;

    @Expose
    @SerializedName("brand_id")
    private String brandId;

    @Expose
    @SerializedName("commenting_enabled")
    private boolean commentingEnabled;

    @Expose
    @SerializedName("commenting_on_default")
    private boolean commentingOnDefault;

    @Expose
    @SerializedName("resources_enabled")
    private boolean resourcesEnabled;

    // The menu offers "Send feedback" to the support address only when this is set.
    @Expose
    @SerializedName("enable_weldatra_support")
    private boolean enableWeldatraSupport;

    @Expose
    @SerializedName("content_sharing_enabled")
    private boolean contentSharingEnabled;

    @Expose
    @SerializedName("content_translation_enabled")
    private boolean contentTranslationEnabled;

    /**
     * Null when the server does not say; callers then allow submissions.
     */
    @Expose
    @SerializedName("allow_mobile_content_submission")
    private Boolean allowMobileContentSubmission;

    /**
     * Null when the server does not say; callers then track content views.
     */
    @Expose
    @SerializedName("content_viewed_enabled")
    private Boolean contentViewedEnabled;

    @Expose
    @SerializedName("hidden_profile_fields")
    private List<String> hiddenProfileFields;

    @Expose
    @SerializedName("note_card_colors")
    private List<String> noteCardColors;

    @Expose
    @SerializedName("max_video_upload_size_in_bytes")
    private Long maxVideoUploadSizeInBytes;

    @Expose
    @SerializedName("default_content_channel_id")
    private String defaultContentChannelId;

    @Expose
    @SerializedName("gdpr_compliance_enabled")
    private boolean gdprComplianceEnabled;

    @Expose
    @SerializedName("gdpr_contacts")
    private List<String> gdprContacts;

    @Expose
    @SerializedName("email_preference_url")
    private String emailPreferenceUrl;

    @Expose
    @SerializedName("theme")
    private Theme theme;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    /**
     * The id followed by the slug, as the program's Room key (`idSlug`) is built.
     */
    public String getIdentifier() {
        return id + slug;
    }

    public String getName() {
        return name;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getIconImageUrl() {
        return iconImageUrl;
    }

    public String getExperienceUrl() {
        return experienceUrl;
    }

    public String getTwigRedirectUrl() {
        return twigRedirectUrl;
    }

    public boolean getIsCustomDomain() {
        return isCustomDomain;
    }

    public String getRootPath() {
        return rootPath;
    }

    public String getServerBaseUrl() {
        return serverBaseUrl;
    }

    public String getAssistantServerUrl() {
        return assistantServerUrl;
    }

    public String getSegaBaseUrl() {
        return segaBaseUrl;
    }

    public boolean getHideProgramNameOnLogin() {
        return hideProgramNameOnLogin;
    }

    public boolean getBiometricLoginEnabled() {
        return biometricLoginEnabled;
    }

    /**
     * Whether stickers and other image effects are offered when posting pictures.
     */
    public boolean getImageEffectsEnabled() {
        return imageEffectsEnabled;
    }

    public String getRootUrl() {
        return rootUrl;
    }

    public String getBrandId() {
        return brandId;
    }

    public boolean isCommentingEnabled() {
        return commentingEnabled;
    }

    public boolean getEnableWeldatraSupport() {
        return enableWeldatraSupport;
    }

    public boolean isCommentingOnDefault() {
        return commentingOnDefault;
    }

    public boolean isResourcesEnabled() {
        return resourcesEnabled;
    }

    public boolean isContentSharingEnabled() {
        return contentSharingEnabled;
    }

    public boolean isContentTranslationEnabled() {
        return contentTranslationEnabled;
    }

    public Boolean getAllowMobileContentSubmission() {
        return allowMobileContentSubmission;
    }

    public Boolean getContentViewedEnabled() {
        return contentViewedEnabled;
    }

    public List<String> getHiddenProfileFields() {
        return hiddenProfileFields;
    }

    public List<String> getNoteCardColors() {
        return noteCardColors;
    }

    public Long getMaxVideoUploadSizeInBytes() {
        return maxVideoUploadSizeInBytes;
    }

    public String getDefaultContentChannelId() {
        return defaultContentChannelId;
    }

    public boolean getGdprComplianceEnabled() {
        return gdprComplianceEnabled;
    }

    public List<String> getGdprContacts() {
        return gdprContacts;
    }

    public String getEmailPreferenceUrl() {
        return emailPreferenceUrl;
    }

    public Theme getTheme() {
        return theme;
    }

    /**
     * The login wallpaper from the theme; null without a theme.
     */
    public String getWallpaperImageUrl() {
        return theme != null ? theme.getWallpaperImageUrl() : null;
    }

    /**
     * The blurred login wallpaper from the theme; null without a theme.
     */
    public String getBlurredWallPaperImageUrl() {
        return theme != null ? theme.getBlurredWallpaperImageUrl() : null;
    }

    /**
     * The program's branding: colours and images.
     */
    public static class Theme implements Serializable {

        @Expose
        @SerializedName("wallpaper_image_url")
        private String wallpaperImageUrl;

        @Expose
        @SerializedName("blurred_wallpaper_image_url")
        private String blurredWallpaperImageUrl;

        @Expose
        @SerializedName("program_header_image_url")
        private String programHeaderImageUrl;

        @Expose
        @SerializedName("theme_color")
        private String themeColor;

        @Expose
        @SerializedName("primary_color")
        private String primaryColor;

        @Expose
        @SerializedName("secondary_color")
        private String secondaryColor;

        public String getWallpaperImageUrl() {
            return wallpaperImageUrl;
        }

        public String getBlurredWallpaperImageUrl() {
            return blurredWallpaperImageUrl;
        }

        public String getProgramHeaderImageUrl() {
            return programHeaderImageUrl;
        }

        public String getThemeColor() {
            return themeColor;
        }

        public String getPrimaryColor() {
            return primaryColor;
        }

        public String getSecondaryColor() {
            return secondaryColor;
        }
    }
}
