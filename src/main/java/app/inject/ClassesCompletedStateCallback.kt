package app.inject

/** What the classes-completed state is shown through; ClassesCompletedFragment is the one implementation. */
interface ClassesCompletedStateCallback
