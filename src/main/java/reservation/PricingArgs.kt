package reservation

/** The pricing screen as its module (PricingModule) binds it by its arguments. */
interface PricingArgs
