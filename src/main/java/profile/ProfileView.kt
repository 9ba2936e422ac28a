package profile

/** The profile screen, as ProfileViewInjector names it; ProfileFragment is it. */
interface ProfileView
