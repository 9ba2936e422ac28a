package agreement

import domain.AgreementPresenter

/** The agreement signing screen, which FragmentProvisionModule binds; it is its own AgreementPresenter. */
interface AgreementArgs : AgreementPresenter
