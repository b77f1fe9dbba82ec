package app.wallet2

/** Posted (sticky) on the EventBus when a discount offer may be shown; home then offers its promo sticker. */
class ShowDiscountOfferEvent
