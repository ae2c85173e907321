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
}
