package app.lifecycle

/**
 * Marks an activity or fragment that InjectionRegistrar injects when it is created or attached.
 */
interface AutoInjectable
