package profile

import com.caldano.gritty.ui.navigation.BaseActivity

/** The activity that hosts the profile. */
class ProfileActivity : BaseActivity()
