/*
 * Installed in ActivityComponent, so the generated activity component implements
 * injectOrgChartActivity, which fills the injected fields of the OrgChartActivity passed in.
 */
package app.userprofile.orgchart;

import com.weldatra.advodroid.userprofile.orgChart.OrgChartActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = OrgChartActivity.class
)
public interface  OrgChartActivityEntryPoint {
  void injectOrgChartActivity(OrgChartActivity orgChartActivity);
}
