package app.agreement

/** The screen that takes the customer's signature for an agreement. */
typealias UploadSignatureView = AgreementSigningFragment
