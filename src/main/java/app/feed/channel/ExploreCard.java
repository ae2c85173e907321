/*
 * Observable card placed at the end of the following carousel. Its click handler starts the
 * explore screen with the context of the clicked view.
 */
package app.feed.channel;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.databinding.BaseObservable;

import com.weldatra.advodroid.explore.ExploreActivity;

public class ExploreCard extends BaseObservable {

    public void onExploreClick(View view) {
        Context context = view.getContext();
        Intent intent =  new Intent(context, ExploreActivity.class);
        context.startActivity(intent);
    }
}
