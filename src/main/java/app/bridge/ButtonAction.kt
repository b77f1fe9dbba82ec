package app.bridge

import app.activity.EventBridge

/** The event bridge WebImpl hands out; it carries no events of its own. */
class ButtonAction : EventBridge
