package app.activity

/**
 * The back gesture event handed to [OnBackPressedCallback]'s gesture hooks; they read nothing
 * from it.
 */
class BaseManager
