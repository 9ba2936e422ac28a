package com.caldano.gritty.ui.buy

import app.injection.LocationRegionMapper
import com.caldano.gritty.ui.navigation.BaseActivity
import com.caldano.gritty.ui.navigation.Navigator
import dialog.DialogHelper
import flow.FlowRouter
import javax.inject.Inject

/** The buy flow, which Navigator.startBuyFlowAt opens at the page in its "page" extra. */
class BuyFlowActivity : BaseActivity() {

    /**
     * These fields are set by injection. Reading one before injection runs throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var flowRouter: FlowRouter

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var locationRegionMapper: LocationRegionMapper

    @Inject
    lateinit var dialogHelper: DialogHelper
}
