/*
 * Static setters that give a BuyFlowActivity its flow router, navigator, region mapper and dialog
 * helper by assigning its fields directly; each method writes a different field, so calls may come
 * in any order.
 */
package app.injection;

import com.caldano.gritty.ui.buy.BuyFlowActivity;
import com.caldano.gritty.ui.navigation.Navigator;
import dialog.DialogHelper;
import flow.FlowRouter;

public final class BuyFlowActivityInjector {
  public static void injectFlowRouter(BuyFlowActivity instance, FlowRouter flowRouter) {
    instance.flowRouter = flowRouter;
  }

  public static void injectNavigator(BuyFlowActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  /**
   * The coordinator argument is stored in the locationRegionMapper field.
   */
  public static void injectCoordinator(BuyFlowActivity instance, LocationRegionMapper coordinator) {
    instance.locationRegionMapper = coordinator;
  }

  public static void injectDialogHelper(BuyFlowActivity instance, DialogHelper dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }
}
