package screens

import com.caldano.gritty.ui.navigation.BaseActivity

/** The session screen's activity. */
class SessionActivity : BaseActivity()
