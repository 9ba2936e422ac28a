package app.inject

/** The reserve screen under the name that ReserveModule gives it as its repository. */
interface ReserveRepository
