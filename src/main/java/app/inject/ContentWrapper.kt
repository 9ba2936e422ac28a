package app.inject

/** The content screen under the name that ContentModule gives it; ContentScreen wraps itself. */
interface ContentWrapper
