package com.weldatra.advodroid.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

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
