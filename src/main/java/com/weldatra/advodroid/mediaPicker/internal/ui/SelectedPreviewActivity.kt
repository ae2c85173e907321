/*
 * Opens a preview of the items already selected, which it reads from the "extra_default_bundle"
 * extra. It closes at once with RESULT_CANCELED when previews are turned off in AppConfig.
 */
package com.weldatra.advodroid.mediaPicker.internal.ui

import android.app.Activity
import android.os.Bundle
import com.weldatra.advodroid.mediaPicker.internal.entity.Item
import app.consent.media.picker.internal.config.AppConfig

class SelectedPreviewActivity : BasePreviewActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!AppConfig.getInstance().showPreview) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }

        val bundle = intent.getBundleExtra("extra_default_bundle")
        val selected: List<Item>? = bundle?.getParcelableArrayList("state_selection")

        // With no selection list, the screen stays open but shows nothing.
        if (selected==null) return
        getAdapter().addAll(selected)
        getAdapter().notifyDataSetChanged()

        // The first item is marked as number 1 in countable mode, or as simply checked otherwise.
        if(getSpec().countable) {
            getCheckView()?.setCheckedNum(1)
        } else {
            getCheckView()?.setChecked(true)
        }

        setPreviousPosition(0)
        // Starts on the first item; an empty list would fail here.
        updateSize(selected[0])

    }

}
