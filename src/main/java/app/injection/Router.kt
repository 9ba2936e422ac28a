package app.injection

/** Routes the geo check-in view model's navigation. */
interface Router
