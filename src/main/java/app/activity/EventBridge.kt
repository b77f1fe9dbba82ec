package app.activity

/** The page-event bridge a web container hands out (WebNavigator.createEventBridge). */
interface EventBridge
