package com.weldatra.advodroid.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import app.submitcontent.model.SubmitContentModel;

/**
 * A content upload kept in the Room `jobs` table so it can be shown and resumed: the job tag,
 * the content type label, the upload link and local file, and the submission being uploaded.
 */
@Entity(tableName = "jobs")
public class UploadContentJobModel {

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "tag")
    public String tag = "";

    @ColumnInfo(name = "jobType")
    public String jobType;

    @ColumnInfo(name = "linkUri")
    public String linkUri;

    @ColumnInfo(name = "contentUri")
    public String contentUri;

    @ColumnInfo(name = "submitContentModel")
    public SubmitContentModel submitContentModel;

    public UploadContentJobModel() {
    }

    public UploadContentJobModel(SubmitContentModel submitContentModel, String linkUri, String contentUri,
                                 @NonNull String tag, String jobType) {
        this.submitContentModel = submitContentModel;
        this.linkUri = linkUri;
        this.contentUri = contentUri;
        this.tag = tag;
        this.jobType = jobType;
    }
}
