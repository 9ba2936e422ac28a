package domain

/** The agreement signing screen as its presenter sees it. */
interface AgreementPresenter
