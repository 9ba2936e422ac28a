package tenant

/** The tenant's settings, as the classes screen's use case receives them. */
interface TenantSettings
