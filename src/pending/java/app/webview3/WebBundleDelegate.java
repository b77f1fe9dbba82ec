/*
 * Page context for a web container that keeps an AppBundle and a BridgeManager2 page state. The
 * load callbacks, headers and query parameters all fall through to the WebPageContext defaults.
 * Only the bundle has a setter, so pageState stays null unless the public field is assigned
 * directly.
 */
package app.webview3;

import app.activity.WebPageContext;

import app.bridge.BridgeManager2;

import app.paging.BaseDialogFragment;

import app.webview.WebContainer;

import com.mm.uniapp.base.AppBundle;

import java.util.Map;

public final class WebBundleDelegate
  implements WebPageContext {

  /**
   * Null until setAppBundle is called.
   */
  public AppBundle appBundle;

  public BridgeManager2 pageState;

  @Override
  public void onLoadState(BaseDialogFragment fragment, BridgeManager2 state) {
    WebPageContext.super.onLoadState(fragment, state);
  }

  @Override
  public Map<String, String> getHeaders() {
    return WebPageContext.super.getHeaders();
  }

  @Override
  public void onPageLoad(BaseDialogFragment fragment, WebContainer container) {
    WebPageContext.super.onPageLoad(fragment, container);
  }

  @Override
  public Map<String, String> getQueryParams() {
    return WebPageContext.super.getQueryParams();
  }

  @Override
  public AppBundle getAppBundle() {
    return appBundle;
  }

  @Override
  public void setAppBundle(AppBundle bundle) {
    this.appBundle = bundle;
  }

  @Override
  public BridgeManager2 getPageState() {
    return pageState;
  }

}
