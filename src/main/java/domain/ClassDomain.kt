package domain

/** The classes a screen works on, as its module provides them. */
interface ClassDomain
