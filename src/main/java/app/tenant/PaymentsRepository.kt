package app.tenant

/** Where a payments screen gets its payment options: the customer's, a booking's, or none. */
interface PaymentsRepository
