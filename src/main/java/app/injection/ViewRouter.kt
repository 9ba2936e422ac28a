package app.injection

/** Routes ViewTarget's navigation. */
interface ViewRouter
