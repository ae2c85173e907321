package api.request;

import app.programs.ApiUrls;

/**
 * Holds a ServiceInfoManager reference that is set after construction.
 */
public class RequestHolder {
  public ServiceInfoManager request;


  public void setRequest(final ServiceInfoManager request) {
    this.request = request;
    ApiUrls.setServiceInfoManager(request);
  }

  /**
   * The same manager, under the name the Kotlin services read it by.
   */
  public ServiceInfoManager mServiceInfoManager;

  public void setServiceInfoManager(final ServiceInfoManager serviceInfoManager) {
    setRequest(serviceInfoManager);
    this.mServiceInfoManager = serviceInfoManager;
  }
}
