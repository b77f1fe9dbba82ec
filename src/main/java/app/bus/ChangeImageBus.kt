package app.bus

/** Posted on the EventBus when the user leaves the crop page to pick another image. */
class ChangeImageBus
