package app.tenant

/** The studio whose app this is, as the personal information screen's logic is given it. */
interface Tenant
