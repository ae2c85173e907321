/*
 * Observable databinding model read from JSON, holding a title, description, icon, an optional
 * Action, a program id and a primary key.
 */
package com.weldatra.advodroid.api.model.assistant

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.weldatra.advodroid.api.model.iaction.Action

class AssistantEmptyInboxAction : androidx.databinding.BaseObservable() {

	@SerializedName("title")
	@Expose
	var title: String? = null
	@SerializedName("description")
	@Expose
	var description: String? = null
	@SerializedName("icon")
	@Expose
	var icon: String? = null
	var programId: String? = null
	/**
	 * The field: target puts these annotations on the backing field, which is where Gson reads
	 * them.
	 */
	@field:SerializedName("action")
	@field:Expose
	var action: Action? = null

	var primaryKey: String = ""

}
