package app.userprofile.orgchart

import androidx.paging.DataSource
import orgchart.model.OrgChartItem
import com.weldatra.advodroid.userprofile.orgChart.OrgChartActivity

/**
 * A [DataSource.Factory] that returns an [OrgChartDataSource]
 */
class OrgChartDataSourceFactory(private val mUserId: String,
                                private val orgChatDataListener: OrgChartActivity.DataListener) : DataSource.Factory<Int, OrgChartItem>() {

    /**
     * Returns an [OrgChartDataSource] paginated by [Int]
     */
    override fun create(): DataSource<Int, OrgChartItem> {
        // Each call builds a fresh source whose cursor starts again at zero, so invalidation
        // refetches from the first page.
        return OrgChartDataSource(mUserId, orgChatDataListener)
    }
}
