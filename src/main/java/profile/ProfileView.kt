package profile

/** The profile screen, as ProfileInjector names it; ProfileFragment is it. */
interface ProfileView
