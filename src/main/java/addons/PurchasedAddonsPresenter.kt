package addons

/** The logic of the purchased add-ons screen, under the name that AppModule provides it as. */
interface PurchasedAddonsPresenter
