package account.profile.dialog

/** A message of the profile's selection dialogs; the location and region events are the ones sent. */
interface ProfileDialogMessage
